/*
 * Produces AuthRepository objects for Dagger from three providers: a Preferences DataStore, an
 * EncryptedSharedPreferences instance and an application CoroutineScope. get() resolves all three
 * on each call and forwards them to newInstance, which calls the AuthRepository constructor with
 * the same argument order. The two create overloads differ only in the provider type they accept.
 */
package com.valranix.debifi.android.feature.onboarding.data;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.security.crypto.EncryptedSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  /**
   * Typed as the concrete EncryptedSharedPreferences class rather than the SharedPreferences
   * interface, so the binding that feeds it must produce that class or a subclass.
   */
  private final Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  public AuthRepository_Factory(Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider,
      Provider<CoroutineScope> appScopeProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public AuthRepository get() {
    // Nothing is cached: every call yields a new AuthRepository, requesting the DataStore first
    // and the scope last.
    return newInstance(dataStoreProvider.get(), encryptedSharedPreferencesProvider.get(), appScopeProvider.get());
  }

  public static AuthRepository_Factory create(
      javax.inject.Provider<DataStore<Preferences>> dataStoreProvider,
      javax.inject.Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider,
      javax.inject.Provider<CoroutineScope> appScopeProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider.
    return new AuthRepository_Factory(Providers.asDaggerProvider(dataStoreProvider), Providers.asDaggerProvider(encryptedSharedPreferencesProvider), Providers.asDaggerProvider(appScopeProvider));
  }

  public static AuthRepository_Factory create(Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider,
      Provider<CoroutineScope> appScopeProvider) {
    return new AuthRepository_Factory(dataStoreProvider, encryptedSharedPreferencesProvider, appScopeProvider);
  }

  /**
   * Builds the repository directly from values the caller has already resolved.
   */
  public static AuthRepository newInstance(DataStore<Preferences> dataStore,
      EncryptedSharedPreferences encryptedSharedPreferences, CoroutineScope appScope) {
    return new AuthRepository(dataStore, encryptedSharedPreferences, appScope);
  }
}
