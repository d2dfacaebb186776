/*
 * Pairs a status string with a non-null list of NotificationResponse items.
 */
package com.valranix.debifi.android.network.model

data class ListNotificationsResponse(
    val status: String,
    val notifications: List<NotificationResponse>
)
