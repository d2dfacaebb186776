/*
 * Builds NotificationRepository instances for Dagger from five providers: the API client manager,
 * saved data, the Database, an Android Context and a CoroutineDispatcher. The constructor only
 * stores the providers. get() resolves all five on each call and passes them to newInstance, whose
 * parameter order matches the repository constructor. The two create overloads reach the same
 * constructor and differ only in whether the providers arrive as javax.inject or Dagger types.
 */
package com.valranix.debifi.android.feature.notification;

import android.content.Context;

import com.valranix.debifi.Database;
import com.valranix.debifi.android.network.ApiClientManager;
import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  private final Provider<ApiClientManager> apiClientManagerProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  private final Provider<Database> dbProvider;

  /**
   * The repository receives whatever Context this provider yields, and this factory does not check
   * which kind of Context it is.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public NotificationRepository_Factory(Provider<ApiClientManager> apiClientManagerProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider, Provider<Database> dbProvider,
      Provider<Context> appContextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiClientManagerProvider = apiClientManagerProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
    this.dbProvider = dbProvider;
    this.appContextProvider = appContextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public NotificationRepository get() {
    // Resolves the five dependencies left to right, in the order of the fields, and builds a fresh
    // NotificationRepository each time; this factory caches no instance.
    return newInstance(apiClientManagerProvider.get(), savedDataRepositoryProvider.get(), dbProvider.get(), appContextProvider.get(), dispatcherProvider.get());
  }

  public static NotificationRepository_Factory create(
      javax.inject.Provider<ApiClientManager> apiClientManagerProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider,
      javax.inject.Provider<Database> dbProvider,
      javax.inject.Provider<Context> appContextProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    // Each javax.inject provider is wrapped separately by Providers.asDaggerProvider before it
    // reaches the constructor.
    return new NotificationRepository_Factory(Providers.asDaggerProvider(apiClientManagerProvider), Providers.asDaggerProvider(savedDataRepositoryProvider), Providers.asDaggerProvider(dbProvider), Providers.asDaggerProvider(appContextProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static NotificationRepository_Factory create(Provider<ApiClientManager> apiClientManagerProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider, Provider<Database> dbProvider,
      Provider<Context> appContextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new NotificationRepository_Factory(apiClientManagerProvider, savedDataRepositoryProvider, dbProvider, appContextProvider, dispatcherProvider);
  }

  /**
   * Direct construction path that needs no providers, for callers that already have all five
   * values.
   */
  public static NotificationRepository newInstance(ApiClientManager apiClientManager,
      SavedDataRepository savedDataRepository, Database db, Context appContext,
      CoroutineDispatcher dispatcher) {
    return new NotificationRepository(apiClientManager, savedDataRepository, db, appContext, dispatcher);
  }
}
