/*
 * Editing rules for PinCode. A digit is appended and the PIN is capped at six characters.
 * PIN_CODE_BACKSPACE removes the last character, and any other key throws.
 */
@file:JvmName("PinCodeKt")

package com.valranix.debifi.android.ui.pin

import kotlin.text.dropLast
import kotlin.text.take

const val PIN_CODE_BACKSPACE = '-'

const val PIN_CODE_LENGTH = 6

fun PinCode.isComplete() = pin.length == PIN_CODE_LENGTH

fun PinCode.applyInputKey(key: Char): PinCode =
    when (key) {
        // On an empty PIN, dropLast returns an empty string, so backspace does nothing.
        PIN_CODE_BACKSPACE ->
            PinCode(
                pin.dropLast(n = 1),
            )

        else ->
            when {
                // "12345" plus '6' gives "123456". Another digit makes "1234567", and take trims
                // it back to "123456", so a full PIN ignores further digits.
                key.isDigit() ->
                    PinCode(
                        pin
                            .plus(key)
                            .take(n = PIN_CODE_LENGTH),
                    )

                else -> error(
                    "Expected digit or backspace",
                )
            }
    }
