/*
 * Binds DomainRepository to DomainRepositoryImpl, so injecting the interface yields that
 * implementation.
 */
package com.valranix.debifi.android.di

import com.valranix.debifi.android.repository.domain.DomainRepository
import com.valranix.debifi.android.repository.domain.DomainRepositoryImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class DomainModule {

  /**
   * Singleton keeps one shared implementation instance per component.
   */
  @Binds
  @Singleton
  abstract fun bindDomainRepository(
    impl: DomainRepositoryImpl
  ): DomainRepository
}
