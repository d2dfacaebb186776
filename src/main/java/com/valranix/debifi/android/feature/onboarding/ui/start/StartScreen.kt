/*
 * Builds the onboarding start screen with Compose: a top bar with a back arrow, then a centred,
 * scrollable column holding an image, a title, a tagline and the account buttons. It keeps no
 * state of its own. Every tap goes back to the caller through the callback parameters, and the
 * caller's settingsVisible flag decides whether a third, settings button is shown.
 */
package com.valranix.debifi.android.feature.onboarding.ui.start

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.ui.design.DebImage
import com.valranix.debifi.android.ui.design.MainButton
import com.valranix.debifi.android.ui.design.MainTextButton
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.design.ScreenTitle
import com.valranix.debifi.android.ui.design.TextBodyCenter

/**
 * The opt-in is required because the Material3 TopAppBar is marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StartScreen(
    onCreateAccountClick: () -> Unit,
    onRestoreAccountClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onBackClick: () -> Unit,
    settingsVisible: Boolean,
    modifier: Modifier = Modifier,
) {
    // The Scaffold hands its content the innerPaddings so the column starts below the top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(
                        onClick = onBackClick
                    ) {
                        // The literal "back" is the icon's accessibility description.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "back")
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
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The padding is applied after verticalScroll, so the top-bar inset and the 16dp side
            // margins sit inside the scrolled content and scroll along with it.
            Spacer(Modifier.height(40.dp))

            DebImage(R.drawable.pkeys2)

            Spacer(Modifier.height(24.dp))

            ScreenTitle(
                stringResource(R.string.own_your_money)
            )

            Spacer(Modifier.height(6.dp))

            TextBodyCenter(stringResource(R.string.non_custodial_bitcoin_lending_platform))

            Spacer(Modifier.height(24.dp))

            MainButton(
                label = stringResource(R.string.create_account),
                onClick = onCreateAccountClick
            )

            Spacer(Modifier.height(12.dp))

            MainTextButton(
                label = stringResource(R.string.restore_account),
                onClick = onRestoreAccountClick
            )

            // The spacer sits inside the condition, so hiding the settings button also removes its
            // 12dp gap.
            if (settingsVisible) {
                Spacer(Modifier.height(12.dp))

                // The onSurface text colour makes this button look different from the restore
                // button, which keeps the default colour.
                MainTextButton(
                    label = stringResource(R.string.settings_debug_mode),
                    onClick = onSettingsClick,
                    textColor = MaterialTheme.colorScheme.onSurface
                )
            }
        }
    }
}


/**
 * The preview passes settingsVisible = true so the optional settings button appears.
 */
@Previews
@Composable
private fun DefaultPreview() {
    // The app theme wraps the preview so MaterialTheme colours resolve as they do at runtime.
    DebApplicationTheme {
        StartScreen(
            onCreateAccountClick = {},
            onRestoreAccountClick = {},
            onBackClick = {},
            onSettingsClick = {},
            settingsVisible = true,
            modifier = Modifier,
        )
    }
}
