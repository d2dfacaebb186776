/*
 * Submits a signed escrow release for a contract. It maps the sign type to the action string the
 * repository takes and throws on an error result.
 */
package com.valranix.debifi.android.feature.action.useCase

import com.valranix.debifi.android.common.api.throwIfError
import com.valranix.debifi.android.feature.action.ui.sign.SignType
import com.valranix.debifi.android.repository.ContractsRepository
import javax.inject.Inject

class SignTransaction @Inject constructor(
    private val contractsRepository: ContractsRepository
) {

    suspend operator fun invoke(
        contractId: String,
        signType: SignType,
        totpCode: String,
        signedPsbt: String
    ) {

        // This when is used as a value, so it must cover every SignType, and each new type needs
        // its own action string here.
        val action = when (signType) {
            SignType.OriginationFee -> "origination_fee"
            SignType.FullRefund -> "full_refund"
            SignType.LiquidationRelease -> "ltv_liquidation_release"
            SignType.LiquidationRefund -> "ltv_liquidation_refund"
            SignType.RepaymentOverdueLiquidationRelease -> "repayment_overdue_liquidation_release"
        }

        // Empty or whitespace-only input is sent as null.
        val psbt = if(signedPsbt.isBlank()) null else signedPsbt

        contractsRepository.signEscrowRelease(contractId, action, totpCode, psbt)
            .throwIfError()

    }

}
