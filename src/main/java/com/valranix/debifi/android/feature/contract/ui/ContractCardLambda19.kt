/*
 * Builds a composable ContractCard sample for a borrower with an InProgress contract, taking
 * fakeContractUiModel("high-amount") and replacing fields through copy, so any field not listed
 * keeps the fake model's value.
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
 * Amount and APR are strings passed through as written; a 60-month term, a Blockchain payment
 * method built from three strings and a lone MakeRepayment action set this card apart from the
 * Bank-paid samples.
 */
internal val ContractCardLambda19: @Composable (() -> Unit) = { ContractCard(
            contract = fakeContractUiModel("high-amount").copy(
                state = ContractState.InProgress,
                userRole = UserRole.Borrower,
                amount = "1,000,000",
                currency = "USD",
                paymentMethod = PaymentMethod.Blockchain("WBTC", "0x000000000000000000000000000000000000dead", "Ethereum"),
                durationInMonths = 60,
                apr = "6.5%",
                actions = listOf(ContractAction.MakeRepayment)
            ),
            onContractClick = {},
            onActionClick = {},
            modifier = Modifier.padding(16.dp)
        ) }
