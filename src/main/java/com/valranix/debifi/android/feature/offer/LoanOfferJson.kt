/*
 * Models one loan offer in JSON form, with its amount, rate and term ranges, lender and payment
 * methods, for kotlinx.serialization.
 */
package com.valranix.debifi.android.feature.offer

import kotlinx.serialization.Serializable

/**
 * Property names match the snake_case keys, and amounts and percentages stay strings; only
 * description and initiator_payment_methods have defaults, so only they may be missing when
 * decoding.
 */
@Serializable
data class LoanOfferJson(
    val id: String,
    val amount_from: String,
    val amount_to: String,
    val apr_percent: String,
    val ltv_liquidation_fee_percent: String,
    val period_in_month_from: Int,
    val period_in_month_to: Int,
    val currency: String,
    val description: String? = null,
    val identity_verification_required: Boolean,
    val hardware_only_key_source: Boolean,
    val initiator_payment_methods: List<InitiatorPaymentMethodJson> = emptyList(),
    val lender: LenderJson,
    val acceptor_kind: String,
)
