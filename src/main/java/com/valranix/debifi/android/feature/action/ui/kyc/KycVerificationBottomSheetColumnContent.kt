/*
 * Renders the confirmation step that is shown before verification starts. It shows a bold title,
 * an explanatory message, a confirm button and a back button, and each text picks its KYB or KYC
 * string resource from the isKyb flag. Both buttons close the step by writing false into the
 * shared showConfirmDialog state, and only the confirm button then calls onConfirmKyc.
 */
package com.valranix.debifi.android.feature.action.ui.kyc

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.R
import com.valranix.debifi.android.common.ui.component.ActionButton

/**
 * The caller owns showConfirmDialog, and this class only ever sets it to false, so whatever opens
 * the step must set it to true elsewhere.
 */
internal class KycVerificationBottomSheetColumnContent(
    private val isKyb: Boolean,
    private val onConfirmKyc: () -> Unit,
    private val showConfirmDialog: MutableState<Boolean>
) {
    /**
     * Declared as an extension on ColumnScope so it can be invoked inside a column receiver. The
     * receiver itself is unused, and the content is wrapped in its own padded Column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = stringResource(
                    id = if (isKyb) R.string.kyb_confirm_dialog_title
                    else R.string.kyc_confirm_dialog_title
                ),
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold
            )

            Text(
                text = stringResource(
                    id = if (isKyb) R.string.kyb_confirm_dialog_message
                    else R.string.kyc_confirm_dialog_message
                ),
                style = MaterialTheme.typography.bodyMedium
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The flag is cleared before onConfirmKyc runs, so the step closes even if the
                // callback starts longer work. For example, with isKyb = true the button shows
                // kyb_confirm_dialog_yes but still calls the same onConfirmKyc.
                ActionButton(
                    text = stringResource(
                        id = if (isKyb) R.string.kyb_confirm_dialog_yes
                        else R.string.kyc_confirm_dialog_yes
                    ),
                    onClick = {
                        showConfirmDialog.value = false
                        onConfirmKyc()
                    },
                    modifier = Modifier.fillMaxWidth()
                )
                // Back only dismisses: it clears the flag and calls nothing else.
                TextButton(
                    onClick = { showConfirmDialog.value = false },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = stringResource(
                            id = if (isKyb) R.string.kyb_confirm_dialog_back
                            else R.string.kyc_confirm_dialog_back
                        )
                    )
                }
            }

            // This spacer adds room below the buttons: 16.dp of spacedBy gap, plus this 16.dp
            // spacer, plus the column's 16.dp padding, which makes 48.dp in all.
            Spacer(Modifier.height(16.dp))
        }
    }
}
