package com.valranix.debifi.android.feature.contract.data.model

import com.valranix.debifi.android.feature.contract.model.IdentityKind
import com.valranix.debifi.android.feature.contract.model.IdentityVerificationOwner
import com.valranix.debifi.android.feature.contract.model.UserRole
import kotlinx.serialization.Serializable

/**
 * Decoding needs every field without a default; only the identity-verification fields fall back to
 * "" when the key is absent. Properties delegated with `by lazy` in the body are left out of the
 * serialized form.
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
    val unconfirmedPaidVolume: String,
    val confirmedPaidVolume: String,
    val unconfirmedRepaidVolume: String,
    val confirmedRepaidVolume: String,
    val totalVerifiedRepaidvolume: String,
    val totalVerifiedPaidVolume: String,
    val escrowReleases: List<WaitingEscrowRelease>,
    val waitingEscrowReleases: List<WaitingEscrowRelease>,
    val marginCallLevelsToLtvPercent: Map<String, String>,
    val liquidationLtvPercent: String,
    val paymentVolume: String,
    val paymentExchangeRate: String,
    val repaymentValue: String,
    val originationFeeRate: String,
    val originationFeeVolume: String,
    val originationFeeValue: String,
    val liquidationFeePercent: String,
    val liquidationReleaseVolume: String,
    val liquidationReleaseValue: String,
    val liquidationFeeVolume: String,
    val liquidationFeeValue: String,
    val liquidationExchangeRate: String,
    val liquidations: List<Liquidation>,
    val liquidationRefundVolume: String,
    val liquidationRefundValue: String,
    val identityVerificationRequired: Boolean,
    val individual: Boolean,
    val canceledAt: String,
    val identityVerificationSharingRequest: IdentityVerificationSharingRequest,
    val repaymentTransactions: List<PaymentTransaction>,
    val paymentTransactions: List<PaymentTransaction>,
    val keySource: KeySource,
    val yourDerivationScheme: DerivationScheme,
    val hardwareOnlyKeySource: Boolean?,
    val marginCallNumber: Int?,
    val updatedAt: String,
    // Estimated exchange rates
    val estimatedLiquidationExchangeRate: String,
    val estimated1stMarginCallExchangeRate: String,
    val estimated2ndMarginCallExchangeRate: String,
    val estimated3rdMarginCallExchangeRate: String,
    // Lifecycle timestamps
    val completedAt: String,
    val paymentTimeoutAt: String,
    val plannedExpirationAt: String,
    val contract: InternalContract,
    val contractId: String,
    val identityVerificationKindRaw: String = "",
    val identityVerificationUrl: String = "",
    val identityVerificationProviderName: String = "",
) {
    // kotlinx.serialization matches these constant names to the wire strings as written, so
    // renaming one breaks decoding.
    enum class Side {
        Borrower,
        Lender,
    }

    // Computed on first access and cached; the instance is immutable, so the cached value stays
    // valid.
    val identityKind: IdentityKind by lazy { IdentityKind.fromWire(identityVerificationKindRaw) }

    // Escrow accessors search both `escrowReleases` and `waitingEscrowReleases`,
    // since the same subtype may appear in either list.

    /** Combined search space for the escrow accessors below. */
    private val allEscrowEntries: List<WaitingEscrowRelease>
        get() = escrowReleases + waitingEscrowReleases

    /** Origination-fee release. */
    val escrowOriginationFee: WaitingEscrowRelease? by lazy {
        // `escrowReleases` is searched first, so its entry wins when both lists hold this subtype.
        allEscrowEntries.firstOrNull { it.subtype == "OriginationFeeRelease" }
    }

    /** True once the borrower has signed off on the origination fee. */
    val borrowerSignedOriginationFee: Boolean by lazy {
        escrowOriginationFee?.let { fee ->
            escrowReleases.any { it.transactionId == fee.transactionId } ||
                waitingEscrowReleases.any { it.transactionId == fee.transactionId }
        } ?: false
    }

    /** True once the lender has signed the origination fee release. */
    val lenderSignedOriginationFee: Boolean by lazy {
        // Only waiting releases count here, and a signature from either party is enough.
        escrowOriginationFee?.let { fee ->
            waitingEscrowReleases.any {
                it.transactionId == fee.transactionId &&
                    (it.signedByLender || it.signedByBorrower)
            }
        } ?: false
    }

    /** Lender refund escrow. */
    val escrowFullRefund: WaitingEscrowRelease? by lazy {
        allEscrowEntries.firstOrNull { it.subtype == "LenderRefund" }
    }

    /** Full escrow refund after the repayment deadline passes. */
    val escrowRepaymentOverdueRelease: WaitingEscrowRelease? by lazy {
        // Uses the same subtype as `escrowFullRefund`, so both return the same entry.
        allEscrowEntries.firstOrNull { it.subtype == "LenderRefund" }
    }

    /** True when the full-refund escrow has a non-empty address. */
    val hasRefundAddress: Boolean by lazy {
        // A missing escrow or a null address counts as false, as does an empty one.
        escrowFullRefund?.address?.isNotEmpty() == true
    }

    /** Borrower has signed the refund release. */
    val borrowerSignedRefund: Boolean by lazy {
        escrowFullRefund?.let { refund ->
            waitingEscrowReleases.any {
                // A refund found only in `escrowReleases` reads as unsigned, because only the
                // waiting list is checked.
                it.transactionId == refund.transactionId && it.signedByBorrower
            }
        } ?: false
    }

    /** Lender has signed the refund release. */
    val lenderSignedRefund: Boolean by lazy {
        escrowFullRefund?.let { refund ->
            waitingEscrowReleases.any {
                it.transactionId == refund.transactionId && it.signedByLender
            }
        } ?: false
    }

    /** Who owns the current identity-verification request (null when none is open). */
    val verificationOwner: IdentityVerificationOwner? by lazy {
        // An empty owner id means there is no owner.
        val ownerId = identityVerificationSharingRequest?.ownerTheiaUserId?.takeIf { it.isNotEmpty() }
            ?: return@lazy null
        // If `escrow` is null, both branches compare against null, which a non-empty `ownerId`
        // never equals, so the result is null. If both ids match, the borrower wins because it is
        // checked first.
        when (ownerId) {
            escrow?.borrowerTheiaUserId -> IdentityVerificationOwner.BORROWER
            escrow?.lenderTheiaUserId -> IdentityVerificationOwner.LENDER
            else -> null
        }
    }

    /** Liquidation-refund escrow. */
    val liquidationRefundEscrow: WaitingEscrowRelease? by lazy {
        allEscrowEntries.firstOrNull { it.subtype == "LiquidationWalletToBorrower" }
    }

    /** Liquidation-release escrow. */
    val liquidationReleaseEscrow: WaitingEscrowRelease? by lazy {
        allEscrowEntries.firstOrNull { it.subtype == "LiquidationWalletToLender" }
    }

    /** Repayment transactions not yet confirmed. */
    val notConfirmedRepaymentTransactions: List<PaymentTransaction> by lazy {
        // Keeps the server's order.
        repaymentTransactions.filterNot { it.confirmed }
    }

    /** Viewer's role derived from their side of the contract. */
    val userRole: UserRole by lazy {
        // This `when` covers every `Side`, so adding a side won't compile until a branch is added
        // here.
        when (yourSide) {
            Side.Borrower -> UserRole.BORROWER
            Side.Lender -> UserRole.LENDER
        }
    }
}
