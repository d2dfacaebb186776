/*
 * Pairs a hex-encoded PSBT with a TOTP code to sign an escrow release.
 */
package com.valranix.debifi.android.network.model

data class SignEscrowReleaseModel(
    val psbt_hex: String,
    val totp_code: String,
)
