package com.valranix.debifi.android.feature.contract.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.feature.contract.model.PaymentMethod
import com.valranix.debifi.android.feature.contract.model.UserRole
import com.valranix.debifi.android.ui.mainscreen.fakeContractUiModel

/**
 * Preview showing a contract card on a surface.
 */
@Preview(showBackground = true)
@Composable
private fun ContractCard_DarkTheme_Preview() {
    // No theme is set here, so Surface takes its colours from whatever theme is in effect.
    // actions keeps whatever default fakeContractUiModel supplies.
    Surface {
        ContractCard(
            contract = fakeContractUiModel(id = "dark-theme-demo").copy(
                state = ContractState.LoanRequired,
                userRole = UserRole.Lender,
                amount = "25,000",
                currency = "USD",
                apr = "12.5%",
                durationInMonths = 12,
                paymentMethod = PaymentMethod.Bank,
            ),
            {},
            {},
        )
    }
}
