@file:JvmName("SignInInvalidSeedScreenKt")

package com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.invalid

import androidx.compose.runtime.Composable

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.resultscreen.ResultScreen

/**
 * Displays a screen indicating that the provided seed or passphrase is invalid.
 *
 * @param onStartOver Callback invoked when the user tapped "Start over".
 * This action redirects them back to the seed phrase entry step of the import.
 */
@Composable
internal fun SignInInvalidSeedScreen(onStartOver: () -> Unit) {
    // Title and body are fixed strings; trimIndent() keeps the body's line break but drops the
    // source indentation.
    ResultScreen(
        success = false,
        title = "Seed phrase is invalid",
        description = """
            You entered an invalid seed phrase.
            Please enter correct seed phrase and passphrase (if any)
        """.trimIndent(),
        buttonText = "Start over",
        action = onStartOver
    )
}

@Previews
@Composable
private fun IncorrectSeedPreview() {
    // Start over does nothing here because the callback is empty.
    DebApplicationTheme {
        SignInInvalidSeedScreen {}
    }
}
