/*
 * Draws a reusable email entry screen inside DebScreen: a title, an email field, a main button and
 * a row of fixed notices. The composable holds no state of its own. The caller supplies the email
 * text and the error text, and receives each edit through onEmailChange. Pressing the button and
 * finishing input from the keyboard both call the same onAction, so submit logic lives in one
 * place.
 */
package com.valranix.debifi.android.ui.common

import android.content.Context
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.valranix.debifi.android.R
import com.valranix.debifi.android.ui.design.BulletText
import com.valranix.debifi.android.ui.design.DebScreen
import com.valranix.debifi.android.ui.design.DebSimpleLogo
import com.valranix.debifi.android.ui.design.DebSpacerBase
import com.valranix.debifi.android.ui.design.DebSpacerLarge
import com.valranix.debifi.android.ui.design.InputField
import com.valranix.debifi.android.ui.design.MainButton
import com.valranix.debifi.android.ui.design.ScreenTitle
import com.valranix.debifi.android.utils.ui.Links

/**
 * Every callback defaults to a no-op, so callers may leave out any they do not handle.
 */
@Composable
fun CommonEnterEmail(
    screenTitle: String,
    buttonLabel: String,
    email: String,
    errorText: String?,
    onEmailChange: (String) -> Unit = {},
    onBack: () -> Unit = {},
    onAction: () -> Unit = {},
) {
    val context = LocalContext.current

    DebScreen(
        onBack = onBack
    ) {
        DebSpacerBase()
        ScreenTitle(text = screenTitle)
        DebSpacerLarge()
        // The label is the literal "Email", while the notices below come from string resources.
        InputField(
            value = email,
            onValueChange = onEmailChange,
            keyboardType = KeyboardType.Email,
            label = "Email",
            onDone = onAction,
            errorText = errorText,
        )
        DebSpacerLarge()
        MainButton(
            label = buttonLabel,
            onClick = onAction,
        )
        DebSpacerLarge()
        // FlowRow places the logo and notices side by side and wraps them onto a new line when a
        // row fills, with the base spacers between items.
        FlowRow(
            content = {
                DebSimpleLogo(R.drawable.flow_hash)
                DebSpacerBase()
                BulletText(text = stringResource(R.string.statuses_have_been_immutably))
                DebSpacerBase()
                BulletText(text = stringResource(R.string.your_email_address_will_never_be_shared_with_any_third_parties_including_debifi))
                DebSpacerBase()
                BulletText(text = stringResource(id = R.string.you_ll_be_sent_a_new_randomly_generated_wallet_for_managing_your_loan_goto_settings_in_the))
                DebSpacerBase()
                BulletText(text = stringResource(id = R.string.your_wallet_ll_receive_a_small_amount_of_eth_from_debifi_to_cover_gas_fees_in_the))
            }
        )
    }
}

private fun openLink(context: Context, url: String) {
    Links.open(url, context)
}
