/*
 * Escrow release record where only address is nullable, and it defaults to null when omitted.
 */
package com.valranix.debifi.android.network.model

data class EscrowReleaseModel(
    val id: String,
    val kind: String,
    val address: String? = null,
    val psbt_hex: String,
    val value: String,
    val volume: String
)
