package com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.invalid

import kotlinx.serialization.Serializable

/**
 * Navigation route for the invalid seed screen during wallet import.
 *
 * This route is reached when seed validation fails on the passphrase screen.
 */
@Serializable
internal data object SignInInvalidSeedRoute
