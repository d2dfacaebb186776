/*
 * Immutable record grouping a hex public key with its xpub and derivation details.
 */
package com.valranix.debifi

data class PublicKeyInfo(
    val pubKeyHex: String,
    val xpub: String,
    val derivationIndex: Long,
    val derivationPath: String,
    val masterFingerprint: String,
    val hardenedXpub: Boolean,
)
