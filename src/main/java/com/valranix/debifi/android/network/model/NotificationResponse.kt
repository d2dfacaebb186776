/*
 * Holds one notification, with an untyped String-keyed payload map and created_at kept as a
 * String.
 */
package com.valranix.debifi.android.network.model

data class NotificationResponse(
    val id: String,
    val event: String,
    val payload: Map<String, Any>,
    val created_at: String
)
