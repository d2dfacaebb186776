/*
 * Shows a received external public key in a modal bottom sheet and asks the user to accept or
 * reject it. The sheet stacks a title, the key's XFP and XPUB as label-value pairs, and two
 * buttons. Confirm calls onConfirmClick, while both the Cancel button and any dismissal of the
 * sheet call onCancelClick. Neither path hides the sheet here, so the caller must stop composing
 * this function to close it.
 */
package com.valranix.debifi.android.common.ui.component.key

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.common.ui.component.Title
import com.valranix.debifi.android.common.ui.component.button.PrimaryButton
import com.valranix.debifi.android.common.ui.component.button.SecondaryErrorButton
import com.valranix.debifi.android.common.ui.layout.KeyText
import com.valranix.debifi.android.common.ui.layout.KeyValueLayout
import com.valranix.debifi.android.common.ui.layout.ValueText
import com.valranix.debifi.android.feature.key.model.ExternalKey

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KeyDetailsConfirmation(
    key: ExternalKey,
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Skipping the partially expanded state makes the sheet open fully expanded instead of
    // stopping at a half-height position.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // Swiping the sheet down, tapping the scrim or pressing back all reach onDismissRequest, so
    // they count the same as tapping Cancel.
    ModalBottomSheet(
        onDismissRequest = onCancelClick,
        modifier = modifier,
        sheetState = sheetState
    ) {
        // The padding sits on this inner column, while the caller's modifier applies to the sheet
        // itself.
        Column(
            modifier = Modifier
                .padding(24.dp)
        ) {
            Title(
                title = "Review public key details",
                subtitle = "Following public key details were received, please confirm XFP and XPUB are correct."
            )

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = "Public key",
                style = MaterialTheme.typography.titleMedium,
            )

            Spacer(modifier = Modifier.height(8.dp))

            KeyValueLayout(
                modifier = Modifier.fillMaxWidth(),
                horizontalSpacing = 8.dp,
                verticalSpacing = 2.dp
            ) {
                KeyText(text = "XFP:")
                // xfp is read through its value property to get the text to display, while xPub is
                // passed to ValueText unchanged.
                ValueText(text = key.xfp.value)

                KeyText(text = "XPUB:")
                ValueText(text = key.xPub)
            }

            Spacer(modifier = Modifier.height(24.dp))

            PrimaryButton(
                text = "Confirm",
                onClick = onConfirmClick
            )

            Spacer(modifier = Modifier.height(12.dp))

            SecondaryErrorButton(
                text = "Cancel",
                onClick = onCancelClick
            )
        }
    }
}
