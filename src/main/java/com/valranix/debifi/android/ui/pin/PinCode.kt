/*
 * Wraps the digits typed so far as a string, empty by default.
 */
package com.valranix.debifi.android.ui.pin

@JvmInline
value class PinCode(val pin: String = "")
