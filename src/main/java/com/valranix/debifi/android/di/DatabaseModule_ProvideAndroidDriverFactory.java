/*
 * Supplies the AndroidSqliteDriver by passing the application Context from its provider to
 * DatabaseModule.INSTANCE.provideAndroidDriver. The javax create overload adapts its provider with
 * Providers.asDaggerProvider, while the other stores it unchanged.
 */
package com.valranix.debifi.android.di;

import android.content.Context;

import app.cash.sqldelight.driver.android.AndroidSqliteDriver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DatabaseModule_ProvideAndroidDriverFactory implements Factory<AndroidSqliteDriver> {
  private final Provider<Context> applicationContextProvider;

  public DatabaseModule_ProvideAndroidDriverFactory(
      Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public AndroidSqliteDriver get() {
    // Nothing is cached here, so every get asks the module again with a freshly fetched Context.
    return provideAndroidDriver(applicationContextProvider.get());
  }

  public static DatabaseModule_ProvideAndroidDriverFactory create(
      javax.inject.Provider<Context> applicationContextProvider) {
    return new DatabaseModule_ProvideAndroidDriverFactory(Providers.asDaggerProvider(applicationContextProvider));
  }

  public static DatabaseModule_ProvideAndroidDriverFactory create(
      Provider<Context> applicationContextProvider) {
    return new DatabaseModule_ProvideAndroidDriverFactory(applicationContextProvider);
  }

  public static AndroidSqliteDriver provideAndroidDriver(Context applicationContext) {
    // A null driver from the module is rejected with an exception at this point rather than being
    // passed on to the database binding.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAndroidDriver(applicationContext));
  }
}
