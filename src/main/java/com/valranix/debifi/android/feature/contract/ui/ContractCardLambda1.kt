/*
 * Builds a composable ContractCard sample for a borrower whose contract is in the KeyRequired
 * state, starting from fakeContractUiModel("key-required") and overriding its fields through copy,
 * so any field not listed keeps the fake model's value.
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
 * The callbacks are empty lambdas, so tapping the card or its single ProvideKey action does
 * nothing; the 16 dp padding keeps the card inset within the Surface that ContractCardLambda2
 * wraps it in.
 */
internal val ContractCardLambda1: @Composable (() -> Unit) = { ContractCard(
            contract = fakeContractUiModel("key-required").copy(
                state = ContractState.KeyRequired,
                userRole = UserRole.Borrower,
                amount = "90,000",
                currency = "USD",
                paymentMethod = PaymentMethod.Bank,
                durationInMonths = 12,
                apr = "17%",
                actions = listOf(ContractAction.ProvideKey)
            ),
            onContractClick = {},
            onActionClick = {},
            modifier = Modifier.padding(16.dp)
        ) }
