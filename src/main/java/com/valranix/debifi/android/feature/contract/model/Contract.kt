/*
 * Holds one contract's terms, peer, fees, collateral, liquidation figures, state and available
 * actions as a single value with read-only properties, keeping money amounts and rates as
 * BigDecimal so decimal figures avoid floating-point rounding.
 */
package com.valranix.debifi.android.feature.contract.model

import android.icu.util.Currency
import com.valranix.debifi.android.feature.contract.data.model.ContractJsonModel
import java.math.BigDecimal
import kotlinx.datetime.Instant

/**
 * As a data class, two contracts are equal only when every property matches, including updatedAt
 * and actions, and changes are made through copy(). Only the refund addresses, kycData, the
 * identity-verification fields and isCanceled have defaults, so every other property must be
 * passed when constructing one.
 */
data class Contract(
    val id: ContractId,
    val userRole: UserRole,
    val amount: BigDecimal,
    val currency: Currency,
    val durationInMonths: Int,
    val apr: BigDecimal,
    val peerName: String,
    val repaymentMethod: PaymentMethod,
    val interestValue: BigDecimal,
    val paymentMethod: PaymentMethod,
    val collateralVolume: BigDecimal,
    val collateralValue: BigDecimal,
    val ltv: BigDecimal,
    val updatedAt: Instant,
    val state: ContractState,
    val actions: List<ContractAction>,
    val repaymentValue: BigDecimal,
    val originationFeeRate: BigDecimal,
    val originationFeeVolume: BigDecimal,
    val originationFeeValue: BigDecimal,
    val bitcoinRefundAddress: String? = null,
    val loanRefundAddress: String? = null,
    val isIndividual: Boolean,
    val isCanceled: Boolean = false,
    val kycData: KycData? = null,
    val identityVerificationUrl: String? = null,
    val identityVerificationProviderName: String? = null,
    val identityVerificationKind: String? = null,
    val identityVerificationSharingRequest: ContractJsonModel.IdentityVerificationSharingRequest? = null,
    val liquidationExchangeRate: BigDecimal,
    val liquidationFeePercent: BigDecimal,
    val liquidationFeeVolume: BigDecimal,
    val liquidationFeeValue: BigDecimal,
    val unconfirmedPaidVolume: BigDecimal,
    val paymentVolume: BigDecimal,
)
