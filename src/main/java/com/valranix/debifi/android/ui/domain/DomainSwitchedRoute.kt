package com.valranix.debifi.android.ui.domain

import com.valranix.debifi.android.model.DomainArg
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Navigation route shown once the app has switched to [domain].
 */
@Serializable
@SerialName("domain_switched")
data class DomainSwitchedRoute(val domain: DomainArg)
