/*
 * Builds nine fixed rows of step-by-step instructions, each a composable body meant to run inside
 * a FlowRow, that guide the user through menu choices, key presses and holding the phone near the
 * hardware device for an NFC transfer. The init block wraps each body with
 * composableLambdaInstance under its own integer key and stores the result in a private field, and
 * the matching getter returns that same instance. The object is initialized on first access, so
 * every field is assigned before any getter can hand it out. Callers therefore reuse one instance
 * per row and do not allocate a new lambda on each recomposition.
 */
package com.valranix.debifi.android.feature.action.ui.provideKeyNfc

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.feature.action.ui.instruction.ArrowInstructionText
import com.valranix.debifi.android.feature.action.ui.instruction.IconAchieved
import com.valranix.debifi.android.feature.action.ui.instruction.IconArrowSubsequent
import com.valranix.debifi.android.feature.action.ui.instruction.InstructionSimpleText
import com.valranix.debifi.android.feature.action.ui.instruction.InstructionText
import com.valranix.debifi.android.feature.action.ui.instruction.KeyPadDigit
import com.valranix.debifi.android.feature.action.ui.instruction.QButton

// Shared instruction rows of the NFC key screen, each held once as a keyed composable lambda.
internal object `ComposableSingletons$ProvideKeyNfcScreenKt` {
    private var lambda_1: Function3<FlowRowScope, Composer, Int, Unit>

    private var lambda_2: Function3<FlowRowScope, Composer, Int, Unit>

    private var lambda_3: Function3<FlowRowScope, Composer, Int, Unit>

    private var lambda_4: Function3<FlowRowScope, Composer, Int, Unit>

    private var lambda_5: Function3<FlowRowScope, Composer, Int, Unit>

    private var lambda_6: Function3<FlowRowScope, Composer, Int, Unit>

    private var lambda_7: Function3<FlowRowScope, Composer, Int, Unit>

    private var lambda_8: Function3<FlowRowScope, Composer, Int, Unit>

    private var lambda_9: Function3<FlowRowScope, Composer, Int, Unit>

    /**
     * Each getter returns the stored instance unchanged, so repeated calls yield the identical
     * object.
     */
    internal fun getLambda_1(): Function3<FlowRowScope, Composer, Int, Unit> {
        return lambda_1
    }

    internal fun getLambda_2(): Function3<FlowRowScope, Composer, Int, Unit> {
        return lambda_2
    }

    internal fun getLambda_3(): Function3<FlowRowScope, Composer, Int, Unit> {
        return lambda_3
    }

    internal fun getLambda_4(): Function3<FlowRowScope, Composer, Int, Unit> {
        return lambda_4
    }

    internal fun getLambda_5(): Function3<FlowRowScope, Composer, Int, Unit> {
        return lambda_5
    }

    internal fun getLambda_6(): Function3<FlowRowScope, Composer, Int, Unit> {
        return lambda_6
    }

    internal fun getLambda_7(): Function3<FlowRowScope, Composer, Int, Unit> {
        return lambda_7
    }

    internal fun getLambda_8(): Function3<FlowRowScope, Composer, Int, Unit> {
        return lambda_8
    }

    internal fun getLambda_9(): Function3<FlowRowScope, Composer, Int, Unit> {
        return lambda_9
    }

    /**
     * Each step pairs one content body with one distinct key. Copying a block without changing its
     * key would give two rows the same identity in the composition.
     */
    init {
        // Renders a two-step menu path and ends on an arrow, so the row leads into whatever row
        // the caller places after it.
        val content1: @Composable FlowRowScope.() -> Unit = {
            ArrowInstructionText("Advanced/Tools")
            IconArrowSubsequent()
            ArrowInstructionText("Export Wallet")
            IconArrowSubsequent()
        }
        // The first argument is the group key and the second disables tracking. The cast narrows
        // the returned lambda to the Function3 shape that the field holds.
        lambda_1 = composableLambdaInstance(
            -2095309247,
            false,
            content1
        ) as Function3<FlowRowScope, Composer, Int, Unit>

        // A single small key label drawn at 12.dp.
        val content2: @Composable FlowRowScope.() -> Unit = {
            QButton("enter", size = 12.dp)
        }
        lambda_2 = composableLambdaInstance(
            -959792071,
            false,
            content2
        ) as Function3<FlowRowScope, Composer, Int, Unit>

        // The quoted label and the drawn key both show the same digit, so change them together.
        val content3: @Composable FlowRowScope.() -> Unit = {
            InstructionText("Press (1)")
            IconArrowSubsequent()
            QButton("1")
        }
        lambda_3 = composableLambdaInstance(
            -1505605086,
            false,
            content3
        ) as Function3<FlowRowScope, Composer, Int, Unit>

        // The final hint overrides the default styling with onSurface text on a transparent
        // background. The colour is read from MaterialTheme each time the row composes, so it
        // follows the current theme.
        val content4: @Composable FlowRowScope.() -> Unit = {
            IconArrowSubsequent()
            InstructionText("Account number:")
            IconArrowSubsequent()
            InstructionText(
                "Leave blank",
                color = MaterialTheme.colorScheme.onSurface,
                backgroundColor = Color.Transparent
            )
            IconArrowSubsequent()
            IconAchieved()
        }
        lambda_4 = composableLambdaInstance(
            2051264058,
            false,
            content4
        ) as Function3<FlowRowScope, Composer, Int, Unit>

        // Starts with an arrow, so it reads as the continuation of an earlier row rather than a
        // standalone step.
        val content5: @Composable FlowRowScope.() -> Unit = {
            IconArrowSubsequent()
            InstructionText("Generating...")
        }
        lambda_5 = composableLambdaInstance(
            915746882,
            false,
            content5
        ) as Function3<FlowRowScope, Composer, Int, Unit>

        // Shows keypad digit 3 inline between plain text pieces, then points on to the NFC option.
        val content6: @Composable FlowRowScope.() -> Unit = {
            InstructionSimpleText("Press")
            KeyPadDigit(3)
            InstructionSimpleText("on ColdCard keyboard")
            IconArrowSubsequent()
            InstructionText("NFC")
        }
        lambda_6 = composableLambdaInstance(
            1099930610,
            false,
            content6
        ) as Function3<FlowRowScope, Composer, Int, Unit>

        // The three text pieces are separate items, so the FlowRow can wrap between them on narrow
        // screens. The row ends on keypad digit 8.
        val content7: @Composable FlowRowScope.() -> Unit = {
            IconArrowSubsequent()
            InstructionSimpleText("Check where NFC chip is placed on")
            InstructionSimpleText("your mobile and hold that part of the")
            InstructionSimpleText("device close to ColdCard's button")
            KeyPadDigit(8)
        }
        lambda_7 = composableLambdaInstance(
            2109523689,
            false,
            content7
        ) as Function3<FlowRowScope, Composer, Int, Unit>

        // Has the same layout as the keypad-3 row, but shows a labelled 12.dp key instead of a
        // digit.
        val content8: @Composable FlowRowScope.() -> Unit = {
            InstructionSimpleText("Press")
            QButton("nfc", size = 12.dp)
            InstructionSimpleText("on Q's keyboard")
            IconArrowSubsequent()
            InstructionText("NFC")
        }
        lambda_8 = composableLambdaInstance(
            1609914139,
            false,
            content8
        ) as Function3<FlowRowScope, Composer, Int, Unit>

        // Uses the same wording as the keypad-8 row except for the last phrase, and it shows no
        // key digit at the end.
        val content9: @Composable FlowRowScope.() -> Unit = {
            IconArrowSubsequent()
            InstructionSimpleText("Check where NFC chip is placed on")
            InstructionSimpleText("your mobile and hold that part of the")
            InstructionSimpleText("device close to ColdCard's screen")
        }
        lambda_9 = composableLambdaInstance(
            1166254162,
            false,
            content9
        ) as Function3<FlowRowScope, Composer, Int, Unit>
    }
}
