/*
 * Type-safe navigation destination; its key type reaches the view model through saved state.
 */
package com.valranix.debifi.android.feature.action.ui.nfcIssues

import com.valranix.debifi.android.feature.key.model.KeySource
import kotlinx.serialization.Serializable

@Serializable
data class NfcIssuesRoute(val keyType: KeySource.Type)
