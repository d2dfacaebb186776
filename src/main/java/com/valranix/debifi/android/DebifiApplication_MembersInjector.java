/*
 * Sets the application's worker factory field, taking the value from a stored provider on each
 * injection or accepting it directly through the static helper.
 */
package com.valranix.debifi.android;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DebifiApplication_MembersInjector implements MembersInjector<DebifiApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public DebifiApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<DebifiApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new DebifiApplication_MembersInjector(workerFactoryProvider);
  }

  /**
   * Adapts a javax.inject provider into Dagger's own provider type before storing it.
   */
  public static MembersInjector<DebifiApplication> create(
      javax.inject.Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new DebifiApplication_MembersInjector(Providers.asDaggerProvider(workerFactoryProvider));
  }

  @Override
  public void injectMembers(DebifiApplication instance) {
    // Calls get() on every injection, so each call assigns whatever the provider yields at that
    // moment.
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  /**
   * Writes the field directly, so workerFactory must stay accessible from this package.
   */
  public static void injectWorkerFactory(DebifiApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
