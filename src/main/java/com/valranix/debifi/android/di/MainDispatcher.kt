/*
 * Qualifier selecting the Dispatchers.Main binding from DispatchersModule, kept in binaries.
 */
package com.valranix.debifi.android.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class MainDispatcher
