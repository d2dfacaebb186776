@file:JvmName("InputKt")

package com.valranix.coincrypto.io

/**
 * Returns the specified number of [n] bytes from this input stream if it's available or null
 */
fun Input.readNBytes(n: Int): ByteArray? {
    // Fewer than n bytes left gives null, never a short array. n = 0 gives an empty array. The
    // count returned by read is not checked, so this relies on getAvailableBytes being exact.
    if (getAvailableBytes() < n) return null
    return ByteArray(n).also {
        read(it, 0, n)
    }
}
