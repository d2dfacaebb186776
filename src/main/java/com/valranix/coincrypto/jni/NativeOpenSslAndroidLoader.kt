/*
 * Loads the openssl-jni native library under a lock and returns NativeOpenSsl; a failed load
 * rethrows the UnsatisfiedLinkError to the caller.
 */
package com.valranix.coincrypto.jni

import com.valranix.coincrypto.NativeOpenSsl
import com.valranix.coincrypto.OpenSsl

object NativeOpenSslAndroidLoader{
    @JvmStatic
    @Throws(Exception::class)
    @Synchronized
    fun load() :OpenSsl {
        try {
            System.loadLibrary("openssl-jni")
            return NativeOpenSsl
        }catch (error : UnsatisfiedLinkError){
            throw error
        }
    }
}
