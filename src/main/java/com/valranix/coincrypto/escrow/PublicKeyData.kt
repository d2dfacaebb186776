/*
 * Holds an extended public key with its fingerprint and derivation path.
 */
package com.valranix.coincrypto.escrow

data class PublicKeyData(
    val xpub: String,
    val fingerprint: String,
    val derivationPath: String
)
