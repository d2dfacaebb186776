/*
 * Builds SettingsViewModel objects for dependency injection. The factory keeps three providers,
 * and every get() asks each provider again for its current value and passes the three results to
 * newInstance, which calls the constructor. The two create overloads differ only in provider type:
 * javax.inject providers are wrapped with Providers.asDaggerProvider, so the fields hold Dagger
 * Provider objects in both cases.
 */
package com.valranix.debifi.android.ui.settings;

import com.valranix.debifi.android.repository.SavedDataRepository;
import com.valranix.debifi.android.repository.UserRepository;
import com.valranix.debifi.android.usecase.LogoutUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  public SettingsViewModel_Factory(Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Values are requested in constructor order: saved data, then user, then logout. If any
    // provider throws, get() throws too and no view model is built.
    return newInstance(savedDataRepositoryProvider.get(), userRepositoryProvider.get(), logoutUseCaseProvider.get());
  }

  public static SettingsViewModel_Factory create(
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider,
      javax.inject.Provider<UserRepository> userRepositoryProvider,
      javax.inject.Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new SettingsViewModel_Factory(Providers.asDaggerProvider(savedDataRepositoryProvider), Providers.asDaggerProvider(userRepositoryProvider), Providers.asDaggerProvider(logoutUseCaseProvider));
  }

  public static SettingsViewModel_Factory create(
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new SettingsViewModel_Factory(savedDataRepositoryProvider, userRepositoryProvider, logoutUseCaseProvider);
  }

  /**
   * This is static, so code that already has the three dependencies can build the view model
   * without creating a factory.
   */
  public static SettingsViewModel newInstance(SavedDataRepository savedDataRepository,
      UserRepository userRepository, LogoutUseCase logoutUseCase) {
    return new SettingsViewModel(savedDataRepository, userRepository, logoutUseCase);
  }
}
