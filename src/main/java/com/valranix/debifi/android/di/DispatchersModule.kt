/*
 * Maps each dispatcher qualifier to the matching kotlinx Dispatchers object. The bindings are
 * unscoped, so the provider runs on every request, yet each call returns the same shared
 * dispatcher.
 */
package com.valranix.debifi.android.di

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

@Module
object DispatchersModule {

  @Provides
  @DefaultDispatcher
  fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

  @Provides
  @IoDispatcher
  fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

  /**
   * Bound as MainCoroutineDispatcher, so injection points must ask for that type with this
   * qualifier.
   */
  @Provides
  @MainDispatcher
  fun provideMainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main

  /**
   * Main.immediate runs work at once when already on the main thread instead of posting it.
   */
  @Provides
  @MainImmediateDispatcher
  fun provideMainImmediateDispatcher(): CoroutineDispatcher = Dispatchers.Main.immediate

  @Provides
  @UnconfinedDispatcher
  fun provideUnconfinedDispatcher(): CoroutineDispatcher = Dispatchers.Unconfined

}
