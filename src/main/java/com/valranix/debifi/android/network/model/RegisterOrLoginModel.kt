package com.valranix.debifi.android.network.model

/**
 * Body of the sign up / sign in request; the server mails a one-time code to this address.
 */
data class RegisterOrLoginModel(
    val email: String,
)
