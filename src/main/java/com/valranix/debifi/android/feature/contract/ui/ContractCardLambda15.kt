/*
 * Renders one ContractCard for a completed borrower contract paid by bank, with no actions. The
 * model is the fakeContractUiModel output with fields replaced through copy.
 */
package com.valranix.debifi.android.feature.contract.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.feature.contract.model.PaymentMethod
import com.valranix.debifi.android.feature.contract.model.UserRole
import com.valranix.debifi.android.ui.mainscreen.fakeContractUiModel

internal object ContractCardLambda15 {
    @Composable
    operator fun invoke() {
        val model = fakeContractUiModel("completed").copy(
            state = ContractState.Completed,
            userRole = UserRole.Borrower,
            amount = "75,000",
            currency = "USD",
            paymentMethod = PaymentMethod.Bank,
            durationInMonths = 18,
            apr = "9.8%",
            actions = emptyList(),
        )

        // The callbacks are no-ops, so the card cannot be acted on here.
        ContractCard(
            contract = model,
            onActionClick = {},
            onContractClick = {},
            modifier = Modifier.padding(16.dp),
        )
    }
}
