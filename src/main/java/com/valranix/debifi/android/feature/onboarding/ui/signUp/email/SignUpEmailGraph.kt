/*
 * Serializable navigation key for the nested sign-up email graph.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signUp.email

import kotlinx.serialization.Serializable

@Serializable
internal data object SignUpEmailGraph
