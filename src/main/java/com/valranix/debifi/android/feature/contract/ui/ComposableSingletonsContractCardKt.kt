/*
 * Holds the fixed composable lambdas used by the contract card. Most entries wrap a shared
 * instance through composableLambdaInstance with a numeric key, and two are written out in full.
 * lambda_16 nests lambda_15 inside a Surface, and lambda_17 draws a ContractCard from a fake model
 * with set values. Every entry is built once, when the object is first touched, and then reused,
 * so callers share the same lambda objects across recompositions.
 */
package com.valranix.debifi.android.feature.contract.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.feature.contract.model.ContractAction
import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.feature.contract.model.PaymentMethod
import com.valranix.debifi.android.feature.contract.model.UserRole
import com.valranix.debifi.android.ui.mainscreen.fakeContractUiModel

/**
 * The referenced INSTANCE classes do not follow the lambda numbering: lambda_2 points at $12 and
 * lambda_10 at $2. Look up the class each entry names rather than assume that lambda_n maps to $n.
 */
object `ComposableSingletons$ContractCardKt` {
    /**
     * The first argument is a fixed key for this lambda's group. It must stay unique and stable,
     * since the runtime matches the lambda across recompositions by it. false marks the lambda as
     * not tracked, and the cast gives callers the plain composable function type.
     */
    internal val lambda_1: @Composable () -> Unit =
        composableLambdaInstance(531168566, false, `ComposableSingletons$ContractCardKt$1`.INSTANCE) as @Composable () -> Unit

    internal val lambda_2: @Composable () -> Unit =
        composableLambdaInstance(442626523, false, `ComposableSingletons$ContractCardKt$12`.INSTANCE) as @Composable () -> Unit

    internal val lambda_3: @Composable () -> Unit =
        composableLambdaInstance(-1279340649, false, `ComposableSingletons$ContractCardKt$17`.INSTANCE) as @Composable () -> Unit

    internal val lambda_4: @Composable () -> Unit =
        composableLambdaInstance(166914492, false, `ComposableSingletons$ContractCardKt$18`.INSTANCE) as @Composable () -> Unit

    internal val lambda_5: @Composable () -> Unit =
        composableLambdaInstance(-926338851, false, `ComposableSingletons$ContractCardKt$19`.INSTANCE) as @Composable () -> Unit

    internal val lambda_6: @Composable () -> Unit =
        composableLambdaInstance(-115896254, false, `ComposableSingletons$ContractCardKt$20`.INSTANCE) as @Composable () -> Unit

    internal val lambda_7: @Composable () -> Unit =
        composableLambdaInstance(2014227178, false, `ComposableSingletons$ContractCardKt$21`.INSTANCE) as @Composable () -> Unit

    internal val lambda_8: @Composable () -> Unit =
        composableLambdaInstance(-396503707, false, `ComposableSingletons$ContractCardKt$22`.INSTANCE) as @Composable () -> Unit

    internal val lambda_9: @Composable () -> Unit =
        composableLambdaInstance(-318260844, false, `ComposableSingletons$ContractCardKt$23`.INSTANCE) as @Composable () -> Unit

    internal val lambda_10: @Composable () -> Unit =
        composableLambdaInstance(-964344113, false, `ComposableSingletons$ContractCardKt$2`.INSTANCE) as @Composable () -> Unit

    internal val lambda_11: @Composable () -> Unit =
        composableLambdaInstance(96440922, false, `ComposableSingletons$ContractCardKt$3`.INSTANCE) as @Composable () -> Unit

    internal val lambda_12: @Composable () -> Unit =
        composableLambdaInstance(1646604885, false, `ComposableSingletons$ContractCardKt$4`.INSTANCE) as @Composable () -> Unit

    internal val lambda_13: @Composable () -> Unit =
        composableLambdaInstance(-27120611, false, `ComposableSingletons$ContractCardKt$5`.INSTANCE) as @Composable () -> Unit

    internal val lambda_14: @Composable () -> Unit =
        composableLambdaInstance(590428994, false, `ComposableSingletons$ContractCardKt$6`.INSTANCE) as @Composable () -> Unit

    internal val lambda_15: @Composable () -> Unit =
        composableLambdaInstance(2110766057, false, `ComposableSingletons$ContractCardKt$7`.INSTANCE) as @Composable () -> Unit

    /**
     * This lambda is held directly rather than through composableLambdaInstance, so it has no key
     * of its own. Surface supplies the Material background and content color around whatever
     * lambda_15 draws.
     */
    internal val lambda_16: @Composable () -> Unit = {
        Surface(content = lambda_15)
    }

    /**
     * Each call builds a fresh fake model in its "defaulted" form, then overrides it through copy
     * with positional arguments. Those values must stay in the order of the model's constructor,
     * or fields would mismatch or fail to compile. The two empty lambdas make both callbacks do
     * nothing, and the 16 dp padding surrounds the whole card.
     */
    internal val lambda_17: @Composable () -> Unit = {
        val fakeModel = fakeContractUiModel("defaulted")
        ContractCard(
            // the first property keeps the fake model's value
            fakeModel.copy(
                fakeModel.component1(),
                ContractState.LiquidationReview,
                UserRole.Lender,
                "120,000",
                "EUR",
                PaymentMethod.Bank,
                24,
                "14.7%",
                listOf(
                    ContractAction.ProvideLiquidationRefundAddress,
                    ContractAction.SignLiquidationRelease
                )
            ),
            {},
            {},
            Modifier.padding(16.dp)
        )
    }

    internal val lambda_18: @Composable () -> Unit =
        composableLambdaInstance(946834265, false, `ComposableSingletons$ContractCardKt$10`.INSTANCE) as @Composable () -> Unit

    internal val lambda_19: @Composable () -> Unit =
        composableLambdaInstance(-995717054, false, `ComposableSingletons$ContractCardKt$11`.INSTANCE) as @Composable () -> Unit

    internal val lambda_20: @Composable () -> Unit =
        composableLambdaInstance(1079636733, false, `ComposableSingletons$ContractCardKt$13`.INSTANCE) as @Composable () -> Unit

    internal val lambda_21: @Composable () -> Unit =
        composableLambdaInstance(-848707572, false, `ComposableSingletons$ContractCardKt$14`.INSTANCE) as @Composable () -> Unit

    internal val lambda_22: @Composable () -> Unit =
        composableLambdaInstance(-89024015, false, `ComposableSingletons$ContractCardKt$15`.INSTANCE) as @Composable () -> Unit

    internal val lambda_23: @Composable () -> Unit =
        composableLambdaInstance(1375363414, false, `ComposableSingletons$ContractCardKt$16`.INSTANCE) as @Composable () -> Unit
}
