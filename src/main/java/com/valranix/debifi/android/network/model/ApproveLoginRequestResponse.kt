/*
 * Wraps a single non-null status string.
 */
package com.valranix.debifi.android.network.model

data class ApproveLoginRequestResponse (
    val status: String
)
