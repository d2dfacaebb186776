/*
 * Shows a square image for a contract, picked by its payment method and sized by the size
 * parameter, which defaults to 28dp.
 */
package com.valranix.debifi.android.feature.contract.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.contract.model.PaymentMethod
import com.valranix.debifi.android.feature.contract.ui.model.ContractUiModel

@Composable
fun ContractCardIcon(contract: ContractUiModel, modifier: Modifier = Modifier, size: Dp = 28.dp) {
    // The when yields a value and has no else branch, so Kotlin requires it to cover every
    // PaymentMethod subtype. A new subtype needs its own drawable here. A null contentDescription
    // marks the image as decorative to accessibility services.
    Image(
        painter =
            painterResource(
                when (contract.paymentMethod) {
                    is PaymentMethod.Bank -> R.drawable.coin_blue
                    is PaymentMethod.Blockchain -> R.drawable.coin_green
                    is PaymentMethod.Product -> R.drawable.card
                }
            ),
        contentDescription = null,
        modifier = modifier.size(size)
    )
}
