/*
 * Holds a session token and its valid_until string; only id is var, so it can be reassigned after
 * construction.
 */
package com.valranix.debifi.android.network.model

data class SessionModel(
    var id: String,
    val token: String,
    val valid_until: String
)
