/*
 * Holds one entry's string fields; only the address may be absent.
 */
package com.valranix.debifi.android.network.model

data class WaitingEscrowReleaseModel(
    val id: String,
    val kind: String,
    val value: String,
    val volume: String,
    val address: String?
)
