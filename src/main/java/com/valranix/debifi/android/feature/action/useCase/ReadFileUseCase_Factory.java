/*
 * Builds ReadFileUseCase from a Context provider and a CoroutineDispatcher provider. Each get()
 * resolves both providers and constructs a new use case through newInstance, and the create
 * overloads differ only in whether the providers need wrapping with Providers.asDaggerProvider.
 */
package com.valranix.debifi.android.feature.action.useCase;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ReadFileUseCase_Factory implements Factory<ReadFileUseCase> {
  private final Provider<Context> appContextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ReadFileUseCase_Factory(Provider<Context> appContextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.appContextProvider = appContextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ReadFileUseCase get() {
    // The Context is resolved before the dispatcher, matching the constructor; which Context and
    // dispatcher arrive is decided entirely by the bindings behind these providers.
    return newInstance(appContextProvider.get(), ioDispatcherProvider.get());
  }

  public static ReadFileUseCase_Factory create(javax.inject.Provider<Context> appContextProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ReadFileUseCase_Factory(Providers.asDaggerProvider(appContextProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static ReadFileUseCase_Factory create(Provider<Context> appContextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ReadFileUseCase_Factory(appContextProvider, ioDispatcherProvider);
  }

  public static ReadFileUseCase newInstance(Context appContext,
      CoroutineDispatcher ioDispatcher) {
    // A direct construction path that takes an already chosen Context and dispatcher.
    return new ReadFileUseCase(appContext, ioDispatcher);
  }
}
