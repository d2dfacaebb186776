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
    // Each card copies fakeContractUiModel with its own driftId so the three models stay distinct.
    // The two empty lambdas are the card's callbacks, so taps do nothing here. The cards cover one
    // action (borrower), two actions (lender) and an empty action list (Completed), so the card's
    // layout can be checked with a varying number of actions.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // InProgress - Borrower
        ContractCard(
            model = fakeContractUiModel(driftId = "multiple-1").copy(
                userRole = UserRole.Borrower,
                contractState = ContractState.InProgress,
                amount = "50,000",
                asset = "USD",
                paymentMethod = PaymentMethod.Bank,
                duration = 12,
                interestRate = "10.5%",
                availableActions = listOf(ContractAction.MakeRepayment),
            ),
            {},
            {},
        )
        
        // InProgress - Lender
        ContractCard(
            model = fakeContractUiModel(driftId = "multiple-2").copy(
                userRole = UserRole.Lender,
                contractState = ContractState.InProgress,
                amount = "30,000",
                asset = "EUR",
                paymentMethod = PaymentMethod.Product,
                duration = 18,
                interestRate = "8.2%",
                availableActions = listOf(ContractAction.MakeDeposit, ContractAction.SignContract),
            ),
            {},
            {},
        )
        
        // Completed
        ContractCard(
            model = fakeContractUiModel(driftId = "multiple-3").copy(
                userRole = UserRole.Borrower,
                contractState = ContractState.Completed,
                amount = "25,000",
                asset = "USD",
                paymentMethod = PaymentMethod.Bank,
                duration = 6,
                interestRate = "12.0%",
                availableActions = emptyList(),
            ),
            {},
            {},
        )
    }
}
