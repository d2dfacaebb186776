/*
 * Immutable snapshot of this device's setup flags, account email, PIN and identifiers; copy()
 * produces changed versions.
 */
package com.valranix.debifi.android.model

data class LocalState(
    val isPinSet : Boolean,
    val is2faSet : Boolean,
    val isKeystoreBackupMade : Boolean,
    val isConfirmed : Boolean,
    val email: String,
    val pin: String,
    val deviceUuid: String,
    val lastNotificationId: String,
)
