/*
 * Serializable type-safe navigation key for the nested email sign-in graph.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signIn.email

import kotlinx.serialization.Serializable

@Serializable
data object SignInEmailGraph
