package com.valranix.debifi.android.ui.domain

import com.valranix.debifi.android.model.DomainArg
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Navigation route for the settings screen of a selected domain.
 */
@SerialName("selected_domain")
@Serializable
data class SettingsDomainSelectedRoute(val domain: DomainArg)
