/*
 * Renders the shared ErrorScreen with a fixed title and subtitle reporting that a public key had
 * an invalid format.
 */
package com.valranix.debifi.android.common.ui.screen

import androidx.compose.runtime.Composable

@Composable
fun InvalidFormatErrorScreen() {
    ErrorScreen(
        title = "Invalid format",
        subtitle = "We couldn't transfer your public key due to invalid public key format. Please try again",
        primaryAction = {},
        secondaryAction = {},
    )
}
