package com.valranix.debifi.android.ui.domain

import com.valranix.debifi.android.model.DomainArg
import com.valranix.debifi.android.model.OnboardingNext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type-safe nav destination for confirming a domain.
 */
@Serializable
@SerialName("confirm_domain")
data class ConfirmDomainRoute(
    val domain: DomainArg,
    val next: OnboardingNext,
)
