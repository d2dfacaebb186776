/*
 * Provides one application-wide coroutine scope that runs on the injected Default dispatcher.
 */
package com.valranix.debifi.android.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Module
object ScopesModule {

  /**
   * SupervisorJob stops one failed child from cancelling its siblings or the scope itself.
   */
  @Provides
  @Singleton
  @AppScope
  fun provideAppScope(@DefaultDispatcher dispatcher: CoroutineDispatcher): CoroutineScope =
    CoroutineScope(SupervisorJob() + dispatcher)
}
