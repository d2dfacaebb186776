/*
 * Serializable destination with no arguments for the key method screen.
 */
package com.valranix.debifi.android.feature.action.ui.transferMethod

import kotlinx.serialization.Serializable

@Serializable
internal data object SelectKeyMethodRoute
