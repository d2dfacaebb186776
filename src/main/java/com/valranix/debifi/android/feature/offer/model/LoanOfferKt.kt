/*
 * Extension properties that render a LoanOffer's amount and term ranges as text, showing a single
 * value when both bounds match.
 */
@file:JvmName("LoanOfferKt")

package com.valranix.debifi.android.feature.offer.model

/**
 * Bounds are compared as doubles, then truncated by toInt, so 1000.0 to 1500.9 EUR reads
 * "1000–1500 EUR".
 */
val LoanOffer.formattedAmount: String
    get() = if (amountFrom == amountTo) {
        "${amountFrom.toInt()} $currency"
    } else {
        "${amountFrom.toInt()}–${amountTo.toInt()} $currency"
    }

/**
 * Singular "month" appears only when both bounds are 1; a range such as 1–3 reads "1–3 months".
 */
val LoanOffer.formattedTermMonths: String
    get() = if (termMonthsFrom == termMonthsTo) {
        "$termMonthsFrom ${if (termMonthsFrom == 1) "month" else "months"}"
    } else {
        "$termMonthsFrom–$termMonthsTo months"
    }
