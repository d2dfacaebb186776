/*
 * Renders one ContractCard for a borrower whose contract awaits signing, paid on chain in BTC and
 * offering signing and KYC actions. The model is the fakeContractUiModel base with fields replaced
 * through copy, and it is shown with callbacks that do nothing.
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

internal object ContractCardLambda13 {
    @Composable
    operator fun invoke() {
        val model = fakeContractUiModel("sign-required").copy(
            state = ContractState.SignRequired,
            userRole = UserRole.Borrower,
            amount = "25,000",
            currency = "USD",
            paymentMethod = PaymentMethod.Blockchain(
                token = "BTC",
                address = "1A1zP1eP5QGefi2DMPTfTL5SLmv7DivfNa",
                blockchain = "Bitcoin",
            ),
            durationInMonths = 6,
            apr = "15.2%",
            actions =
                listOf(
                    ContractAction.SignContract,
                    ContractAction.AcceptKyc,
                ),
        )

        // Empty callbacks mean that neither the actions nor a tap on the card has any effect in
        // this rendering.
        ContractCard(
            contract = model,
            onActionClick = {},
            onContractClick = {},
            modifier = Modifier.padding(16.dp),
        )
    }
}
