/*
 * Shows a settings screen for editing the server URL and the secured-endpoint flag, and binds its
 * inputs straight to Compose state in ChangeServerUrlViewModel. Typing, ticking the checkbox and
 * pressing Reset only change that in-memory state. Nothing is stored until onSave runs, from
 * either the keyboard's done action or the Save button.
 */
package com.valranix.debifi.android.ui.settings.changeserverurl

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.valranix.debifi.android.DebButton
import com.valranix.debifi.android.ui.design.DebScreen
import com.valranix.debifi.android.ui.design.DebSpacerSmall
import com.valranix.debifi.android.ui.design.InputField
import com.valranix.debifi.android.ui.design.MainTextButton

@Composable
fun ChangeServerUrl(
    navController: NavController,
    model: ChangeServerUrlViewModel = hiltViewModel()
) {
    // The bottom-left button only navigates up, so leaving this way drops any unsaved edits.
    DebScreen(
        title = "Change server Url",
        bottomLeftButton = navController::navigateUp
    ) {
        // Each keystroke writes into the model's state, which recomposes the field with the new
        // text, and the done action saves just as the Save button does.
        InputField(
            value = model.serverUrl,
            onValueChange = { model.serverUrl = it },
            label = "Server Url",
            onDone = { model.onSave() }
        )
        DebSpacerSmall()
        // Resets the URL settings to their defaults
        MainTextButton(
            label = "Reset",
            onClick = {
                model.serverUrl = ""
                model.useSecuredEndpoint = true
            }
        )
        DebSpacerSmall()
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Checkbox(
                checked = model.useSecuredEndpoint,
                onCheckedChange = { model.useSecuredEndpoint = it }
            )
            // The Row aligns children to the top, so this padding lowers the label to sit beside
            // the checkbox.
            Text(
                text = "Use secured endpoint",
                modifier = Modifier.padding(top = 12.dp)
            )
        }
        // Together with the next spacer this leaves a 32 dp gap above the Save button.
        Spacer(modifier = Modifier.height(16.dp))
        Spacer(modifier = Modifier.height(16.dp))
        DebButton(
            onClick = { model.onSave() },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(text = "Save")
        }
    }
}
