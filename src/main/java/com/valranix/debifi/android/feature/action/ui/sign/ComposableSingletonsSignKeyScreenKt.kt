/*
 * Renders the sign-key screen at design time from fixed sample data, with no view model or
 * navigation behind it. The data is six contract fields, a sample ColdCard MK4 key source, and a
 * full-refund sign type with a refund-signature-required contract state. Every callback is a no-op
 * lambda, so taps in the preview do nothing.
 */
package com.valranix.debifi.android.feature.action.ui.sign

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.valranix.debifi.android.common.ui.model.ContractField
import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.feature.contract.model.PaymentMethod
import com.valranix.debifi.android.feature.key.model.KeySource

@Composable
private fun SignKeyScreenPreview() {
    val fields = listOf(
        ContractField.LenderName(lenderName = "Bitfinex"),
        ContractField.Amount(amount = "50,000 USDT"),
        ContractField.Duration(month = 4),
        ContractField.AccruedInterests(amount = "2,000 USD", percentage = 12.toBigDecimal()),
        ContractField.PaymentType(payment = PaymentMethod.Bank),
        ContractField.Collateral(
            error = false,
            sourceAmount = "2.381",
            quoteAmount = "71,429 USD",
            percentage = 70.toBigDecimal()
        ),
    )

    val keySource = KeySource(
        type = KeySource.Type.ColdCardMk4,
        seed = "12",
        account = 1,
        name = "ColdCard MK4",
        derivation = "1234TF38"
    )

    SignKeyScreen(
        contractId = "1ef75803-8334-61a0-a1a5-6e3c22cc2510",
        fields = fields,
        keySource = keySource,
        cycleNumber = 2,
        sign = SignType.FullRefund,
        actor = "LENDER",
        contractState = ContractState.RefundSignatureRequired,
        upPress = {},
        onPsbt = {},
        onScan = {},
        onChange = {}
    )
}

@Composable
@Preview
private fun SurfacePreview() {
    Surface { SignKeyScreenPreview() }
}
