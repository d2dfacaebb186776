/*
 * Argument-free serializable destination key for the link-device screen in type-safe navigation.
 */
package com.valranix.debifi.android.feature.onboarding.ui.link.totp

import kotlinx.serialization.Serializable

@Serializable
data object LinkDeviceRoute
