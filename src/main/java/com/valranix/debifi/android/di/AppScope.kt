/*
 * Qualifier for the application-wide coroutine scope that ScopesModule provides.
 */
package com.valranix.debifi.android.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AppScope
