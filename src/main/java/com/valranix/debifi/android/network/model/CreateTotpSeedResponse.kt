/*
 * Reply to creating a TOTP seed: a status, the seed string and a list of backup codes.
 */
package com.valranix.debifi.android.network.model

data class CreateTotpSeedResponse(var status: String, var totp_seed: String, var backup_codes: List<String>)
