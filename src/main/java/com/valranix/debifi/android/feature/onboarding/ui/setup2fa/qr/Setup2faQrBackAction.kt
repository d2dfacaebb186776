/*
 * Builds the back navigation button, which shows the back arrow and calls onBackPressed when
 * tapped.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun Setup2faQrNavigationIcon(onBackPressed: () -> Unit) {
    IconButton(onClick = onBackPressed) {
        Setup2faQrBackIcon()
    }
}
