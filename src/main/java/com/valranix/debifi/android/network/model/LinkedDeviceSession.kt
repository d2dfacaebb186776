/*
 * Has the same two non-null fields as LinkedDeviceModel, but is a separate type.
 */
package com.valranix.debifi.android.network.model

data class LinkedDeviceSession(
    val notifications_registration_id: String,
    val notification_service: String
)
