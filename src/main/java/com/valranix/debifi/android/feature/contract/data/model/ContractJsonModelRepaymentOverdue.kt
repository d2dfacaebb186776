/*
 * Reports whether the borrower and the lender have signed the repayment-overdue liquidation
 * release, read from the first waiting escrow row of that kind.
 */
package com.valranix.debifi.android.feature.contract.data.model

/** Repayment-overdue liquidation escrow row. */
val ContractJsonModel.escrowRepaymentOverdueRelease: ContractJsonModel.WaitingEscrowRelease?
    get() = waitingEscrowReleases?.firstOrNull { it.kind == "repayment_overdue_liquidation_release" }

/**
 * A missing row or a null flag counts as unsigned.
 */
val ContractJsonModel.borrowerSignedRepaymentOverdue: Boolean
    get() = escrowRepaymentOverdueRelease?.borrowerSigned == true

val ContractJsonModel.lenderSignedRepaymentOverdue: Boolean
    get() = escrowRepaymentOverdueRelease?.lenderSigned == true
