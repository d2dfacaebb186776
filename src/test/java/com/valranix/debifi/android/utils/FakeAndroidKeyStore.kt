/*
 * install registers a JCA provider named AndroidKeyStore whose KeyStore and AES KeyGenerator
 * services are the two nested classes, which JCA creates by class name. Both use the shared keys
 * map, so a key the generator makes for the alias in its KeyGenParameterSpec is the key the key
 * store later returns for that alias. The map and the provider belong to the object, so keys last
 * for the rest of the JVM's life, across tests.
 */
package com.valranix.debifi.android.utils

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Test-only stand-in for the device's "AndroidKeyStore" provider, which the JVM that runs
 * Robolectric lacks: it keeps the AES keys that MasterKey asks for in memory, so the app's
 * EncryptedSharedPreferences (Tink) runs unchanged in the tests.
 */
object FakeAndroidKeyStore {
    private val keys = Collections.synchronizedMap(mutableMapOf<String, Key>())

    fun install() {
        if (Security.getProvider("AndroidKeyStore") != null) return
        Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "test key store") {
            init {
                // JCA loads these classes by name and calls their no-argument constructors, so the
                // nested classes must stay public and keep such constructors.
                put("KeyStore.AndroidKeyStore", KeyStore::class.java.name)
                put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
            }
        })
    }

    class AesKeyGenerator : KeyGeneratorSpi() {
        private var alias = ""

        /**
         * The requested size and random source are ignored: every key is 32 random bytes
         * (AES-256). Only the spec-taking init sets the alias.
         */
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // A parameter spec of any other type fails here with a ClassCastException.
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }

        /**
         * Generating again for the same alias replaces the stored key.
         */
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES").also { keys[alias] = it }
    }

    class KeyStore : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        /**
         * Every stored alias counts as a key entry and none as a certificate entry, since
         * certificates are never kept.
         */
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Loading and storing keep nothing on disk; the contents live only in the map. A JCA
         * KeyStore must still be loaded before use, which is why engineLoad accepts any stream or
         * password without failing.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }
}
