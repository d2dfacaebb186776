package com.valranix.debifi.android.feature.offer.model

/**
 * Payment method display helper.
 */
data class PaymentMethodDisplay(
    val kind: String,
    val token: String? = null,
    val blockchain: String? = null,
    val name: String? = null
)
