/*
 * Shared navigation transitions that pair a slide with a fade. The offset lambdas return the full
 * width or height, so screens come in from the right or bottom edge and leave toward it.
 */
package com.valranix.debifi.android.common.nav

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween

/**
 * The fade lasts 200 ms longer than the slide, so a screen reaches its final position while it is
 * still partly transparent.
 */
private const val FadeDurationMs = 700
private const val SlideDurationMs = 500

/**
 * The offset lambda gets the content width, so the screen starts one whole width to the right and
 * slides to zero.
 */
val slideInHorizontally: EnterTransition =
    slideInHorizontally(tween(durationMillis = SlideDurationMs), initialOffsetX = { it }) +
        fadeIn(
            tween(durationMillis = FadeDurationMs),
            initialAlpha = 0f
        )

val slideOutHorizontally: ExitTransition =
    slideOutHorizontally(tween(durationMillis = SlideDurationMs), targetOffsetX = { it }) +
        fadeOut(
            tween(durationMillis = FadeDurationMs),
            targetAlpha = 0f
        )

val slideInVertically: EnterTransition =
    slideInVertically(tween(durationMillis = SlideDurationMs), initialOffsetY = { it }) +
        fadeIn(
            tween(durationMillis = FadeDurationMs),
            initialAlpha = 0f
        )

/**
 * Mirrors slideInVertically: the screen moves down by its full height while fading to zero alpha.
 */
val slideOutVertically: ExitTransition =
    slideOutVertically(tween(durationMillis = SlideDurationMs), targetOffsetY = { it }) +
        fadeOut(
            tween(durationMillis = FadeDurationMs),
            targetAlpha = 0f
        )
