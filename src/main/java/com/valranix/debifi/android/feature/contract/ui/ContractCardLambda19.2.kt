/*
 * Builds one borrower contract card in the RefundAddressRequired state, paid by bank, for the
 * refund-process preview to wrap in a Surface.
 */
package com.valranix.debifi.android.feature.contract.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.feature.contract.model.ContractAction
import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.feature.contract.model.PaymentMethod
import com.valranix.debifi.android.feature.contract.model.UserRole
import com.valranix.debifi.android.ui.mainscreen.fakeContractUiModel

/**
 * Contract card in the refund process.
 */
@Composable
internal fun ContractCard_RefundProcess_Content() {
    // The model copies fakeContractUiModel under its own id and lists two actions,
    // ProvideRefundAddress then SignRefund; both callbacks are empty lambdas so taps do nothing,
    // and the 16 dp padding comes through the modifier rather than a wrapping layout.
    ContractCard(
        contract = fakeContractUiModel(id = "refund-process").copy(
            userRole = UserRole.Borrower,
            state = ContractState.RefundAddressRequired,
            amount = "75,000",
            currency = "EUR",
            apr = "11.2%",
            durationInMonths = 18,
            paymentMethod = PaymentMethod.Bank,
            actions = listOf(
                ContractAction.ProvideRefundAddress,
                ContractAction.SignRefund,
            ),
        ),
        {},
        {},
        modifier = Modifier.padding(16.dp),
    )
}
