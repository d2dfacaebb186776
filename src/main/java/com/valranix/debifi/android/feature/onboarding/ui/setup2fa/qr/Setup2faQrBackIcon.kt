/*
 * Draws the back arrow icon, using the auto-mirrored variant so it flips in right-to-left layouts,
 * with its accessibility description taken from the common_back string resource.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.valranix.debifi.android.R

@Composable
internal fun Setup2faQrBackIcon() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.common_back),
    )
}
