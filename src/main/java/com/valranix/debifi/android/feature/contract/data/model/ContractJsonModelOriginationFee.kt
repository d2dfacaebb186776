/*
 * Derives whether each party has signed the origination-fee escrow row.
 */
package com.valranix.debifi.android.feature.contract.data.model

/** Origination-fee escrow row from the waiting escrow releases. */
val ContractJsonModel.escrowOriginationFee: ContractJsonModel.WaitingEscrowRelease?
    get() = waitingEscrowReleases?.firstOrNull { it.kind == "origination_fee" }

/**
 * False when the row or its borrowerSigned value is missing; only an explicit true counts as
 * signed.
 */
val ContractJsonModel.borrowerSignedOriginationFee: Boolean
    get() = escrowOriginationFee?.borrowerSigned == true

val ContractJsonModel.lenderSignedOriginationFee: Boolean
    get() = escrowOriginationFee?.lenderSigned == true
