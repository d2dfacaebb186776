package com.valranix.debifi.android.model.ui

/**
 * Ids of up to 7 chars are shown whole after "#". Longer ids show only the last 6, e.g.
 * "abcdef123" → "··· def123".
 */
fun String.asShortId(): String =
    if (length <= 7) "#$this" else "··· ${takeLast(6)}"

open class Contract(
    val id: String,
    val state: String,
    val amount: String,
    val currency: String,
    val currentLTVPercent: Number,
    val periodInMonth: Long,
    val youRequestedPublicKey: Boolean,
    val youConfirmed: Boolean,
    val counterpartyConfirmed: Boolean,
    val derivationIndex: Long,
    val userRole: String,
    val hasReleaseBTCAddress: Boolean,
    val identityKind: String?
)
