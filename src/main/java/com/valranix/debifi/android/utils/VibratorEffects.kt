/*
 * Plays short vibration patterns: each public function picks an Effect, and trigger plays that
 * Effect's prebuilt VibrationEffect on the device vibrator. The vibrator is looked up again on
 * every call, through VibratorManager from Android 12 (API 31) and through the deprecated
 * VIBRATOR_SERVICE before that.
 */
package com.valranix.debifi.android.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

object VibratorEffects {
    fun triggerHapticFeedback(context: Context) {
        trigger(context, Effect.HapticFeedback)
    }

    fun triggerShortPulse(context: Context) {
        trigger(context, Effect.ShortPulse)
    }

    fun triggerSinglePulse(context: Context) {
        trigger(context, Effect.SinglePulse)
    }

    fun triggerDoublePulse(context: Context) {
        trigger(context, Effect.DoublePulse)
    }

    private fun trigger(
        context: Context,
        effect: Effect
    ) {
        vibrator(context).vibrate(effect.vibrationEffect)
    }

    private fun vibrator(context: Context): Vibrator {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION") context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    private enum class Effect(val vibrationEffect: VibrationEffect, val duration: Long) {
        /**
         * One-shot effects take a length in milliseconds and the default amplitude, and duration
         * repeats that length, here 50 ms.
         */
        HapticFeedback(
            VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE), 50
        ),
        ShortPulse(
            VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE), 100
        ),
        SinglePulse(
            VibrationEffect.createOneShot(400, VibrationEffect.DEFAULT_AMPLITUDE), 400
        ),
        /**
         * Timings alternate wait and vibrate: 0 ms wait, 100 ms on, 100 ms off, 100 ms on, which
         * gives two pulses. The second argument is the repeat index, and DEFAULT_AMPLITUDE equals
         * -1, meaning play once.
         */
        DoublePulse(
            VibrationEffect.createWaveform(
                longArrayOf(0, 100, 100, 100), VibrationEffect.DEFAULT_AMPLITUDE
            ), 400
        )
    }
}
