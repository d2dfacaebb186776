/*
 * Wraps a non-null status string together with a LinkedDeviceSession.
 */
package com.valranix.debifi.android.network.model

data class LinkedDeviceResponse(
    val status: String,
    val session: LinkedDeviceSession
)
