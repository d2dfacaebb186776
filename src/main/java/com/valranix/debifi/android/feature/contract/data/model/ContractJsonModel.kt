package com.valranix.debifi.android.feature.contract.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with a default may be missing from the JSON. Properties without one must be present,
 * so currentLtvPercent and hardwareOnlyKeySource still need their keys by default even though they
 * may be null.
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
    enum class Side {
        /**
         * The wire values are lowercase. Renaming a constant is harmless, but changing a
         * SerialName breaks decoding, and any other value fails to decode.
         */
        @SerialName("borrower")
        Borrower,

        @SerialName("lender")
        Lender,
    }

    // Derived values, computed once on first access by the extension functions
    // declared alongside this model.
    val identityKind: IdentityKind by lazy { identityKind() }

    // These body properties have no backing field, so the serializer skips them. They also stay
    // out of equals, hashCode, toString and copy; a copy recomputes them on first access.
    val escrowOriginationFee: Escrow? by lazy { escrowOriginationFee() }

    val borrowerSignedOriginationFee: Boolean by lazy { borrowerSignedOriginationFee() }

    val lenderSignedOriginationFee: Boolean by lazy { lenderSignedOriginationFee() }

    val escrowFullRefund: Escrow? by lazy { escrowFullRefund() }

    val escrowRepaymentOverdueRelease: Escrow? by lazy { escrowRepaymentOverdueRelease() }

    val hasRefundAddress: Boolean by lazy { hasRefundAddress() }

    val borrowerSignedRefund: Boolean by lazy { borrowerSignedRefund() }

    val lenderSignedRefund: Boolean by lazy { lenderSignedRefund() }

    val verificationOwner: String? by lazy { verificationOwner() }

    val liquidationRefundEscrow: Escrow? by lazy { liquidationRefundEscrow() }

    val liquidationReleaseEscrow: Escrow? by lazy { liquidationReleaseEscrow() }

    // Both properties are read through the same lazy delegate, which is synchronized by default.
    // Concurrent first reads run the extension only once.
    val notConfirmedRepaymentTransactions: List<PaymentTransaction>? by lazy { notConfirmedRepaymentTransactions() }

    val userRole: ContractUserRole by lazy { userRole() }
}
