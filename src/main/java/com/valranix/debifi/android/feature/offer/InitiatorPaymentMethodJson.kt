/*
 * Decodes one payment method with kotlinx.serialization; only kind is required, and absent keys
 * decode to null.
 */
package com.valranix.debifi.android.feature.offer

import kotlinx.serialization.Serializable

@Serializable
data class InitiatorPaymentMethodJson(
    val kind: String,
    val token: String? = null,
    val blockchain: String? = null,
    val bank_countries: List<String>? = null,
)
