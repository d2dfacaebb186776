/*
 * Turns an AndroidSqliteDriver, the type that DatabaseModule_ProvideAndroidDriverFactory yields,
 * into the SQLDelight Database through DatabaseModule.INSTANCE.provideSQLDelightDatabase. This
 * binding therefore cannot be satisfied unless a driver binding exists.
 */
package com.valranix.debifi.android.di;

import app.cash.sqldelight.driver.android.AndroidSqliteDriver;

import com.valranix.debifi.Database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DatabaseModule_ProvideSQLDelightDatabaseFactory implements Factory<Database> {
  private final Provider<AndroidSqliteDriver> driverProvider;

  public DatabaseModule_ProvideSQLDelightDatabaseFactory(
      Provider<AndroidSqliteDriver> driverProvider) {
    this.driverProvider = driverProvider;
  }

  @Override
  public Database get() {
    // Fetches the driver first and then builds the Database from it, so any failure in creating
    // the driver surfaces here.
    return provideSQLDelightDatabase(driverProvider.get());
  }

  public static DatabaseModule_ProvideSQLDelightDatabaseFactory create(
      javax.inject.Provider<AndroidSqliteDriver> driverProvider) {
    return new DatabaseModule_ProvideSQLDelightDatabaseFactory(Providers.asDaggerProvider(driverProvider));
  }

  public static DatabaseModule_ProvideSQLDelightDatabaseFactory create(
      Provider<AndroidSqliteDriver> driverProvider) {
    return new DatabaseModule_ProvideSQLDelightDatabaseFactory(driverProvider);
  }

  public static Database provideSQLDelightDatabase(AndroidSqliteDriver driver) {
    // A null Database from the module causes an exception instead of being handed out.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSQLDelightDatabase(driver));
  }
}
