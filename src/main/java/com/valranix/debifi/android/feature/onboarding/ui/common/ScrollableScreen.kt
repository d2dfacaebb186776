/*
 * Wraps onboarding screen content in a Material 3 scaffold whose top app bar shows an optional
 * title and an optional back button. Content runs in ColumnScope inside a column that fills the
 * scaffold and scrolls vertically. Each null argument simply emits nothing in its bar slot, so
 * passing neither yields an empty bar.
 */
package com.valranix.debifi.android.feature.onboarding.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ScrollableScreen(
    modifier: Modifier = Modifier,
    title: String? = null,
    onBack: (() -> Unit)? = null,
    contentHorizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit
) {
    // The scaffold's innerPaddings are applied after verticalScroll, so the space clearing the top
    // bar and the 16 dp side margins belong to the scrolled content and move with it rather than
    // staying fixed.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { TitleOrEmpty(title = title) },
                navigationIcon = { BackButtonOrEmpty(onBack = onBack) }
            )
        }
    ) { innerPaddings ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPaddings)
                .padding(horizontal = 16.dp),
            horizontalAlignment = contentHorizontalAlignment,
            verticalArrangement = Arrangement.Top,
            content = content
        )
    }
}

@Composable
private fun TitleOrEmpty(title: String? = null) {
    if (title != null) Text(text = title)
}

@Composable
private fun BackButtonOrEmpty(onBack: (() -> Unit)?) {
    // A null onBack leaves the navigation slot empty instead of showing a button that does
    // nothing.
    if (onBack != null) BackButton(onClick = onBack)
}

@Composable
private fun BackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    IconButton(
        onClick = onClick,
        modifier = modifier
    ) {
        // The auto-mirrored arrow flips to point the other way in right-to-left layouts.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back"
        )
    }
}
