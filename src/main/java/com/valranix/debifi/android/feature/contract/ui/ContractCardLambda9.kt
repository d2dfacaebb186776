/*
 * Renders one ContractCard for an in-progress borrower contract paid in USDT on Ethereum, offering
 * a repayment and a loan-received confirmation. The base model from fakeContractUiModel is
 * overridden field by field with copy, then shown with callbacks that do nothing.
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
import java.math.BigDecimal

internal object ContractCardLambda9 {
    @Composable
    operator fun invoke() {
        val model = fakeContractUiModel("active-borrower").copy(
            state = ContractState.InProgress,
            userRole = UserRole.Borrower,
            amount = "50,000",
            currency = "USD",
            paymentMethod = PaymentMethod.Blockchain(
                token = "USDT",
                address = "0x000000000000000000000000000000000000dead",
                blockchain = "Ethereum",
            ),
            durationInMonths = 24,
            apr = "12.5%",
            actions =
                listOf(
                    ContractAction.MakeRepayment,
                    ContractAction.ConfirmLoanReceived(paymentId = "123", amount = BigDecimal.ONE, null),
                ),
        )

        ContractCard(
            contract = model,
            onActionClick = {},
            onContractClick = {},
            modifier = Modifier.padding(16.dp),
        )
    }
}
