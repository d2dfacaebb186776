/*
 * Builds LinkDeviceViewModel instances for Dagger from three providers: a certificate creator and
 * saver, a device linker, and the auth repository. Each get() draws one value from every provider
 * and passes the three to newInstance, which calls the constructor in that same order. The create
 * overloads build the factory from either javax.inject or Dagger providers. The javax.inject ones
 * are wrapped individually.
 */
package com.valranix.debifi.android.feature.onboarding.ui.link.totp;

import com.valranix.debifi.android.feature.onboarding.data.AuthRepository;
import com.valranix.debifi.android.feature.onboarding.useCase.CreateAndSaveCertificate;
import com.valranix.debifi.android.feature.onboarding.useCase.LinkDevice;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LinkDeviceViewModel_Factory implements Factory<LinkDeviceViewModel> {
  /**
   * The three provider fields are set once in the constructor and only read in get().
   */
  private final Provider<CreateAndSaveCertificate> createAndSaveCertificateProvider;

  private final Provider<LinkDevice> linkDeviceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public LinkDeviceViewModel_Factory(
      Provider<CreateAndSaveCertificate> createAndSaveCertificateProvider,
      Provider<LinkDevice> linkDeviceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.createAndSaveCertificateProvider = createAndSaveCertificateProvider;
    this.linkDeviceProvider = linkDeviceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public LinkDeviceViewModel get() {
    // All three dependencies are fetched afresh on every call, in the constructor's parameter
    // order. Whether instances are shared between view models depends on each provider's own
    // scope.
    return newInstance(createAndSaveCertificateProvider.get(), linkDeviceProvider.get(), authRepositoryProvider.get());
  }

  public static LinkDeviceViewModel_Factory create(
      javax.inject.Provider<CreateAndSaveCertificate> createAndSaveCertificateProvider,
      javax.inject.Provider<LinkDevice> linkDeviceProvider,
      javax.inject.Provider<AuthRepository> authRepositoryProvider) {
    // Each javax.inject provider is adapted separately with Providers.asDaggerProvider, because
    // the constructor stores Dagger Provider types only.
    return new LinkDeviceViewModel_Factory(Providers.asDaggerProvider(createAndSaveCertificateProvider), Providers.asDaggerProvider(linkDeviceProvider), Providers.asDaggerProvider(authRepositoryProvider));
  }

  public static LinkDeviceViewModel_Factory create(
      Provider<CreateAndSaveCertificate> createAndSaveCertificateProvider,
      Provider<LinkDevice> linkDeviceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new LinkDeviceViewModel_Factory(createAndSaveCertificateProvider, linkDeviceProvider, authRepositoryProvider);
  }

  /**
   * Callable with the three dependencies already resolved. get() routes through it too, so there
   * is one construction path for changes to the constructor's parameters.
   */
  public static LinkDeviceViewModel newInstance(
      CreateAndSaveCertificate createAndSaveCertificate, LinkDevice linkDevice,
      AuthRepository authRepository) {
    return new LinkDeviceViewModel(createAndSaveCertificate, linkDevice, authRepository);
  }
}
