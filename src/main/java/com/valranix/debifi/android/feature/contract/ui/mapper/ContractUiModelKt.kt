/*
 * Maps a domain Contract to its display model, turning amount and APR into text and currency into
 * its code, and copying the other fields unchanged.
 */
package com.valranix.debifi.android.feature.contract.ui.mapper

import com.valranix.debifi.android.feature.contract.model.Contract
import com.valranix.debifi.android.feature.contract.ui.model.ContractUiModel
import java.math.BigDecimal

fun Contract.toUiModel() =
    ContractUiModel(
        id = id.value,
        state = state,
        userRole = userRole,
        amount = amount.formatted(),
        currency = currency.currencyCode,
        paymentMethod = paymentMethod,
        durationInMonths = durationInMonths,
        apr = apr.formatted(),
        actions = actions,
        isIndividual = isIndividual,
        isCanceled = isCanceled,
        kycData = kycData,
        unconfirmedPaidVolume = unconfirmedPaidVolume,
        identityVerificationUrl = identityVerificationUrl,
    )

/**
 * Whole values lose their fraction, so 1500.00 strips to scale -2 and prints "1500"; a real
 * fraction keeps the original scale, so 4.50 prints "4.50".
 */
private fun BigDecimal.formatted(): String =
    if (stripTrailingZeros().scale() <= 0) toBigInteger().toString() else toString()
