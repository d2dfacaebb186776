/*
 * Supplies the main-immediate CoroutineDispatcher from DispatchersModule. This binding needs no
 * inputs, so every create call returns the same stateless factory.
 */
package com.valranix.debifi.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchersModule_ProvideMainImmediateDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideMainImmediateDispatcher();
  }

  public static DispatchersModule_ProvideMainImmediateDispatcherFactory create() {
    // Returns the single instance built lazily when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideMainImmediateDispatcher() {
    // checkNotNullFromProvides turns a null result from the module into an exception.
    return Preconditions.checkNotNullFromProvides(DispatchersModule.INSTANCE.provideMainImmediateDispatcher());
  }

  private static final class InstanceHolder {
    static final DispatchersModule_ProvideMainImmediateDispatcherFactory INSTANCE = new DispatchersModule_ProvideMainImmediateDispatcherFactory();
  }
}
