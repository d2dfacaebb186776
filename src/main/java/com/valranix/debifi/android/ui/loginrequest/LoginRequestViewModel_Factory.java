/*
 * Builds a LoginRequestViewModel from three repositories: the security, saved-data and
 * notification providers are stored at construction, and each get() asks all three for an
 * instance, in that order, then passes them to newInstance. The two create overloads differ only
 * in provider type; the javax.inject one wraps each argument with Providers.asDaggerProvider
 * before calling the constructor.
 */
package com.valranix.debifi.android.ui.loginrequest;

import com.valranix.debifi.android.feature.notification.NotificationRepository;
import com.valranix.debifi.android.repository.SavedDataRepository;
import com.valranix.debifi.android.repository.SecurityRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LoginRequestViewModel_Factory implements Factory<LoginRequestViewModel> {
  /**
   * Providers are kept rather than their values, so resolving a repository is put off until get()
   * and follows whatever scope its binding has.
   */
  private final Provider<SecurityRepository> securityRepositoryProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public LoginRequestViewModel_Factory(Provider<SecurityRepository> securityRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.securityRepositoryProvider = securityRepositoryProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public LoginRequestViewModel get() {
    // Arguments are evaluated left to right, so if an earlier provider throws, the later ones are
    // never asked; on success the result is a new view model each time.
    return newInstance(securityRepositoryProvider.get(), savedDataRepositoryProvider.get(), notificationRepositoryProvider.get());
  }

  public static LoginRequestViewModel_Factory create(
      javax.inject.Provider<SecurityRepository> securityRepositoryProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider,
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider) {
    return new LoginRequestViewModel_Factory(Providers.asDaggerProvider(securityRepositoryProvider), Providers.asDaggerProvider(savedDataRepositoryProvider), Providers.asDaggerProvider(notificationRepositoryProvider));
  }

  public static LoginRequestViewModel_Factory create(
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new LoginRequestViewModel_Factory(securityRepositoryProvider, savedDataRepositoryProvider, notificationRepositoryProvider);
  }

  public static LoginRequestViewModel newInstance(SecurityRepository securityRepository,
      SavedDataRepository savedDataRepository, NotificationRepository notificationRepository) {
    // Argument order matches LoginRequestViewModel's constructor; this static method lets callers
    // that already hold the repositories build one without providers.
    return new LoginRequestViewModel(securityRepository, savedDataRepository, notificationRepository);
  }
}
