/*
 * Wraps an OnboardingNext value in a data class that kotlinx.serialization can encode.
 */
package com.valranix.debifi.android.ui.domain

import com.valranix.debifi.android.model.OnboardingNext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName sets the encoded name, so renaming or moving the class keeps it.
 */
@Serializable
@SerialName("select_domain")
data class SelectDomainRoute(val next: OnboardingNext)
