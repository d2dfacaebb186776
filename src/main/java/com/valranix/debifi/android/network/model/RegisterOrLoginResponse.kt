/*
 * Wraps the single status string returned by a register-or-login call.
 */
package com.valranix.debifi.android.network.model

data class RegisterOrLoginResponse(
    val status: String,
)
