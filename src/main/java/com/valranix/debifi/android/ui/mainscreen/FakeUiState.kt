/*
 * Builds a sample ContractUiModel for a given id, with every other field fixed, so distinct
 * placeholder contracts differ only by id.
 */
package com.valranix.debifi.android.ui.mainscreen

import com.valranix.debifi.android.feature.contract.model.ContractAction
import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.feature.contract.model.PaymentMethod
import com.valranix.debifi.android.feature.contract.model.UserRole
import com.valranix.debifi.android.feature.contract.ui.model.ContractUiModel

/**
 * Amount and apr are already formatted display strings, not numbers, so they are passed through as
 * they are.
 */
fun fakeContractUiModel(id: String) = ContractUiModel(
    id = id,
    state = ContractState.Unknown,
    userRole = UserRole.Borrower,
    amount = "1,200",
    currency = "USDT",
    paymentMethod = PaymentMethod.Product,
    durationInMonths = 6,
    apr = "12%",
    actions = listOf(ContractAction.SignContract, ContractAction.MakeDeposit),
    isIndividual = true,
)
