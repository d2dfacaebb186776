/*
 * Builds LogoutUseCase instances from three dependencies: a CoroutineScope, the Database and the
 * SavedDataRepository. Each dependency is held as a provider. get() takes them in that order and
 * passes them to newInstance, which calls the LogoutUseCase constructor in the same order. The
 * create overloads accept either Dagger or javax.inject providers and wrap the latter.
 */
package com.valranix.debifi.android.usecase;

import com.valranix.debifi.Database;
import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  public LogoutUseCase_Factory(Provider<CoroutineScope> appScopeProvider,
      Provider<Database> databaseProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    this.appScopeProvider = appScopeProvider;
    this.databaseProvider = databaseProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  @Override
  public LogoutUseCase get() {
    // Nothing is cached: every call takes values from the providers again and builds a new use
    // case. Whether the scope or the database is shared depends only on their own bindings.
    return newInstance(appScopeProvider.get(), databaseProvider.get(), savedDataRepositoryProvider.get());
  }

  public static LogoutUseCase_Factory create(Provider<CoroutineScope> appScopeProvider,
      Provider<Database> databaseProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new LogoutUseCase_Factory(appScopeProvider, databaseProvider, savedDataRepositoryProvider);
  }

  public static LogoutUseCase_Factory create(
      javax.inject.Provider<CoroutineScope> appScopeProvider,
      javax.inject.Provider<Database> databaseProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    // Each of the three javax.inject providers is adapted separately, keeping the scope, database
    // and repository order.
    return new LogoutUseCase_Factory(Providers.asDaggerProvider(appScopeProvider), Providers.asDaggerProvider(databaseProvider), Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  /**
   * Lets callers that hold concrete values skip providers, with parameters in the same order as
   * the fields.
   */
  public static LogoutUseCase newInstance(CoroutineScope appScope, Database database,
      SavedDataRepository savedDataRepository) {
    return new LogoutUseCase(appScope, database, savedDataRepository);
  }
}
