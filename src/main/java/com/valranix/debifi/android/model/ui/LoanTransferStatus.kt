/*
 * Loan transfer stages that ContractDetails.getLoanTransferStatus derives from paid volumes
 * against the amount.
 */
package com.valranix.debifi.android.model.ui

enum class LoanTransferStatus {
    INITIAL,
    LOAN_TRANSFER_SENT,
    LOAN_TRANSFER_CONFIRMED
}
