/*
 * Builds SavedDataRepository instances backed by two androidx storage types: a Preferences
 * DataStore and an EncryptedSharedPreferences. get() fetches one of each from the stored providers
 * and passes them to newInstance, which constructs a new repository per call. SavedDataRepository
 * is in turn a dependency of several other factories here, such as UserRepository_Factory and
 * ApiClientManager_Factory.
 */
package com.valranix.debifi.android.repository;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.security.crypto.EncryptedSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SavedDataRepository_Factory implements Factory<SavedDataRepository> {
  /**
   * Supplies the androidx DataStore of Preferences that is passed as the first constructor
   * argument.
   */
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  /**
   * Supplies the EncryptedSharedPreferences from androidx.security.crypto, which is passed as the
   * second constructor argument.
   */
  private final Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider;

  public SavedDataRepository_Factory(Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public SavedDataRepository get() {
    return newInstance(dataStoreProvider.get(), encryptedSharedPreferencesProvider.get());
  }

  public static SavedDataRepository_Factory create(
      javax.inject.Provider<DataStore<Preferences>> dataStoreProvider,
      javax.inject.Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider) {
    return new SavedDataRepository_Factory(Providers.asDaggerProvider(dataStoreProvider), Providers.asDaggerProvider(encryptedSharedPreferencesProvider));
  }

  public static SavedDataRepository_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider) {
    return new SavedDataRepository_Factory(dataStoreProvider, encryptedSharedPreferencesProvider);
  }

  public static SavedDataRepository newInstance(DataStore<Preferences> dataStore,
      EncryptedSharedPreferences encryptedSharedPreferences) {
    return new SavedDataRepository(dataStore, encryptedSharedPreferences);
  }
}
