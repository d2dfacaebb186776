/*
 * Shows a Material 3 top app bar whose title is the given text and which adds a back-arrow button
 * only when a back handler is passed; clicking the button calls that handler.
 */
package com.valranix.debifi.android.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * TopAppBar is an experimental Material 3 API, so this opt-in is needed to call it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackButtonTopAppBar(
    backButtonText: String = "",
    onBack: (() -> Unit)? = null
) {
    TopAppBar(
        title = {
            Text(backButtonText)
        },
        navigationIcon = {
            if (onBack != null) {
                // When onBack is null, the navigation slot stays empty and no arrow appears.
                BackNavigationIcon(
                    onBack = onBack
                )
            }
        }
    )
}

@Composable
private fun BackNavigationIcon(
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    IconButton(
        onClick = onBack,
        modifier = modifier
    ) {
        // "Back" is the content description that accessibility services read for the arrow.
        Icon(Icons.Filled.ArrowBack, "Back")
    }
}
