/*
 * Shows a modal bottom sheet telling the user an NFC transfer is running, with an image picked by
 * key type, a title, a hint and a Cancel button. NfcInProgressPopUp builds the sheet and hands its
 * onDismissRequest to Content as the cancel action, so swiping the sheet away and pressing Cancel
 * call the same callback. Content holds the whole layout and is also drawn on its own by the
 * preview.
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
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.key.model.KeySource
import com.valranix.debifi.android.ui.design.DialogTextButton
import com.valranix.debifi.android.ui.design.Previews

/**
 * The default state skips the partially expanded stop, so the sheet opens fully expanded instead
 * of at half height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NfcInProgressPopUp(
    keyType: KeySource.Type,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    // Keep the sheet above the system bars
    val bottom = with(LocalDensity.current) { WindowInsets.systemBars.getBottom(this).toDp() }
    // With no drag handle, 16 dp side padding and the bottom inset as bottom padding, the sheet
    // sits as a rounded card lifted off the screen edges.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier.padding(start = 16.dp, end = 16.dp, bottom = bottom),
        sheetState = state,
        shape = RoundedCornerShape(18.dp),
        dragHandle = null,
    ) {
        // The dismiss callback doubles as the Cancel action, so the caller handles both in one
        // place.
        Content(keyType = keyType, onCancel = onDismissRequest)
    }
}

@Composable
private fun Content(
    keyType: KeySource.Type,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A Spacer has no content, so padding(24.dp) on all sides gives it 24 + 24 = 48 dp of
        // height.
        Spacer(Modifier.padding(24.dp))

        // As an expression this when must cover every Type, so a new Type needs a branch here.
        // Only ColdCardQ has its own image, and Mnemonic reuses the Mk4 one.
        val keyTypeImage = when (keyType) {
            KeySource.Type.ColdCardQ -> painterResource(id = R.drawable.cold_q_nfc_ready)
            KeySource.Type.ColdCardMk4 -> painterResource(id = R.drawable.coldcard_nfc_in_progress)
            KeySource.Type.Mnemonic -> painterResource(id = R.drawable.coldcard_nfc_in_progress)
        }

        // With a null contentDescription, accessibility services skip the image. It is centred
        // with its own align even though the column aligns to the start.
        Image(
            painter = keyTypeImage,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .height(226.dp),
        )

        Spacer(Modifier.padding(24.dp))

        Text(
            text = "Transfer is in process",
            style = MaterialTheme.typography.bodyLarge.copy(
                fontWeight = FontWeight.Normal,
                fontSize = 24.sp,
                lineHeight = 32.sp,
                letterSpacing = 0.sp,
            ),
        )
        // 4 dp padding on top and bottom makes an 8 dp gap between title and hint.
        Spacer(Modifier.padding(4.dp))
        Text(
            text = "Hold your device until transfer is not finished. Try to keep your device still because ColdCard's NFC connection is not strong.",
            style = MaterialTheme.typography.bodyLarge.copy(
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                lineHeight = 20.sp,
                letterSpacing = 0.sp,
            ),
            color = Color(0xFFCDCFD7),
        )

        Spacer(Modifier.padding(24.dp))

        // Aligned to the column's end, which overrides the column's start alignment for this
        // button only.
        DialogTextButton(
            label = "Cancel",
            onClick = onCancel,
            true,
            modifier = Modifier
                .align(Alignment.End),
        )

        Spacer(Modifier.padding(24.dp))
    }
}

/**
 * The preview draws Content without the sheet, so the sheet's shape, padding and inset spacing do
 * not show in it.
 */
@Previews
@Composable
private fun NfcInProgressPopUpPreview() {
    DebApplicationTheme {
        Content(
            keyType = KeySource.Type.ColdCardQ,
            onCancel = {},
        )
    }
}
