/*
 * Maps a stored notification row to the UI model; flags are true only when 1, null texts become
 * empty.
 */
package com.valranix.debifi.android.utils.data

import com.valranix.debifi.android.model.Notification
import com.valranix.debifi.db.ServerNotification

fun ServerNotification.toUiModel() = Notification(
    id,
    event,
    created_at,
    can_open == 1L,
    is_read == 1L,
    contract_id,
    title ?: "",
    body ?: "",
    payload
)
