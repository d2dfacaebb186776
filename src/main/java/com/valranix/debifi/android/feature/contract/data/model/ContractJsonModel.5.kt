package com.valranix.debifi.android.feature.contract.data.model

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so kotlinx.serialization requires every key, nullable ones
 * included, unless the Json configuration relaxes that. Amounts and rates stay as String, so
 * parsing them is left to the reader.
 */
@Serializable
data class ContractJsonModel(
    val id: String,
    val state: String,
    val currentStage: String,
    val yourSide: Side,
    val createdAt: String,
    val initiatorSide: Side,
    val value: String,
    val interestValue: String,
    val aprPercent: String,
    val ltvPercent: Double,
    val currentLtvPercent: Double?,
    val currency: String,
    val periodInMonth: Int,
    val interestRatio: String,
    val paymentMethod: PaymentMethod,
    val repaymentMethod: PaymentMethod,
    val initialDepositVolume: String,
    val initialExchangeRate: String,
    val initiator: UserAccount,
    val offeror: UserAccount,
    val escrow: Escrow,
    val unconfirmedPaidVolume: String?,
    val confirmedPaidVolume: String?,
    val unconfirmedRepaidVolume: String?,
    val confirmedRepaidVolume: String?,
    val totalVerifiedRepaidvolume: String?,
    val totalVerifiedPaidVolume: String?,
    val escrowReleases: List<WaitingEscrowRelease>?,
    val waitingEscrowReleases: List<WaitingEscrowRelease>?,
    val marginCallLevelsToLtvPercent: Map<String, String>?,
    val liquidationLtvPercent: String?,
    val paymentVolume: String,
    val paymentExchangeRate: String,
    val repaymentValue: String,

    val originationFeeRate: String,
    val originationFeeVolume: String,
    val originationFeeValue: String,

    val liquidationFeePercent: String?,
    val liquidationReleaseVolume: String?,
    val liquidationReleaseValue: String?,
    val liquidationFeeVolume: String?,
    val liquidationFeeValue: String?,
    val liquidationExchangeRate: String?,

    val liquidations: List<Liquidation>?,
    val liquidationRefundVolume: String?,
    val liquidationRefundValue: String?,
    val identityVerificationRequired: Boolean,
    val individual: Boolean,
    val canceledAt: String?,
    val identityVerificationSharingRequest: IdentityVerificationSharingRequest?,
    val repaymentTransactions: List<PaymentTransaction>?,
    val paymentTransactions: List<PaymentTransaction>?,
    val keySource: KeySource?,
    val yourDerivationScheme: DerivationScheme?,
    val hardwareOnlyKeySource: Boolean?,
    val marginCallNumber: Int?,
    val updatedAt: String,

    val estimatedLiquidationExchangeRate: String?,
    val estimated1stMarginCallExchangeRate: String?,
    val estimated2ndMarginCallExchangeRate: String?,
    val estimated3rdMarginCallExchangeRate: String?,

    val completedAt: String?,
    val paymentTimeoutAt: String?,
    val plannedExpirationAt: String?,

    val contract: InternalContract?,
    val contractId: String?,

    val identityVerificationKindRaw: String?,
    val identityVerificationUrl: String?,
    val identityVerificationProviderName: String?,
) {
    // Decoded by constant name, case-sensitive, for both yourSide and initiatorSide. Renaming a
    // constant changes the accepted JSON value, and any other string fails decoding with a
    // SerializationException.
    @Serializable
    enum class Side {
        Borrower,
        Lender
    }
}
