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
 * Lender card in progress, offering only ConfirmRepayment, with a three-month term, the shortest
 * here, and a decimal rate string. The callbacks are empty, so tapping does nothing.
 */
internal val ContractCardLambda21: @Composable (() -> Unit) = { ContractCard(
            contract = fakeContractUiModel("short-term").copy(
                state = ContractState.InProgress,
                userRole = UserRole.Lender,
                amount = "5,000",
                currency = "USD",
                paymentMethod = PaymentMethod.Bank,
                durationInMonths = 3,
                apr = "22.9%",
                actions = listOf(ContractAction.ConfirmRepayment)
            ),
            onContractClick = {},
            onActionClick = {},
            modifier = Modifier.padding(16.dp)
        ) }
