package com.valranix.debifi.android.feature.contract.data.model

import kotlinx.serialization.Serializable

/**
 * With default Json settings, every field without a default must appear in the payload.
 * currentLtvPercent and hardwareOnlyKeySource may be null but must still be present, unlike the
 * fields that default to null.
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
    val unconfirmedPaidVolume: String? = null,
    val confirmedPaidVolume: String? = null,
    val unconfirmedRepaidVolume: String? = null,
    val confirmedRepaidVolume: String? = null,
    val totalVerifiedRepaidvolume: String? = null,
    val totalVerifiedPaidVolume: String? = null,
    val escrowReleases: List<WaitingEscrowRelease>? = null,
    val waitingEscrowReleases: List<WaitingEscrowRelease>? = null,
    val marginCallLevelsToLtvPercent: Map<String, String>? = null,
    val liquidationLtvPercent: String? = null,
    val paymentVolume: String,
    val paymentExchangeRate: String,
    val repaymentValue: String,
    val originationFeeRate: String,
    val originationFeeVolume: String,
    val originationFeeValue: String,
    val liquidationFeePercent: String? = null,
    val liquidationReleaseVolume: String? = null,
    val liquidationReleaseValue: String? = null,
    val liquidationFeeVolume: String? = null,
    val liquidationFeeValue: String? = null,
    val liquidationExchangeRate: String? = null,
    val liquidations: List<Liquidation>? = null,
    val liquidationRefundVolume: String? = null,
    val liquidationRefundValue: String? = null,
    val identityVerificationRequired: Boolean,
    val individual: Boolean,
    val canceledAt: String? = null,
    val identityVerificationSharingRequest: IdentityVerificationSharingRequest? = null,
    val repaymentTransactions: List<PaymentTransaction>? = null,
    val paymentTransactions: List<PaymentTransaction>? = null,
    val keySource: KeySource? = null,
    val yourDerivationScheme: DerivationScheme? = null,
    val hardwareOnlyKeySource: Boolean?,
    val marginCallNumber: Int? = null,
    val updatedAt: String,
    val estimatedLiquidationExchangeRate: String? = null,
    val estimated1stMarginCallExchangeRate: String? = null,
    val estimated2ndMarginCallExchangeRate: String? = null,
    val estimated3rdMarginCallExchangeRate: String? = null,
    val completedAt: String? = null,
    val paymentTimeoutAt: String? = null,
    val plannedExpirationAt: String? = null,
    val contract: InternalContract? = null,
    val contractId: String? = null,
    val identityVerificationKindRaw: String? = null,
    val identityVerificationUrl: String? = null,
    val identityVerificationProviderName: String? = null,
) {
    // Derived values, computed once on first access and not serialized.
    val identityKind by lazy { identityKind() }
    // Body properties are outside the data class constructor, so equals, hashCode, toString and
    // copy ignore them. A copied instance computes its own values again on first access.
    val escrowOriginationFee by lazy { escrowOriginationFee() }
    val borrowerSignedOriginationFee by lazy { borrowerSignedOriginationFee() }
    val lenderSignedOriginationFee by lazy { lenderSignedOriginationFee() }
    val escrowFullRefund by lazy { escrowFullRefund() }
    val escrowRepaymentOverdueRelease by lazy { escrowRepaymentOverdueRelease() }
    val hasRefundAddress by lazy { hasRefundAddress() }
    val borrowerSignedRefund by lazy { borrowerSignedRefund() }
    val lenderSignedRefund by lazy { lenderSignedRefund() }
    val verificationOwner by lazy { verificationOwner() }
    val liquidationRefundEscrow by lazy { liquidationRefundEscrow() }
    val liquidationReleaseEscrow by lazy { liquidationReleaseEscrow() }
    val notConfirmedRepaymentTransactions by lazy { notConfirmedRepaymentTransactions() }
    // lazy uses synchronized mode by default, so concurrent first reads compute each value only
    // once.
    val userRole by lazy { userRole() }

    // With default Json settings, yourSide and initiatorSide decode by constant name. The text
    // must be exactly Borrower or Lender, and any other value fails decoding of the whole
    // contract.
    enum class Side { Borrower, Lender }
}
