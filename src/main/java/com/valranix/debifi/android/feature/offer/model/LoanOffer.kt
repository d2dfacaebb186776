/*
 * Holds one loan offer for display, with amount and term as from–to bounds. The extension
 * properties formattedAmount and formattedTermMonths turn these into text, collapsing equal bounds
 * into one value. The last four fields are optional.
 */
package com.valranix.debifi.android.feature.offer.model

data class LoanOffer(
    val id: String,
    val lenderName: String,
    val amountFrom: Double,
    val amountTo: Double,
    val currency: String,
    val interestRate: Double,
    val termMonthsFrom: Int,
    val termMonthsTo: Int,
    val collateral: String,
    val identityVerificationRequired: Boolean,
    val hardwareOnlyKeySource: Boolean,
    val paymentMethods: List<PaymentMethodDisplay> = emptyList(),
    val acceptorKind: String? = null,
    val description: String? = null,
    val repaymentSchema: String? = null,
)
