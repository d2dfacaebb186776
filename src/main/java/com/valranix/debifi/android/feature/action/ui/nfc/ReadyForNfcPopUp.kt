/*
 * Shows a bottom sheet that asks the user to hold the phone near a signing device for an NFC
 * transfer, with an image and instructions chosen by key type. ReadyForNfcPopUp owns the sheet,
 * its shape and its insets, and passes the type and the dismiss callback to Content, which builds
 * the column. Swiping the sheet away, tapping outside it and pressing Cancel all run the same
 * onDismissRequest. The preview renders Content alone, once for each type the provider yields.
 */
package com.valranix.debifi.android.feature.action.ui.nfc

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.key.model.KeySource
import com.valranix.debifi.android.ui.design.DialogTextButton
import com.valranix.debifi.android.ui.design.Previews

/**
 * The default state skips the half-expanded stop, so the sheet opens straight to full height;
 * callers can pass their own SheetState to show or hide it from code.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReadyForNfcPopUp(
    keyType: KeySource.Type,
    onDismissRequest: () -> Unit,

    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
) {
    // The 16dp side padding keeps the rounded sheet off the screen edges, and the bottom padding
    // lifts it above the system bars so the Cancel button is not covered.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier.padding(
            start = 16.dp,
            top = 0.dp,
            end = 16.dp,
            // The system bar inset is converted from pixels to dp
            bottom = with(LocalDensity.current) {
                WindowInsets.systemBars.getBottom(this).toDp()
            }
        ),
        sheetState = state,
        shape = RoundedCornerShape(18.dp),
        dragHandle = null,
        content = {
            Content(
                type = keyType,
                function = onDismissRequest
            )
        }
    )
}

/**
 * Both when blocks have no else branch, so they must list every KeySource.Type; a new type will
 * not compile until it gets an image and a text here.
 */
@Composable
private fun Content(
    type: KeySource.Type,
    function: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Padding on an empty Spacer applies to both sides, so 24dp gives a 48dp gap, and the 4dp
        // spacer below gives 8dp.
        Spacer(modifier = Modifier.padding(24.dp))

        // ColdCardQ gets its own picture, while Mk4 and Mnemonic keys share one.
        val image = when (type) {
            KeySource.Type.ColdCardQ -> {
                painterResource(id = R.drawable.cold_q_nfc_ready)
            }

            KeySource.Type.ColdCardMk4,
            KeySource.Type.Mnemonic -> {
                painterResource(id = R.drawable.cold_mk_nfc_ready)
            }

        }
        // With a null content description, screen readers treat the image as decorative, so the
        // title and text must carry the instruction.
        Image(
            painter = image,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .height(226.dp)
        )

        Spacer(modifier = Modifier.padding(24.dp))

        Text(
            text = "Ready for NFC transfer",
            style = MaterialTheme.typography.titleLarge.copy(
                fontWeight = FontWeight.Normal,
                fontSize = 24.sp,
                letterSpacing = 0.sp,
                lineHeight = 32.sp
            ),
        )
        Spacer(modifier = Modifier.padding(4.dp))

        // This follows the same split as the image: the Q text points the user at the device
        // screen, and the Mk4 and Mnemonic text points them at the button.
        val disclaimerText = when (type) {
            KeySource.Type.ColdCardQ -> {
                "Hold top of your mobile device close to device screen. Transfer will start automatically as soon as connection will be found"
            }

            KeySource.Type.ColdCardMk4,
            KeySource.Type.Mnemonic -> {
                "Hold top of your mobile device close to ColdCard's button ( 8 ). Transfer will start automatically as soon as connection will be found"
            }
        }

        Text(
            text = disclaimerText,
            color = Color(0xFFCDCFD7),
            style = MaterialTheme.typography.bodyLarge.copy(
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                letterSpacing = 0.sp,
                lineHeight = 20.sp
            )
        )
        Spacer(modifier = Modifier.padding(24.dp))

        // Cancel runs the same callback as dismissing the sheet, so the caller handles both the
        // same way; the button sits at the right edge of the column.
        DialogTextButton(
            "Cancel",
            onClick = function,
            true,
            modifier = Modifier.align(Alignment.End)
        )

        Spacer(modifier = Modifier.padding(24.dp))
    }
}

/**
 * This previews Content without the sheet, so no SheetState or insets are involved, and it renders
 * once for each provider value.
 */
@Previews
@Composable
private fun PopUpNfcDialogPreview(
    @PreviewParameter(UiPreviewParameterProvider::class) keyType: KeySource.Type
) {
    DebApplicationTheme {
        Surface {
            Content(
                type = keyType,
                function = {},
                modifier = Modifier.padding(16.dp)
            )
        }
    }
}
