package com.valranix.debifi.android.feature.contract.ui

import kotlinx.serialization.Serializable

/**
 * The serializer encodes the route's id by property name, so renaming it changes the encoded
 * route.
 */
@Serializable
data class ContractScreenRoute(val id: String)
