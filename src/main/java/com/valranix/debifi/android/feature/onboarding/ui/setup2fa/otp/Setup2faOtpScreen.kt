/*
 * Shows the onboarding step where the user types the two-factor verification code. The code itself
 * lives only in saveable local state inside the Scaffold content. Each edit is cleaned, stored
 * there and reported through onCodeChange without the text. The text leaves the screen only
 * through onSubmit, from the keyboard Done action or the Confirm button. Field enablement, error
 * text, button enablement and the retry countdown all come from the view model's UiState, which
 * this composable reads but never modifies.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.otp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.ui.design.InputField
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.design.ScreenTitle
import com.valranix.debifi.android.ui.design.SubmitButton
import com.valranix.debifi.android.ui.design.TextPrimary

/**
 * Caps the stored code, for example a pasted "12-34 567" is filtered to "1234567" and then cut by
 * take to "123456".
 */
private const val OTP_CODE_LENGTH = 6

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Setup2faOtpScreen(
    uiState: Setup2faOtpViewModel.UiState,
    onCodeChange: () -> Unit,
    onSubmit: (String) -> Unit,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(stringResource(id = R.string.set_2fa_screen_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
    ) { innerPaddings ->
        var state by rememberSaveable { mutableStateOf("") }

        // verticalScroll comes before padding(innerPaddings), so the Scaffold insets and side
        // margins sit inside the scrolling content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPaddings)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            ScreenTitle("Enter verification code")
            Spacer(modifier = Modifier.height(6.dp))
            Spacer(modifier = Modifier.height(24.dp))

            // The field accepts input only in the Input or Error states, so any other state locks
            // it. The error text is non-null only when the state is Error, because the safe cast
            // yields null otherwise. onCodeChange fires after every edit, even when filtering
            // leaves the value unchanged.
            InputField(
                value = state,
                onValueChange = { newValue ->
                    // Keep only letters and digits, limited to the code length
                    state = newValue
                        .filter { it.isLetterOrDigit() }
                        .take(OTP_CODE_LENGTH)
                    onCodeChange()
                },
                label = "Verification code",
                onDone = { onSubmit(state) },
                enabled = uiState.state is Setup2faOtpViewModel.UiState.State.Input || uiState.state is Setup2faOtpViewModel.UiState.State.Error,
                errorText = (uiState.state as? Setup2faOtpViewModel.UiState.State.Error)?.message,
                keyboardType = KeyboardType.Password,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Enablement comes solely from uiState.isSubmitButtonEnabled, not from the local code
            // length, so whatever is typed, possibly fewer than six characters, is what gets
            // submitted.
            SubmitButton(
                label = "Confirm",
                onClick = { onSubmit(state) },
                enabled = uiState.isSubmitButtonEnabled
            )
            // When retry is allowed, a resend link calling onRetry is shown. Otherwise the
            // remaining wait is rendered as plain text, for example secondsToRetry = 30 shows
            // "30s".
            if (uiState.allowRetry) {
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text("Did not receive an email?")
                    TextButton(onClick = onRetry) {
                        Text("Resend code")
                    }
                }
            } else {
                Spacer(modifier = Modifier.height(24.dp))
                TextPrimary("${uiState.secondsToRetry}s")
            }
        }
    }
}

/**
 * Renders the Error variant with a sample message so the error text under the field is visible in
 * previews.
 */
@Previews
@Composable
private fun Set2faOtpPreview() {
    DebApplicationTheme {
        Setup2faOtpScreen(
            uiState = Setup2faOtpViewModel.UiState(
                email = "email@example.com",
                state = Setup2faOtpViewModel.UiState.State.Error("Invalid OTP"),
                secondsToRetry = 30,
            ),
            onCodeChange = {},
            onSubmit = {},
            onRetry = {},
            onBack = {},
        )
    }
}
