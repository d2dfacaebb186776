/*
 * Builds PinCodeSetupViewModel objects for injection from two providers: get() fetches a
 * SecurityRepository and a SavedDataRepository and passes them to newInstance, which calls the
 * constructor. The two create overloads differ only in the provider type they accept.
 */
package com.valranix.debifi.android.ui.pincodesetup;

import com.valranix.debifi.android.repository.SavedDataRepository;
import com.valranix.debifi.android.repository.SecurityRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PinCodeSetupViewModel_Factory implements Factory<PinCodeSetupViewModel> {
  /**
   * Both providers are read only inside get(), so each repository is looked up each time a view
   * model is built.
   */
  private final Provider<SecurityRepository> securityRepositoryProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  public PinCodeSetupViewModel_Factory(Provider<SecurityRepository> securityRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    this.securityRepositoryProvider = securityRepositoryProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  @Override
  public PinCodeSetupViewModel get() {
    return newInstance(securityRepositoryProvider.get(), savedDataRepositoryProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider, keeping the security
   * provider first and the saved-data provider second.
   */
  public static PinCodeSetupViewModel_Factory create(
      javax.inject.Provider<SecurityRepository> securityRepositoryProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new PinCodeSetupViewModel_Factory(Providers.asDaggerProvider(securityRepositoryProvider), Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  public static PinCodeSetupViewModel_Factory create(
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new PinCodeSetupViewModel_Factory(securityRepositoryProvider, savedDataRepositoryProvider);
  }

  /**
   * Argument order must match the PinCodeSetupViewModel constructor: security repository first,
   * then saved data; both have distinct types, so a swap fails to compile.
   */
  public static PinCodeSetupViewModel newInstance(SecurityRepository securityRepository,
      SavedDataRepository savedDataRepository) {
    return new PinCodeSetupViewModel(securityRepository, savedDataRepository);
  }
}
