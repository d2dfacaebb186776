/*
 * Shows the first step of two-factor setup: a top bar with a back button, then a scrolling column
 * with an image, a title, an explanation and a submit button. The screen keeps no state of its own
 * beyond the scroll position and leaves all navigation to the caller through two callbacks. A
 * preview renders it inside the app theme.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.initial

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.ui.design.DebImage
import com.valranix.debifi.android.ui.design.DebSpacerLarge
import com.valranix.debifi.android.ui.design.DebSpacerSmall
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.design.ScreenTitle
import com.valranix.debifi.android.ui.design.SubmitButton
import com.valranix.debifi.android.ui.design.TextBody

/**
 * onBack is wired to the top bar's icon button and onSetup to the submit button; modifier reaches
 * only the Scaffold, not the inner column.
 */
@Composable
fun Setup2faInitialScreen(
    onSetup: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The column applies innerPaddings after verticalScroll, so the top-bar offset and 16dp side
    // margins are part of the scrolled content rather than fixed insets.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(
                        onClick = onBack,
                    ) {
                    }
                },
            )
        },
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
            // Large spacers separate the image, the title block and the button, while a small
            // spacer keeps the title close to its body text.
            DebImage(R.drawable.keys_two_ic)
            DebSpacerLarge()
            ScreenTitle(text = "Set up 2FA")
            DebSpacerSmall()
            TextBody(
                text = "Set Two Factor Authentication (2FA) to protect your Debifi account.\n\n" +
                    "Note: You will not be able to make any actions without 2FA code.",
            )
            DebSpacerLarge()
            // onSetup is passed through unchanged, so this screen never checks anything before
            // handing control to the next step.
            SubmitButton(
                onClick = onSetup,
                label = "Set up 2FA",
            )
        }
    }
}

@Previews
@Composable
fun Setup2faInitialPreview() {
    // The empty lambdas satisfy both callbacks, so tapping in the preview does nothing.
    DebApplicationTheme {
        Setup2faInitialScreen(
            onSetup = {},
            onBack = {},
        )
    }
}
