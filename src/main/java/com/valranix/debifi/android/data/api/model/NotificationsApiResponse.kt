/*
 * Turns a notifications JSON reply into ServerNotification rows and throws IllegalStateException
 * unless status is ok.
 */
package com.valranix.debifi.android.data.api.model

import com.valranix.debifi.db.ServerNotification
import org.json.JSONObject

fun JSONObject.asNotificationsApiResponse(): List<ServerNotification> {
  if (getString("status") != "ok") {
    throw IllegalStateException("Check failed.")
  }

  val notificationsJsonArray = getJSONArray("notifications")

  // Builds one row per array element, in array order; an empty array gives an empty list.
  return (0..<notificationsJsonArray.length()).map { notificationIndex ->
    val notification = notificationsJsonArray.getJSONObject(notificationIndex)

    val payload = notification.getJSONObject("payload")
    // The contract id comes from the first key present: payload id, then contract_id, then
    // contract.id; otherwise it is null.
    val id = when {
      payload.has("id") -> payload.getString("id")
      payload.has("contract_id") -> payload.getString("contract_id")
      payload.has("contract") -> payload.getJSONObject("contract").run {
        if (has("id")) {
          getString("id")
        } else null
      }
      else -> null
    }

    // isNull is also true when read_at is absent, so a missing read_at stores is_read as 0.
    val readAt = !notification.isNull("read_at")

    // A header that is null, missing or blank leaves the body as is; header Paid with body Done
    // gives "Paid. Done".
    val header = if(!notification.isNull("mobile_header")) notification.getString("mobile_header") else null
    val body = notification.getString("mobile_body")

    ServerNotification(
      id = notification.getString("id"),
      event = notification.getString("event"),
      payload = notification.getString("payload"),
      created_at = notification.getString("created_at"),
      title = notification.getString("mobile_title"),
      body = if(header.isNullOrBlank()) body else "$header. $body",
      contract_id = id,
      is_read = if (readAt) 1 else 0,
      can_open = 1
    )
  }
}
