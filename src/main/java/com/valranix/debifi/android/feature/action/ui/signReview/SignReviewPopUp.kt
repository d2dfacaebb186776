/*
 * Shows a modal bottom sheet that asks the user to review a signing request, given by its sign
 * type and amount, and then confirm or cancel it. SignReviewPopUp supplies the sheet and hands all
 * its inputs to Content, which lays out the title, the transaction details and the two buttons.
 * Neither function keeps any state of its own; the user's choice goes back only through the two
 * callbacks.
 */
package com.valranix.debifi.android.feature.action.ui.signReview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.common.ui.component.ActionButton
import com.valranix.debifi.android.common.ui.component.CancelOutlinedButton
import com.valranix.debifi.android.common.ui.component.Title
import com.valranix.debifi.android.common.ui.component.transaction.TransactionDetails
import com.valranix.debifi.android.feature.action.ui.sign.SignType
import com.valranix.debifi.android.ui.design.Previews

/**
 * Passing true to rememberModalBottomSheetState skips the partially expanded state, so the sheet
 * opens at full height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SignReviewPopUp(
    signType: SignType,
    amount: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState(true),
) {
    // Swiping the sheet away or tapping outside it calls onCancel, so dismissing it has the same
    // effect as pressing Cancel.
    ModalBottomSheet(
        onDismissRequest = onCancel,
        modifier = modifier,
        sheetState = state,
        dragHandle = null,
    ) {
        Content(signType, amount, onConfirm, onCancel)
    }
}

@Composable
private fun Content(
    type: SignType,
    amount: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Padding on an empty Spacer applies to both sides, so this gap is 24 + 24 = 48dp tall,
        // twice the other 24dp gaps.
        Spacer(Modifier.padding(24.dp))
        Title(
            title = "Review transaction details",
            subtitle = "Following transaction details were received, please review and confirm action.\n" +
                "For more details please copy and review raw transaction.",
        )
        Spacer(Modifier.height(24.dp))
        // The amount string is passed through unchanged, and nothing here formats it.
        TransactionDetails(
            type,
            amount,
            Modifier
                .fillMaxWidth(),
        )
        Spacer(Modifier.height(24.dp))
        ActionButton(
            text = "Confirm",
            onClick = onConfirm,
        )
        Spacer(Modifier.height(12.dp))
        CancelOutlinedButton(
            text = "Cancel",
            onClick = onCancel,
        )
    }
}

/**
 * The preview renders Content without the bottom sheet, inside the theme and a Surface, with
 * sample values and no-op callbacks.
 */
@Previews
@Composable
private fun UiPreview() {
    DebApplicationTheme {
        Surface {
            Content(SignType.OriginationFee, "0.04", {}, {})
        }
    }
}
