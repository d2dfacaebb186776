/*
 * Carries just one immutable status string, the same shape as the other confirmation replies.
 */
package com.valranix.debifi.android.network.model

data class ConfirmEscrowResponse(
    val status: String,
)
