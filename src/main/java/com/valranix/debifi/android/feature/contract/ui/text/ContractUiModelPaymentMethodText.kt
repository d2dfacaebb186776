/*
 * Turns a contract's payment method into a display label and a pair of colors, choosing by its
 * PaymentMethod subtype. Blockchain labels are built from the token and chain names, while Bank
 * and Product labels come from string resources.
 */
package com.valranix.debifi.android.feature.contract.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.contract.model.PaymentMethod
import com.valranix.debifi.android.feature.contract.ui.model.ContractUiModel
import java.util.Locale

/**
 * Composable because stringResource needs a composition; token "usdc" on chain "ETHEREUM" gives
 * "USDC Ethereum".
 */
@Composable
fun ContractUiModel.paymentMethodText(): String = when (paymentMethod) {
    is PaymentMethod.Blockchain -> "${paymentMethod.token.uppercase()} ${paymentMethod.blockchain.lowercase().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }}"
    is PaymentMethod.Bank -> stringResource(R.string.payment_method_bank)
    is PaymentMethod.Product -> stringResource(R.string.payment_method_product)
}

/**
 * Bank and Product share one pair; only Blockchain's first color differs.
 */
fun ContractUiModel.paymentMethodColors(): Pair<Color, Color> = when (paymentMethod) {
    is PaymentMethod.Blockchain -> Color(0xFFCCF8BB) to Color(0xFF3A3A3C)
    is PaymentMethod.Bank       -> Color(0xFF54DDD6) to Color(0xFF3A3A3C)
    is PaymentMethod.Product    -> Color(0xFF54DDD6) to Color(0xFF3A3A3C)
}
