package com.valranix.debifi.android.ui.domain.authentificated

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.R
import com.valranix.debifi.android.model.DomainArg
import com.valranix.debifi.android.ui.design.ScreenTitle
import com.valranix.debifi.android.ui.design.TextBody
import com.valranix.debifi.android.ui.design.TextBodyCenter
import com.valranix.debifi.android.ui.design.cryptoGreen

/**
 * Bottom-sheet confirmation shown when the user picks a target environment.
 *
 * Uses a Material 3 [ModalBottomSheet] that opens fully expanded
 * (`skipPartiallyExpanded`). The layout is a decorative `red_key`
 * illustration, a centred title, a body text, a destructive button and
 * a green cancel link.
 *
 * Inputs:
 *  - [domain]: the [DomainArg] the user tapped on. Picks the title
 *    substitutions (Global / Switzerland).
 *  - [onConfirm]: fired when the user taps the destructive confirm
 *    button.
 *  - [onCancel]: fired when the sheet is dismissed or the user taps
 *    the cancel link.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwitchDomainConfirmSheet(
    domain: DomainArg,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The label and host are passed to the title as its format arguments. Because this `when` is
    // used as an expression, it must cover every DomainArg value, so adding a value will not
    // compile until it gets a pair here.
    val (envLabel, host) = when (domain) {
        DomainArg.GLOBAL -> "Global" to "global.example"
        DomainArg.SWITZERLAND -> "Switzerland" to "switzerland.example"
    }
    // Passes the label first and the host second, e.g. "Switzerland" then "switzerland.example".
    val title = stringResource(R.string.settings_switch_dialog_title, envLabel, host)
    val body = stringResource(R.string.settings_switch_dialog_body)
    val confirmLabel = stringResource(R.string.settings_switch_dialog_confirm)
    val cancelLabel = stringResource(R.string.settings_switch_dialog_cancel)

    // `skipPartiallyExpanded = true` skips Material 3's intermediate
    // partially-expanded position, so the sheet opens at full height.
    val sheetState = androidx.compose.material3.rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    // Swipe-down, scrim tap and back all go to onCancel, so callers cannot tell a dismissal from a
    // cancel tap. The sheet stays on screen while it is composed, so the caller must stop showing
    // it after either callback.
    ModalBottomSheet(
        onDismissRequest = onCancel,
        modifier = modifier,
        sheetState = sheetState,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Decorative illustration, scaled to width with vertical
            // padding above and below.
            Image(
                painter = painterResource(id = R.drawable.red_key),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp, bottom = 40.dp),
                contentScale = ContentScale.FillWidth,
            )

            ScreenTitle(title)

            Spacer(Modifier.height(12.dp))

            TextBody(
                text = body,
                modifier = Modifier.fillMaxWidth(),
            )

            // Gives a 24 dp gap before the button, twice the 12 dp gap between the title and the
            // body.
            Spacer(Modifier.height(24.dp))

            // Destructive primary button — error-coloured container.
            Button(
                onClick = onConfirm,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.error,
                    contentColor = MaterialTheme.colorScheme.onError,
                ),
            ) { Text(confirmLabel) }

            Spacer(Modifier.height(16.dp))

            // Secondary cancel — green text.
            TextButton(
                onClick = onCancel,
                modifier = Modifier.fillMaxWidth(),
            ) {
                TextBodyCenter(text = cancelLabel, color = cryptoGreen)
            }

            // Together with the Column's 24 dp vertical padding, this leaves 32 dp below the
            // cancel link.
            Spacer(Modifier.height(8.dp))
        }
    }
}
