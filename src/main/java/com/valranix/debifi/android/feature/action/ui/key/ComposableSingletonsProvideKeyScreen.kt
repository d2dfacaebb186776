/*
 * Holds six fixed composable lambdas that draw ProvideKeyScreen with one identical sample
 * contract: three screen variants, each followed by a lambda that wraps it in a Material3 Surface.
 * The variants differ only in their third and fourth arguments. Every callback argument is an
 * empty lambda, so interactions on these screens do nothing. The Surface wrappers refer to the
 * plain variants by property, so each variant's content is written once.
 */
package com.valranix.debifi.android.feature.action.ui.key

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.valranix.debifi.android.common.ui.model.ContractField
import com.valranix.debifi.android.feature.contract.model.PaymentMethod
import com.valranix.debifi.android.feature.key.model.KeySource

/**
 * Compose compiler creates singletons for the Composable functions which don't have any captured
 * variables. This allows them to not be re-created on every recomposition. This is the same
 * behavior as the Kotlin compiler does for normal function expression by default.
 */
internal object `ComposableSingletons$ProvideKeyScreenKt` {
    /**
     * Baseline variant with a null third argument and a false fourth argument. Its six-field list
     * is repeated exactly in lambda-3 and lambda-5, so changing the sample data in only one of
     * them would make the variants no longer comparable.
     */
    internal val `lambda-1`: @Composable () -> Unit = @Composable {
        ProvideKeyScreen(
            "1ef75803-8334-61a0-a1a5-6e3c22cc2510",
            listOf(
                ContractField.LenderName("Bitfinex"),
                ContractField.Amount("50,000 USDT"),
                ContractField.Duration(4),
                ContractField.AccruedInterests("2,000 USD", 12.toBigDecimal()),
                ContractField.PaymentType(PaymentMethod.Bank),
                ContractField.Collateral(false, "2.381", "71,429 USD", 70.toBigDecimal()),
            ),
            null,
            false,
            {},
            {},
            {},
            {},
        )
    }

    /**
     * Passes lambda-1 as the Surface content, so the screen is drawn over the Surface background
     * and inherits its content colour.
     */
    internal val `lambda-2`: @Composable () -> Unit = @Composable {
        Surface(content = `lambda-1`)
    }

    /**
     * Matches lambda-1 except that the fourth argument is true, which isolates the effect of that
     * flag.
     */
    internal val `lambda-3`: @Composable () -> Unit = @Composable {
        ProvideKeyScreen(
            "1ef75803-8334-61a0-a1a5-6e3c22cc2510",
            listOf(
                ContractField.LenderName("Bitfinex"),
                ContractField.Amount("50,000 USDT"),
                ContractField.Duration(4),
                ContractField.AccruedInterests("2,000 USD", 12.toBigDecimal()),
                ContractField.PaymentType(PaymentMethod.Bank),
                ContractField.Collateral(false, "2.381", "71,429 USD", 70.toBigDecimal()),
            ),
            null,
            true,
            {},
            {},
            {},
            {},
        )
    }

    internal val `lambda-4`: @Composable () -> Unit = @Composable {
        Surface(content = `lambda-3`)
    }

    /**
     * Passes a non-null KeySource with the fourth argument false, so it differs from lambda-1 only
     * in the third argument.
     */
    internal val `lambda-5`: @Composable () -> Unit = @Composable {
        ProvideKeyScreen(
            "1ef75803-8334-61a0-a1a5-6e3c22cc2510",
            listOf(
                ContractField.LenderName("Bitfinex"),
                ContractField.Amount("50,000 USDT"),
                ContractField.Duration(4),
                ContractField.AccruedInterests("2,000 USD", 12.toBigDecimal()),
                ContractField.PaymentType(PaymentMethod.Bank),
                ContractField.Collateral(false, "2.381", "71,429 USD", 70.toBigDecimal()),
            ),
            KeySource(KeySource.Type.ColdCardQ),
            false,
            {},
            {},
            {},
            {},
        )
    }

    /**
     * Wraps lambda-5 in a Surface, in the same way lambda-2 and lambda-4 wrap the other two
     * variants.
     */
    internal val `lambda-6`: @Composable () -> Unit = @Composable {
        Surface(content = `lambda-5`)
    }
}
