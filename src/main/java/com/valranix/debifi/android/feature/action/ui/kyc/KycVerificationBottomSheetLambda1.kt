/*
 * Wraps one call to KycVerificationBottomSheet in a class whose invoke is composable. It captures
 * every argument at construction, so the call can be passed around and run later inside
 * composition.
 */
package com.valranix.debifi.android.feature.action.ui.kyc

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valranix.debifi.android.common.ui.model.ContractField

internal class KycVerificationBottomSheetLambda1(
    private val title: String,
    private val subTitle: String,
    private val contractId: String,
    private val fields: List<ContractField>,
    private val kycFields: List<ContractField>,
    private val onClose: () -> Unit,
    private val onCopyContractId: () -> Unit,
    private val onConfirm: () -> Unit,
    private val errorText: String,
    private val modifier: Modifier,
    private val isKyb: Boolean,
    private val sheetState: SheetState
) {
    @Composable
    operator fun invoke() {
        // The arguments are passed by position, so their order must match the parameter order of
        // KycVerificationBottomSheet. Reordering either list could silently swap same-typed values
        // such as title and subTitle, or onClose and onConfirm.
        KycVerificationBottomSheet(
            title,
            subTitle,
            contractId,
            fields,
            kycFields,
            onClose,
            onCopyContractId,
            onConfirm,
            errorText,
            modifier,
            isKyb,
            sheetState
        )
    }
}
