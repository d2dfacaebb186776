/*
 * Connects the sheet's first step to the confirmation step. It forwards the contract data and
 * callbacks to ProvideKycLinkBorrowerContent. It also turns a tap on start verification into
 * setting the shared showConfirmDialog state to true.
 */
package com.valranix.debifi.android.feature.action.ui.kyc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valranix.debifi.android.common.ui.model.ContractField

internal class KycVerificationBottomSheetContent(
    private val title: String,
    private val subTitle: String,
    private val contractId: String,
    private val fields: List<ContractField>,
    private val kycFields: List<ContractField>,
    private val onClose: () -> Unit,
    private val onCopyContractId: () -> Unit,
    private val errorText: String,
    private val isKyb: Boolean,
    private val showConfirmDialog: MutableState<Boolean>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Only this tap sets the flag to true, and the confirmation column clears it. Both classes
        // must therefore receive the same MutableState instance for the switch between steps to
        // work.
        ProvideKycLinkBorrowerContent(
            title,
            subTitle,
            contractId,
            fields,
            kycFields,
            onTapStartVerification = { showConfirmDialog.value = true },
            onClose = onClose,
            onCopyContractId = onCopyContractId,
            errorText = errorText,
            isKyb = isKyb
        )
    }
}
