/*
 * Renders the onboarding screen that walks a signed-up user through three security steps: setting
 * a PIN, enabling 2FA and backing up keys. Each step shows a green or grey icon, picked from the
 * matching flag on the sign-up auth state. A single button below the steps advances the user to
 * the first unfinished step, in the order PIN, then 2FA, then backup. The caller owns all
 * navigation and receives one of three callbacks per click.
 */
package com.valranix.debifi.android.feature.onboarding.ui.secure

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.onboarding.data.AuthRepository
import com.valranix.debifi.android.ui.design.DebImage
import com.valranix.debifi.android.ui.design.MainButton
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.design.ScreenTitle
import com.valranix.debifi.android.ui.design.TextBody
import com.valranix.debifi.android.ui.design.TextBodyAccent

/**
 * The caller's modifier goes to the Scaffold, not the Column. At most one of the three callbacks
 * fires per click.
 */
@Composable
fun SecureAccount(
    uiState: AuthRepository.AuthState.HasSignUpToken,
    onSetPin: () -> Unit,
    onSet2Fa: () -> Unit,
    onBackup: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The inner paddings come after verticalScroll, so they pad the scrolled content rather than
    // the viewport.
    Scaffold(
        modifier = modifier
    ) { innerPaddings ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPaddings)
                .padding(horizontal = 16.dp)
        ) {
            DebImage(
                resourceId = R.drawable.seckey
            )
            Spacer(modifier = Modifier.height(24.dp))
            ScreenTitle(
                text = stringResource(R.string.secure_account_title)
            )
            Spacer(modifier = Modifier.height(6.dp))
            TextBody(
                text = stringResource(R.string.secure_account_description)
            )
            Spacer(modifier = Modifier.height(24.dp))

            // Green marks a completed step and grey a pending one; the 2FA and backup steps below
            // follow the same rule.
            val lockImg = if (uiState.isPinSet)
                painterResource(id = R.drawable.lock_green)
            else
                painterResource(id = R.drawable.lock_grey)
            Step(
                img = lockImg,
                txt = stringResource(R.string.secure_account_step_pin)
            )

            Spacer(modifier = Modifier.height(24.dp))

            val twoFaImg = if (uiState.is2faSet)
                painterResource(id = R.drawable.twofa_green)
            else
                painterResource(id = R.drawable.twofa_grey)
            Step(
                img = twoFaImg,
                txt = stringResource(R.string.secure_account_step_2fa)
            )

            Spacer(modifier = Modifier.height(24.dp))

            val backupImg = if (uiState.isBackupMade)
                painterResource(id = R.drawable.backupkey_green)
            else
                painterResource(id = R.drawable.backupkey_grey)
            Step(
                img = backupImg,
                txt = stringResource(R.string.secure_account_step_backup)
            )

            Spacer(modifier = Modifier.height(24.dp))
            // The label and onClick use the same branch order, so the text always names the action
            // a click performs. For example, isPinSet=true and is2faSet=false gives the 2FA label
            // and calls onSet2Fa.
            MainButton(
                label = if (!uiState.isPinSet) {
                    stringResource(R.string.pin_set_title)
                } else if (uiState.isPinSet && !uiState.is2faSet) {
                    stringResource(R.string.secure_account_button_set_2fa)
                } else {
                    stringResource(R.string.secure_account_button_backup_keys)
                },
                onClick = {
                if (!uiState.isPinSet) {
                    onSetPin()
                } else if (uiState.isPinSet && !uiState.is2faSet) {
                    onSet2Fa()
                } else if (uiState.isPinSet && uiState.is2faSet && !uiState.isBackupMade) {
                    onBackup()
                }
            })
        }
    }
}

/**
 * Draws one step as an icon and its text on a row, centred vertically. The caller resolves the
 * painter, so Step itself holds no state logic.
 */
@Composable
private fun Step(
    img: Painter,
    txt: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so only the step text is announced to accessibility
        // services.
        Image(painter = img, contentDescription = null)
        TextBodyAccent(txt)
    }

}

/**
 * Renders the screen once for each state supplied by SecureAccountPreviewProvider, with no-op
 * callbacks.
 */
@Previews
@Composable
private fun SecureAccountPreview(
    @PreviewParameter(SecureAccountPreviewProvider::class) uiState: AuthRepository.AuthState.HasSignUpToken
) {
    DebApplicationTheme {
        SecureAccount(
            uiState = uiState,
            onSetPin = {},
            onSet2Fa = {},
            onBackup = {}
        )
    }
}
