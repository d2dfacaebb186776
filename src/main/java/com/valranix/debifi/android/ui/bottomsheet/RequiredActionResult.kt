/*
 * Outcomes of required contract actions: each action pairs a success value with a Cannot failure
 * value, plus InvalidContractState.
 */
package com.valranix.debifi.android.ui.bottomsheet

enum class RequiredActionResult {
    ContractSigned,
    CannotSignContract,
    LoanTransferConfirmed,
    CannotConfirmLoanTransfer,
    RepaymentConfirmed,
    CannotConfirmRepayment,
    ReceiptConfirmed,
    CannotConfirmReceipt,
    ContractAccepted,
    CannotAcceptContract,
    KycLinkProvided,
    CannotProvideKycLink,
    ContractCancelled,
    CannotCancelContract,
    InvalidContractState
}
