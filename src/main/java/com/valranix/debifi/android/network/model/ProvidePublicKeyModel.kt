/*
 * Groups a public key with its xpub, derivation index and path, master fingerprint, hardening flag
 * and escrow key source id.
 */
package com.valranix.debifi.android.network.model

data class ProvidePublicKeyModel(
    val id: String,
    val public_key: String,
    val xpub: String,
    val derivation_index: Long,
    val xpub_derivation_path: String,
    val master_fingerprint: String,
    val hardened_xpub: Boolean,
    val escrow_public_key_source_id: String,
)
