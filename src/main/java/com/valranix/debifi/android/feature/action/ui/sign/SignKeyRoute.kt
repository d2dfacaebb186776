package com.valranix.debifi.android.feature.action.ui.sign

import kotlinx.serialization.Serializable

/**
 * Unlike SignKeyGraph, contractId has a default, so this can be built without arguments.
 */
@Serializable
data class SignKeyRoute(val contractId: String = "")
