/*
 * Builds one lender contract card in the DepositRequired state, paid through a Blockchain payment
 * method with token, address and chain set, for the deposit-required preview to wrap.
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
 * Contract card with a deposit required.
 */
@Composable
internal fun ContractCard_DepositRequired_Content() {
    // The model copies fakeContractUiModel under its own id and overrides the shown fields,
    // listing MakeDeposit then SignFee; both callbacks are empty lambdas, so taps do nothing.
    ContractCard(
        contract = fakeContractUiModel(id = "deposit-required").copy(
            userRole = UserRole.Lender,
            state = ContractState.DepositRequired,
            amount = "100,000",
            currency = "USD",
            apr = "8.5%",
            durationInMonths = 24,
            paymentMethod = PaymentMethod.Blockchain(
                token = "USDC",
                address = "0x000000000000000000000000000000000000dead",
                blockchain = "Polygon",
            ),
            actions = listOf(ContractAction.MakeDeposit, ContractAction.SignFee),
        ),
        {},
        {},
        modifier = Modifier.padding(16.dp),
    )
}
