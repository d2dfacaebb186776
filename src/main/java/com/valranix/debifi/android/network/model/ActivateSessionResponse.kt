/*
 * Pairs a status string with a non-null SessionModel value.
 */
package com.valranix.debifi.android.network.model

data class ActivateSessionResponse (
    val status: String,
    val session: SessionModel
)
