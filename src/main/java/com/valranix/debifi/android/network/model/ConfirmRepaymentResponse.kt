/*
 * Holds one mutable status string and nothing else, matching the KYC reply's shape.
 */
package com.valranix.debifi.android.network.model

data class ConfirmRepaymentResponse(
    var status: String,
)
