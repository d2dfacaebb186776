/*
 * Repayment stages that ContractDetails.getRepaymentStatus maps from the contract state string.
 */
package com.valranix.debifi.android.model.ui

enum class RepaymentStatus {
    REPAYMENT_AWAITING,
    REPAYMENT_MADE,
    REPAYMENT_CONFIRMED
}
