/*
 * Returns a new AndroidPlatform on each call; the JVM class is named PlatformKt.
 */
@file:JvmName("PlatformKt")

package com.valranix.debifi

fun getPlatform(): Platform = AndroidPlatform()
