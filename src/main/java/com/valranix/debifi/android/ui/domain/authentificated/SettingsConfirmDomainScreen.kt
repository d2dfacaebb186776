/*
 * Shows the shared domain confirmation screen in settings and, after the user confirms, either
 * opens a switch sheet or confirms the domain directly, chosen by useSwitchSheet. A local
 * askLogout flag carries the confirm tap to that step and is cleared whenever the PIN shows.
 */
package com.valranix.debifi.android.ui.domain.authentificated

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.valranix.debifi.android.model.DomainArg
import com.valranix.debifi.android.ui.domain.ConfirmDomainScreen
import com.valranix.debifi.android.ui.domain.ConfirmDomainViewModel

@Composable
fun SettingsConfirmDomainScreen(
    domain: DomainArg,
    onSwitched: () -> Unit,
    onBackClick: () -> Unit,
    onBackToSelected: () -> Unit,
    isPinShowing: Boolean,
    useSwitchSheet: Boolean,
    model: ConfirmDomainViewModel = hiltViewModel()
) {
    var askLogout by remember { mutableStateOf(false) }

    // Reruns each time isPinShowing changes, dropping a pending request once the PIN appears.
    LaunchedEffect(isPinShowing) {
        if (isPinShowing) {
            askLogout = false
        }
    }

    ConfirmDomainScreen(
        domain,
        { askLogout = true },
        onBackClick
    )

    if (askLogout && !isPinShowing) {
        if (useSwitchSheet) {
            SwitchDomainConfirmSheet(
                domain,
                {
                    model.switchFromSettings(domain) {
                        onSwitched()
                    }
                    // Cleared right after starting the switch; onSwitched runs only when the model
                    // calls back.
                    askLogout = false
                },
                {
                    askLogout = false
                    onBackToSelected()
                }
            )
        } else {
            model.confirm(domain) {
                onBackToSelected()
            }
            // Resetting the flag makes the next recomposition skip this branch, so confirm starts
            // once per tap.
            askLogout = false
        }
    }
}
