/*
 * Builds MainActivityViewModel objects on demand from seven dependency providers kept as fields.
 * The two static create overloads either wrap or pass through the providers and hand them to the
 * constructor, which only stores them. No dependency is resolved until get runs. Each get call
 * then asks every provider for a value and passes the results to newInstance, which calls the view
 * model constructor directly.
 */
package com.valranix.debifi.android;

import com.valranix.debifi.android.feature.onboarding.data.AuthRepository;
import com.valranix.debifi.android.feature.onboarding.useCase.LinkDevice;
import com.valranix.debifi.android.feature.onboarding.useCase.RenewCertificate;
import com.valranix.debifi.android.feature.update.UpdateRepository;
import com.valranix.debifi.android.repository.SavedDataRepository;
import com.valranix.debifi.android.repository.UserRepository;
import com.valranix.debifi.android.usecase.SyncNotificationsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  private final Provider<SyncNotificationsUseCase> syncNotificationsUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LinkDevice> linkDeviceProvider;

  private final Provider<UpdateRepository> updateRepositoryProvider;

  private final Provider<RenewCertificate> renewCertificateProvider;

  /**
   * Only stores the providers and invokes none of them, so building the factory never triggers
   * creation of any dependency.
   */
  public MainActivityViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<SyncNotificationsUseCase> syncNotificationsUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<LinkDevice> linkDeviceProvider,
      Provider<UpdateRepository> updateRepositoryProvider,
      Provider<RenewCertificate> renewCertificateProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
    this.syncNotificationsUseCaseProvider = syncNotificationsUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.linkDeviceProvider = linkDeviceProvider;
    this.updateRepositoryProvider = updateRepositoryProvider;
    this.renewCertificateProvider = renewCertificateProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Providers are called left to right in constructor-argument order, so if one throws, the
    // later providers are never reached. Whether a call returns a shared object or a new one
    // depends on each provider, because this class caches nothing.
    return newInstance(authRepositoryProvider.get(), savedDataRepositoryProvider.get(), syncNotificationsUseCaseProvider.get(), userRepositoryProvider.get(), linkDeviceProvider.get(), updateRepositoryProvider.get(), renewCertificateProvider.get());
  }

  /**
   * Overload for javax.inject providers: it adapts each one with Providers.asDaggerProvider before
   * storing it. Argument order must match the constructor, because the values are passed on by
   * position.
   */
  public static MainActivityViewModel_Factory create(
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider,
      javax.inject.Provider<SyncNotificationsUseCase> syncNotificationsUseCaseProvider,
      javax.inject.Provider<UserRepository> userRepositoryProvider,
      javax.inject.Provider<LinkDevice> linkDeviceProvider,
      javax.inject.Provider<UpdateRepository> updateRepositoryProvider,
      javax.inject.Provider<RenewCertificate> renewCertificateProvider) {
    return new MainActivityViewModel_Factory(Providers.asDaggerProvider(authRepositoryProvider), Providers.asDaggerProvider(savedDataRepositoryProvider), Providers.asDaggerProvider(syncNotificationsUseCaseProvider), Providers.asDaggerProvider(userRepositoryProvider), Providers.asDaggerProvider(linkDeviceProvider), Providers.asDaggerProvider(updateRepositoryProvider), Providers.asDaggerProvider(renewCertificateProvider));
  }

  /**
   * Overload for callers that already hold dagger.internal providers, which are stored as given
   * without any wrapping.
   */
  public static MainActivityViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<SyncNotificationsUseCase> syncNotificationsUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<LinkDevice> linkDeviceProvider,
      Provider<UpdateRepository> updateRepositoryProvider,
      Provider<RenewCertificate> renewCertificateProvider) {
    return new MainActivityViewModel_Factory(authRepositoryProvider, savedDataRepositoryProvider, syncNotificationsUseCaseProvider, userRepositoryProvider, linkDeviceProvider, updateRepositoryProvider, renewCertificateProvider);
  }

  /**
   * Bypasses the providers entirely and passes the seven arguments straight to the
   * MainActivityViewModel constructor in the same positions. Reordering parameters here must be
   * mirrored in get and in that constructor.
   */
  public static MainActivityViewModel newInstance(AuthRepository authRepository,
      SavedDataRepository savedDataRepository, SyncNotificationsUseCase snuc,
      UserRepository userRepository, LinkDevice device, UpdateRepository updateRepository,
      RenewCertificate renewCertificate) {
    return new MainActivityViewModel(authRepository, savedDataRepository, snuc, userRepository, device, updateRepository, renewCertificate);
  }
}
