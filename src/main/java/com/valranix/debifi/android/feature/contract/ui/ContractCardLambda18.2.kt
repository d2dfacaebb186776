/*
 * Shows the deposit-required card content inside a Material 3 Surface as a Compose preview.
 */
package com.valranix.debifi.android.feature.contract.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview showing contract with deposit required.
 */
@Preview(showBackground = true)
@Composable
private fun ContractCard_DepositRequired_Preview() {
    // Surface supplies the themed background behind the card.
    Surface {
        ContractCard_DepositRequired_Content()
    }
}
