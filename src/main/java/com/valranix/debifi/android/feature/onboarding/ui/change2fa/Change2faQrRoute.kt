package com.valranix.debifi.android.feature.onboarding.ui.change2fa

import kotlinx.serialization.Serializable

/**
 * The secret and backup codes are passed to the QR screen as route arguments.
 */
@Serializable
data class Change2faQrRoute(val secret: String, val backupCodes: List<String>)
