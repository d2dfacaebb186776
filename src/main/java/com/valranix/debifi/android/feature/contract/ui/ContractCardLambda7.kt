/*
 * Renders one ContractCard for a borrower contract that awaits confirmation of a partial
 * repayment, paid in ETH on Ethereum. It copies fields over the fakeContractUiModel base and
 * passes the result to ContractCard with empty callbacks. Unlike the other actions, the
 * partial-repayment action carries its own payment id and amount.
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

internal object ContractCardLambda7 {
    @Composable
    operator fun invoke() {
        val model = fakeContractUiModel("partial-repayment").copy(
            state = ContractState.RepaymentPartialConfirmationRequired,
            userRole = UserRole.Borrower,
            amount = "60,000",
            currency = "USD",
            paymentMethod = PaymentMethod.Blockchain(
                token = "ETH",
                address = "0x000000000000000000000000000000000000dead",
                blockchain = "Ethereum",
            ),
            durationInMonths = 36,
            apr = "9.8%",
            actions =
                listOf(
                    ContractAction.ConfirmPartialRepayment(
                        paymentId = "payment-123",
                        amount = BigDecimal("15000"),
                    ),
                    ContractAction.MakeRepayment,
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
