/*
 * Three deposit states, with INITIAL first; no behavior is attached.
 */
package com.valranix.debifi.android.model.ui

enum class BtcDepositStatus {
    INITIAL,
    BTC_IS_SENT_TO_ESCROW,
    BTC_LOCKED_IN_ESCROW,
}
