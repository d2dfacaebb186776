/*
 * Defines the full, closed set of states a contract can be in, as one sealed interface whose
 * members are stateless singletons. The blank-line groups cover KYC, the signing, refund, key,
 * deposit and loan steps, repayment and fees, progress and completion, and liquidation. Code
 * branching on a state can use an exhaustive when with no else branch.
 */
package com.valranix.debifi.android.feature.contract.model

/**
 * Because the interface is sealed, adding or removing a member breaks every exhaustive when over
 * it until each one is updated. This makes a new state hard to forget in the UI and logic.
 */
sealed interface ContractState {
    /**
     * Each member is a data object, so equality is by identity of the single instance and toString
     * prints the plain name, for example "KycAwaiting".
     */
    data object KycApplicationLinkRequired : ContractState
    data object KycPendingApplication : ContractState
    data object KycPresentationAwaiting : ContractState
    data object KycConfirmationAwaiting : ContractState
    data object KycAcceptAwaiting : ContractState
    data object KycAcceptRequired : ContractState
    data object KycAwaiting : ContractState

    /**
     * Each step here has a Required and an Awaiting member. These are separate values, so a when
     * must handle each one.
     */
    data object SignRequired : ContractState
    data object SignAwaiting : ContractState
    data object RefundSignatureRequired : ContractState
    data object RefundSignatureAwaiting : ContractState
    data object RefundAddressRequired : ContractState
    data object RefundAddressAwaiting : ContractState
    data object KeyRequired : ContractState
    data object KeyAwaiting : ContractState
    data object DepositRequired : ContractState
    data object DepositAwaiting : ContractState
    data object LoanRequired : ContractState
    data object LoanAwaiting : ContractState
    data object LoanConfirmationRequired : ContractState
    data object LoanConfirmationAwaiting : ContractState

    /**
     * Repayment and fee states sit in the same flat interface as the others. They are not nested
     * types, so they cannot be matched as one group with a single is check.
     */
    data object RepaymentRequired : ContractState
    data object RepaymentAwaiting : ContractState
    data object RepaymentPartialConfirmationRequired : ContractState
    data object RepaymentPartialConfirmationAwaiting : ContractState
    data object RepaymentConfirmationRequired : ContractState
    data object RepaymentConfirmationAwaiting : ContractState
    data object FeeRequired : ContractState
    data object FeeAwaiting : ContractState

    /**
     * Unknown is an ordinary member like the rest, so an exhaustive when must give it its own
     * branch.
     */
    data object InProgressPartialConfirmationRequired : ContractState
    data object InProgress : ContractState
    data object Completed : ContractState
    data object Unknown : ContractState

    /**
     * LiquidationWaitProcessRelease and LiquidationWaitForProcessRelease are distinct objects that
     * never compare equal. The same holds for LiquidationWaitForProcess and
     * LiquidationRepaymentOverdueWaitForProcess.
     */
    data object LiquidationReview : ContractState
    data object LiquidationLenderAddressAwaiting : ContractState
    data object LiquidationNeedSignRelease : ContractState
    data object LiquidationLenderAddressRequired : ContractState
    data object LiquidationRefundSignRequired : ContractState
    data object LiquidationRefundLenderSignAwaiting : ContractState
    data object LiquidationWaitBorrowerSignRefund : ContractState
    data object LiquidationWaitProcessRelease : ContractState
    data object LiquidationWaitForProcessRelease : ContractState
    data object LiquidationLenderReleaseSignRequired : ContractState
    data object LiquidationRepaymentOverdueNeedSignAkh : ContractState
    data object LiquidationRepaymentOverdueNeedSignRelease : ContractState
    data object LiquidationRepaymentOverdueWaitForProcess : ContractState
    data object LiquidationWaitForProcess : ContractState
    data object LiquidationBorrowerAddressAwaiting : ContractState
    data object LiquidationBorrowerAddressRequired : ContractState
    data object Liquidated : ContractState
}
