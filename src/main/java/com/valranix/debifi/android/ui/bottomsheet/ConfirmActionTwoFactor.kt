/*
 * Collects a 2FA code on a full-screen form and passes it to RequiredActionViewModel. The typed
 * code lives in local Compose state. The keyboard's done action and the Confirm button run the
 * same check, which either sets the view model's error text or stores the code in totpCode and
 * then calls provideAction. Editing the field clears that error text.
 */
package com.valranix.debifi.android.ui.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valranix.debifi.android.DebButton
import com.valranix.debifi.android.DebText
import com.valranix.debifi.android.FullScreenLayoutWithPadding
import com.valranix.debifi.android.R
import com.valranix.debifi.android.ui.design.InputField

@Composable
fun ConfirmActionTwoFactor(viewModel: RequiredActionViewModel) {
    ConfirmTransaction(viewModel)
}

@Composable
private fun ConfirmTransaction(viewModel: RequiredActionViewModel) {
    // The remembered code survives recomposition and starts empty, so confirming before typing
    // shows the error.
    var totp by remember { mutableStateOf("") }
    // The same lambda serves onDone and the button, so both ways of confirming validate
    // identically.
    val onAction: () -> Unit = {
        if (totp.isEmpty()) {
            viewModel.errorText = "2FA code should be present"
        } else {
            // The view model gets the code before provideAction is called.
            viewModel.totpCode = totp
            viewModel.provideAction()
        }
    }

    FullScreenLayoutWithPadding {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Image(painter = painterResource(R.drawable.key_enter_pin), contentDescription = null)
            Text(
                text = "2FA code",
                modifier = Modifier.fillMaxWidth(),
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold
            )

            DebText(text = "Please enter 2FA to confirm your action")

            Spacer(modifier = Modifier.height(32.dp))

            // A null or blank error is passed to the field as null, so no error is shown.
            val errorText = viewModel.errorText
            InputField(
                totp,
                {
                    // Any edit hides the previous error, and typing "ab 12-c" stores "AB12C".
                    viewModel.errorText = ""
                    // Keep only letters and digits, upper-cased
                    totp = it.uppercase().filter { it.isLetterOrDigit() }
                },
                label = "Enter 2FA",
                onDone = onAction,
                errorText = if (errorText.isNullOrBlank().not()) errorText else null,
                keyboardType = KeyboardType.Text
            )

            Spacer(modifier = Modifier.height(16.dp))

            DebButton(
                onClick = onAction,
                modifier = Modifier.fillMaxWidth()
            ) { Text("Confirm") }
        }
    }
}
