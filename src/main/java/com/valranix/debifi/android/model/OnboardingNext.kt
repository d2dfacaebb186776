/*
 * Four next-step values, marked Serializable so kotlinx.serialization can encode them.
 */
package com.valranix.debifi.android.model

import kotlinx.serialization.Serializable

@Serializable
enum class OnboardingNext {
    SIGN_UP,
    SIGN_IN,
    SETTINGS,
    MAIN,
}
