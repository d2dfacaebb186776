package com.valranix.debifi.android.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifies CoroutineDispatcher for IO threads
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class IoDispatcher
