/*
 * Pairs a notifications registration id with its notification service; neither may be null.
 */
package com.valranix.debifi.android.network.model

data class LinkedDeviceModel(
    val notifications_registration_id: String,
    val notification_service: String
)
