/*
 * Builds a CoroutineScope from a CoroutineDispatcher through
 * ScopesModule.INSTANCE.provideAppScope. Which dispatcher is used depends on the provider passed
 * to create, and the javax overload wraps that provider with Providers.asDaggerProvider first.
 */
package com.valranix.debifi.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class ScopesModule_ProvideAppScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ScopesModule_ProvideAppScopeFactory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // Each get fetches the dispatcher and asks the module for a scope again, because nothing is
    // cached in this class.
    return provideAppScope(dispatcherProvider.get());
  }

  public static ScopesModule_ProvideAppScopeFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ScopesModule_ProvideAppScopeFactory(Providers.asDaggerProvider(dispatcherProvider));
  }

  public static ScopesModule_ProvideAppScopeFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ScopesModule_ProvideAppScopeFactory(dispatcherProvider);
  }

  public static CoroutineScope provideAppScope(CoroutineDispatcher dispatcher) {
    // Throws if the module returns null, so a missing scope fails here rather than later in the
    // code that launches coroutines.
    return Preconditions.checkNotNullFromProvides(ScopesModule.INSTANCE.provideAppScope(dispatcher));
  }
}
