package com.valranix.debifi.android.feature.contract.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.feature.contract.model.ContractAction
import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.feature.contract.model.PaymentMethod
import com.valranix.debifi.android.feature.contract.model.UserRole
import com.valranix.debifi.android.ui.mainscreen.fakeContractUiModel

/**
 * Preview showing multiple contract cards in a list.
 */
@Preview(showBackground = true)
@Composable
private fun ContractCard_MultipleStates_Preview() {
    // Each card copies fakeContractUiModel with its own id so the three models stay distinct.
    // The two empty lambdas are the card's callbacks, so taps do nothing here. The cards cover one
    // action (borrower), two actions (lender) and an empty action list (Completed), so the card's
    // layout can be checked with a varying number of actions.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // InProgress - Borrower
        ContractCard(
            contract = fakeContractUiModel(id = "multiple-1").copy(
                userRole = UserRole.Borrower,
                state = ContractState.InProgress,
                amount = "50,000",
                currency = "USD",
                paymentMethod = PaymentMethod.Bank,
                durationInMonths = 12,
                apr = "10.5%",
                actions = listOf(ContractAction.MakeRepayment),
            ),
            {},
            {},
        )
        
        // InProgress - Lender
        ContractCard(
            contract = fakeContractUiModel(id = "multiple-2").copy(
                userRole = UserRole.Lender,
                state = ContractState.InProgress,
                amount = "30,000",
                currency = "EUR",
                paymentMethod = PaymentMethod.Product,
                durationInMonths = 18,
                apr = "8.2%",
                actions = listOf(ContractAction.MakeDeposit, ContractAction.SignContract),
            ),
            {},
            {},
        )
        
        // Completed
        ContractCard(
            contract = fakeContractUiModel(id = "multiple-3").copy(
                userRole = UserRole.Borrower,
                state = ContractState.Completed,
                amount = "25,000",
                currency = "USD",
                paymentMethod = PaymentMethod.Bank,
                durationInMonths = 6,
                apr = "12.0%",
                actions = emptyList(),
            ),
            {},
            {},
        )
    }
}
