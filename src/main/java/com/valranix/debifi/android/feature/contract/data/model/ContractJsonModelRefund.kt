package com.valranix.debifi.android.feature.contract.data.model

/** Full-refund escrow row (waiting releases first, then escrowReleases). */
val ContractJsonModel.escrowFullRefund: ContractJsonModel.WaitingEscrowRelease?
    get() = waitingEscrowReleases?.firstOrNull { it.kind == "full_refund" }
        ?: escrowReleases?.firstOrNull { it.kind == "full_refund" }

/** Whether the full-refund row has a non-blank address. */
val ContractJsonModel.hasRefundAddress: Boolean
    get() = !escrowFullRefund?.address.isNullOrBlank()

/**
 * Both are false when neither list has a full-refund row. A waiting row is used in place of one in
 * escrowReleases.
 */
val ContractJsonModel.borrowerSignedRefund: Boolean
    get() = escrowFullRefund?.borrowerSigned == true

val ContractJsonModel.lenderSignedRefund: Boolean
    get() = escrowFullRefund?.lenderSigned == true
