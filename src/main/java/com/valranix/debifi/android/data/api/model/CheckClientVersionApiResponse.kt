/*
 * Serializable reply saying whether the client is outdated; a missing field reads as false.
 */
package com.valranix.debifi.android.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class CheckClientVersionApiResponse(
  val client_outdated: Boolean = false
)
