/*
 * Renders one ContractCard for an in-progress contract seen by a lender, paid by bank transfer and
 * offering two actions. It takes the base model from fakeContractUiModel, overrides fields with
 * copy, then hands the result to ContractCard with callbacks that do nothing.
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

internal object ContractCardLambda11 {
    @Composable
    operator fun invoke() {
        // Fields not named in copy keep whatever values fakeContractUiModel returns for this id.
        val model = fakeContractUiModel("active-lender").copy(
            state = ContractState.InProgress,
            userRole = UserRole.Lender,
            amount = "150,000",
            currency = "EUR",
            paymentMethod = PaymentMethod.Bank,
            durationInMonths = 36,
            apr = "8.9%",
            actions =
                listOf(
                    ContractAction.TransferLoan,
                    ContractAction.ConfirmRepayment,
                ),
        )

        // Both callbacks are empty, so tapping an action or the card has no effect here.
        ContractCard(
            contract = model,
            onActionClick = {},
            onContractClick = {},
            modifier = Modifier.padding(16.dp),
        )
    }
}
