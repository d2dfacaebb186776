/*
 * Finds the LTV liquidation refund and release rows among the waiting escrow releases; each is
 * null when the list is absent or has no row of that kind.
 */
package com.valranix.debifi.android.feature.contract.data.model

val ContractJsonModel.liquidationRefundEscrow: ContractJsonModel.WaitingEscrowRelease?
    get() = waitingEscrowReleases?.firstOrNull { it.kind == "ltv_liquidation_refund" }

val ContractJsonModel.liquidationReleaseEscrow: ContractJsonModel.WaitingEscrowRelease?
    get() = waitingEscrowReleases?.firstOrNull { it.kind == "ltv_liquidation_release" }
