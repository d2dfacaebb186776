/*
 * Supplies EncryptedSharedPreferences by passing the application Context from its provider to
 * DataStoreModule.INSTANCE.provideEncryptedPreferences. Both create overloads lead to the same
 * constructor, and only the javax one wraps its argument with Providers.asDaggerProvider.
 */
package com.valranix.debifi.android.di;

import android.content.Context;

import androidx.security.crypto.EncryptedSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DataStoreModule_ProvideEncryptedPreferencesFactory implements Factory<EncryptedSharedPreferences> {
  private final Provider<Context> appContextProvider;

  public DataStoreModule_ProvideEncryptedPreferencesFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public EncryptedSharedPreferences get() {
    // Each get fetches the Context again and calls the module again, because this class keeps no
    // result between calls.
    return provideEncryptedPreferences(appContextProvider.get());
  }

  public static DataStoreModule_ProvideEncryptedPreferencesFactory create(
      javax.inject.Provider<Context> appContextProvider) {
    return new DataStoreModule_ProvideEncryptedPreferencesFactory(Providers.asDaggerProvider(appContextProvider));
  }

  public static DataStoreModule_ProvideEncryptedPreferencesFactory create(
      Provider<Context> appContextProvider) {
    return new DataStoreModule_ProvideEncryptedPreferencesFactory(appContextProvider);
  }

  public static EncryptedSharedPreferences provideEncryptedPreferences(Context appContext) {
    // checkNotNullFromProvides throws if the module returns null, so consumers of this binding
    // never receive a null preferences object.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideEncryptedPreferences(appContext));
  }
}
