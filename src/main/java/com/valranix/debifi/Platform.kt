/*
 * Exposes a platform's display name; AndroidPlatform supplies the Android one.
 */
package com.valranix.debifi

interface Platform {
    val name: String
}
