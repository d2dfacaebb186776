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
    // Internal rather than private so ContractCard_DepositRequired_Preview in another file can
    // reuse it. This is the only card here with a Blockchain payment method, which carries its own
    // asset, address and network.
    ContractCard(
        model = fakeContractUiModel(driftId = "deposit-required").copy(
            userRole = UserRole.Lender,
            contractState = ContractState.DepositRequired,
            amount = "100,000",
            asset = "USD",
            interestRate = "8.5%",
            duration = 24,
            paymentMethod = PaymentMethod.Blockchain(
                asset = "USDC",
                address = "0x000000000000000000000000000000000000dead",
                network = "Polygon",
            ),
            availableActions = listOf(ContractAction.MakeDeposit, ContractAction.SignFee),
        ),
        {},
        {},
        modifier = Modifier.padding(16.dp),
    )
}
