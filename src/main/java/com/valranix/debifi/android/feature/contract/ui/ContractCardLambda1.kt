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
 * Fixed borrower card in the KeyRequired state, offering only ProvideKey. Amount and rate are
 * preformatted strings shown as is. The callbacks are empty, so tapping does nothing.
 */
internal val ContractCardLambda1: @Composable (() -> Unit) = { ContractCard(
            contract = fakeContractUiModel("key-required").copy(
                state = ContractState.KeyRequired,
                role = UserRole.Borrower,
                amount = "90,000",
                currency = "USD",
                paymentMethod = PaymentMethod.Bank,
                termDays = 12,
                interestRate = "17%",
                availableActions = listOf(ContractAction.ProvideKey)
            ),
            onViewDetailsClick = {},
            onActionClick = {},
            modifier = Modifier.padding(16.dp)
        ) }
