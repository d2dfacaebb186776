/*
 * Builds ForceUpdateViewModel instances for Dagger. The factory keeps a provider for the
 * application Context. Each get() call takes a Context from that provider and passes it to
 * newInstance, which calls the constructor.
 */
package com.valranix.debifi.android.ui.update;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ForceUpdateViewModel_Factory implements Factory<ForceUpdateViewModel> {
  private final Provider<Context> appContextProvider;

  public ForceUpdateViewModel_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ForceUpdateViewModel get() {
    // No instance is cached here, so every call builds a new view model.
    return newInstance(appContextProvider.get());
  }

  public static ForceUpdateViewModel_Factory create(Provider<Context> appContextProvider) {
    return new ForceUpdateViewModel_Factory(appContextProvider);
  }

  /**
   * The javax.inject provider is wrapped first, so both create overloads store the same provider
   * type.
   */
  public static ForceUpdateViewModel_Factory create(javax.inject.Provider<Context> appContextProvider) {
    return new ForceUpdateViewModel_Factory(Providers.asDaggerProvider(appContextProvider));
  }

  public static ForceUpdateViewModel newInstance(Context appContext) {
    return new ForceUpdateViewModel(appContext);
  }
}
