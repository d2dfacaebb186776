/*
 * Shows a scrollable screen for entering a 2FA code, cleans up what is typed, and passes the code
 * to onSubmit only if it has a valid length. The typed text and an optional error are kept in
 * remembered state. Any edit clears the error. The keyboard's done action and the submit button
 * both call trySubmit, which either calls onSubmit or sets InvalidTotp.
 */
package com.valranix.debifi.android.feature.action.ui.sign.confirm

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.DebText
import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.action.ui.sign.confirm.SignKeyConfirmViewModel.UiState
import com.valranix.debifi.android.ui.design.InputField
import com.valranix.debifi.android.ui.design.ScreenTitle
import com.valranix.debifi.android.ui.design.SubmitButton

@Composable
fun SignKeyTotpScreen(
    onSubmit: (String) -> Unit,
    e: UiState.SignState.Error.TotpError? = null,
    modifier: Modifier = Modifier,
) {
    val totp = remember { mutableStateOf("") }
    // The error starts from e, but remember reads e only when this state is first created. A
    // different e passed in a later recomposition does not replace it.
    val totpError = remember { mutableStateOf<UiState.SignState.Error.TotpError?>(e) }
    Scaffold(
        modifier = modifier,
        topBar = {},
    ) { innerPaddings ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPaddings)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(12.dp))
            Image(
                painter = painterResource(R.drawable.key_enter_pin),
                contentDescription = null,
            )
            Spacer(Modifier.height(12.dp))
            ScreenTitle("2FA code")
            Spacer(Modifier.height(12.dp))
            DebText("Please enter 2FA to confirm your action")
            Spacer(Modifier.height(24.dp))
            InputField(
                value = totp.value,
                onValueChange = remember {
                    { code ->
                        totpError.value = null
                        // The text is uppercased, every character that is not a letter or digit is
                        // dropped, and the result is capped at 32 characters. For example, "ab-12
                        // cd" becomes "AB12CD", which is six characters and therefore passes as a
                        // TOTP length.
                        totp.value = code.uppercase()
                            .filter { it.isLetterOrDigit() }
                            .take(BACKUP_CODE_LENGTH)
                    }
                },
                label = "Enter 2FA",
                onDone = remember(onSubmit) {
                    { trySubmit(onSubmit, totp, totpError) }
                },
                errorText = when (totpError.value) {
                    // Each TotpError maps to its own message, and a null error shows no error
                    // text.
                    UiState.SignState.Error.TotpError.InvalidTotp -> "Invalid 2FA code"
                    UiState.SignState.Error.TotpError.TooManyAttempts -> "Too many invalid code attempts"
                    null -> null
                },
                keyboardType = KeyboardType.Text,
            )
            Spacer(Modifier.height(24.dp))
            SubmitButton("Submit", remember(onSubmit) {
                { trySubmit(onSubmit, totp, totpError) }
            })
        }
    }
}

// Accepts either a TOTP code or a backup code; anything else is reported as invalid.
private fun trySubmit(
    onSubmit: (String) -> Unit,
    totp: MutableState<String>,
    totpError: MutableState<UiState.SignState.Error.TotpError?>,
) {
    // Only the length is checked. Entries shorter than 6 characters, or between 7 and 31, set
    // InvalidTotp without calling onSubmit.
    if (totp.value.length == TOTP_CODE_LENGTH || totp.value.length == BACKUP_CODE_LENGTH) {
        onSubmit(totp.value)
    } else {
        totpError.value = UiState.SignState.Error.TotpError.InvalidTotp
    }
}

private const val TOTP_CODE_LENGTH = 6

/**
 * This length also caps the input in onValueChange, so an entry can never be longer than a backup
 * code.
 */
private const val BACKUP_CODE_LENGTH = 32
