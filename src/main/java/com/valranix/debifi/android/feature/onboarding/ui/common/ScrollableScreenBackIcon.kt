/*
 * Holds a composable lambda that draws a back arrow icon.
 */
package com.valranix.debifi.android.feature.onboarding.ui.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The auto-mirrored arrow points the other way in right-to-left layouts, and screen readers
 * announce it as Back.
 */
internal val ScrollableScreenBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Back",
    )
}
