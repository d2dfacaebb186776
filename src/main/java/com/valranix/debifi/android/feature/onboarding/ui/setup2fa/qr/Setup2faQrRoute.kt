/*
 * Serializable navigation route carrying a 2FA secret and backup codes.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr

import kotlinx.serialization.Serializable

@Serializable
data class Setup2faQrRoute(
    val secret: String,
    val backupCodes: List<String>
)
