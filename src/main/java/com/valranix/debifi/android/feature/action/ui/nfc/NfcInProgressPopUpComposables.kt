/*
 * Design-time preview that renders Content for a ColdCardQ key source inside the app theme.
 */
package com.valranix.debifi.android.feature.action.ui.nfc

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.common.theme.DebiFiTheme
import com.valranix.debifi.android.feature.key.model.KeySource

/**
 * Being private, this is reachable only from preview tooling.
 */
@Preview
@Composable
private fun NfcInProgressPopUp() {
    DebiFiTheme {
        // Surface supplies a themed background behind Content.
        Surface {
            Content(
                type = KeySource.Type.ColdCardQ,
                onCancel = {},
                modifier = androidx.compose.ui.Modifier.padding(16.dp)
            )
        }
    }
}
