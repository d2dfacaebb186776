@file:JvmName("InputKt")

package com.valranix.coincrypto.io

/**
 * Returns the specified number of [n] bytes from this input stream if it's available or null
 */
fun Input.readNBytes(n: Int): ByteArray? {
    // Fewer than n bytes left gives null, never a short array. n = 0 gives an empty array. The
    // count returned by read is checked; reads repeat until n bytes are filled, and a read that
    // makes no progress gives null.
    if (getAvailableBytes() < n) return null
    val bytes = ByteArray(n)
    var off = 0
    while (off < n) {
        val count = read(bytes, off, n - off)
        if (count <= 0) return null
        off += count
    }
    return bytes
}
