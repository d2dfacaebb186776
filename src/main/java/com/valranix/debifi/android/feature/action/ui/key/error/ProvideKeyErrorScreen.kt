/*
 * Turns an ExternalKeyResult.Error into a full-screen explanation with the matching choices. One
 * when over the three error cases builds the title and subtitle from values carried in the error,
 * and a second type check picks the buttons. The layout puts Cancel at the top end and a centred
 * message between two equal spacers, with the actions at the bottom.
 */
package com.valranix.debifi.android.feature.action.ui.key.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.R
import com.valranix.debifi.android.common.ui.component.button.PrimaryButton
import com.valranix.debifi.android.common.ui.component.button.SecondaryButton
import com.valranix.debifi.android.feature.action.useCase.ExternalKeyResult
import com.valranix.debifi.android.ui.design.grey300

/**
 * Why an external key was refused: a fingerprint or account that differs from the chosen key
 * source (start over or cancel), or a device already known as another key source (go on with that
 * source, start over or cancel).
 */
@Composable
fun ProvideKeyErrorScreen(
    error: ExternalKeyResult.Error,
    onUseIdentifiedClick: () -> Unit,
    onStartOverClick: () -> Unit,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The when is used as an expression with no else, so an error case without a branch fails to
    // compile. The mismatch cases print both the provided value and the selected value, while
    // XfpInUse prints the known source's xfp and quoted name.
    val (title, subtitle) = when (error) {
        is ExternalKeyResult.Error.InvalidXfp -> "Wrong device" to
            "The key comes from the device with fingerprint ${error.provided.value}, " +
            "but the chosen key source is the device ${error.selected.value}."
        is ExternalKeyResult.Error.InvalidAccount -> "Wrong account" to
            "The key was exported for account ${error.provided.value}, " +
            "but account ${error.selected.value} was expected."
        is ExternalKeyResult.Error.XfpInUse -> "Device already in use" to
            "This device (${error.keySource.xfp}) is already your key source " +
            "\"${error.keySource.name}\". Go on with it, or start over."
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        TextButton(onClick = onCancelClick, modifier = Modifier.align(Alignment.End)) {
            Text("Cancel")
        }
        Spacer(Modifier.weight(1f))
        Image(painterResource(R.drawable.mini_error), contentDescription = null)
        Text(text = title, style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
        Text(text = subtitle, color = grey300, textAlign = TextAlign.Center)
        Spacer(Modifier.weight(1f))
        // Only XfpInUse offers reuse: its primary button names the existing source (a source named
        // Desk gives "Use Desk"), and Start over becomes secondary. For the mismatch errors, Start
        // over is the primary action, and Cancel at the top stays available in every case.
        if (error is ExternalKeyResult.Error.XfpInUse) {
            PrimaryButton(text = "Use ${error.keySource.name}", onClick = onUseIdentifiedClick)
            SecondaryButton(text = "Start over", onClick = onStartOverClick)
        } else {
            PrimaryButton(text = "Start over", onClick = onStartOverClick)
        }
    }
}
