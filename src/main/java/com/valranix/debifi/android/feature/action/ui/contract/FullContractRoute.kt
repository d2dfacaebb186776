/*
 * Typed navigation destination identifying which contract to show.
 */
package com.valranix.debifi.android.feature.action.ui.contract

import kotlinx.serialization.Serializable

@Serializable
data class FullContractRoute(val contractId: String)
