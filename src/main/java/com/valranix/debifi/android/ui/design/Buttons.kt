/*
 * Provides Compose button wrappers that share an 8dp rounded shape and a caller-set minimum
 * height, laid out either full width or sized to their label. SubmitButton passes every click
 * straight through, while the other four wrap onClick in the same debounce: a remembered timestamp
 * compared against SystemClock.elapsedRealtime() decides whether a click reaches the caller. The
 * debounced variants draw their label through a TextButton call that takes text, with optional
 * color and decoration. ButtonsPreview lays out each variant in its enabled and disabled states.
 */
package com.valranix.debifi.android.ui.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// ─── 1. Full-width rounded accent button (Primary action, e.g. “Submit”) ──
@Composable
fun SubmitButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    minHeight: Dp = 48.dp
) {
    // The caller's modifier comes first, so sizeIn and fillMaxWidth are applied after whatever the
    // caller set. Content is fixed to opaque black, and the disabled state keeps the same colours
    // at half alpha.
    Button(
        onClick         = onClick,
        modifier        = modifier
            .sizeIn(minHeight = minHeight)
            .fillMaxWidth(),                    // <--- full width
        enabled         = enabled,
        shape           = RoundedCornerShape(8.dp),
        colors          = ButtonDefaults.buttonColors(
            containerColor         = MaterialTheme.colorScheme.primary,
            contentColor           = Color(0xFF000000),
            disabledContainerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.5f),
            disabledContentColor   = Color(0xFF000000).copy(alpha = 0.5f)
        )
    ) {
        // There is no debounce here, so every click that Button accepts is forwarded to onClick.
        Text(
            text  = label,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

// ─── 2. Full-width rounded button  ──
@Composable
fun MainButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    minHeight: Dp = 48.dp,
    debounceMs: Long = 500L
) {
    // This is kept in its own remember with no keys, so the timestamp survives when the click
    // lambda below is rebuilt for a new onClick or debounceMs. Starting at 0 lets the first click
    // through whenever elapsedRealtime already exceeds debounceMs.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    // Ignores clicks arriving within debounceMs of the last accepted one
    val debouncedOnClick = remember(debounceMs, onClick) {
        {
            // elapsedRealtime counts monotonically from boot, so changes to the wall clock cannot
            // open or close the window.
            val now = android.os.SystemClock.elapsedRealtime()
            // The comparison is strictly greater. With debounceMs 500 and an accepted click at
            // 10,000 ms, clicks at 10,400 and 10,500 are dropped and one at 10,501 is accepted.
            // Dropped clicks do not move the timestamp, so rapid tapping cannot stretch the
            // window.
            if (now - lastClickTime.longValue > debounceMs) {
                // The timestamp is stored before onClick runs, so the window still holds even if
                // onClick throws.
                lastClickTime.longValue = now
                onClick()
            }
        }
    }
    Button(
        onClick         = debouncedOnClick,
        modifier        = modifier
            .sizeIn(minHeight = minHeight)
            .fillMaxWidth(),                    // <--- full width
        enabled         = enabled,
        shape           = RoundedCornerShape(8.dp),
    ) {
        // The label is drawn by the TextButton overload that takes text, inside Button's content
        // slot.
        TextButton(text = label)
    }
}

// ─── 3. Full-width rounded text button  ──
@Composable
fun MainTextButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textColor: Color = MaterialTheme.colorScheme.primary,
    minHeight: Dp = 48.dp,
    debounceMs: Long = 500L
) {
    val lastClickTime = remember { mutableLongStateOf(0L) }
    // This is the same debounce as MainButton, with its own timestamp per instance, so two buttons
    // on screen do not suppress each other.
    val debouncedOnClick = remember(debounceMs, onClick) {
        {
            val now = android.os.SystemClock.elapsedRealtime()
            if (now - lastClickTime.longValue > debounceMs) {
                lastClickTime.longValue = now
                onClick()
            }
        }
    }
    // This is a text-style button stretched to full width. The default textColor is read from the
    // theme at each call.
    TextButton(
        onClick         = debouncedOnClick,
        modifier        = modifier
            .sizeIn(minHeight = minHeight)
            .fillMaxWidth(),                    // <--- full width
        enabled         = enabled,
        shape           = RoundedCornerShape(8.dp),
    ) {
        // textColor is passed only to the label; the outer button receives no colour settings.
        TextButton(text = label, color = textColor)
    }
}

// ─── 4. Underlined clickable text button  ──
@Composable
fun DebTextButtonUnderlined(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textColor: Color = MaterialTheme.colorScheme.primary,
    minHeight: Dp = 48.dp,
    debounceMs: Long = 500L
) {
    val lastClickTime = remember { mutableLongStateOf(0L) }
    // This uses the same debounce rule as MainButton, 500 ms by default.
    val debouncedOnClick = remember(debounceMs, onClick) {
        {
            val now = android.os.SystemClock.elapsedRealtime()
            if (now - lastClickTime.longValue > debounceMs) {
                lastClickTime.longValue = now
                onClick()
            }
        }
    }
    // Unlike MainTextButton, there is no fillMaxWidth, so the button sizes to its label and is
    // only raised to minHeight.
    TextButton(
        onClick         = debouncedOnClick,
        modifier        = modifier.sizeIn(minHeight = minHeight),
        enabled         = enabled,
        shape           = RoundedCornerShape(8.dp),
    ) {
        TextButton(text = label, color = textColor, textDecoration = TextDecoration.Underline)
    }
}

// ─── 5. Dialog buttons with destructive tint ──
@Composable
fun DialogTextButton(
    label: String,
    onClick: () -> Unit,
    destructive: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    minHeight: Dp = 48.dp,
    debounceMs: Long = 500L
) {
    val lastClickTime = remember { mutableLongStateOf(0L) }
    // This uses the same debounce rule as MainButton.
    val debouncedOnClick = remember(debounceMs, onClick) {
        {
            val now = android.os.SystemClock.elapsedRealtime()
            if (now - lastClickTime.longValue > debounceMs) {
                lastClickTime.longValue = now
                onClick()
            }
        }
    }
    // Like DebTextButtonUnderlined, this button sizes to its content rather than filling the
    // width.
    TextButton(
        onClick         = debouncedOnClick,
        modifier        = modifier.sizeIn(minHeight = minHeight),
        enabled         = enabled,
        shape           = RoundedCornerShape(8.dp),
    ) {
        // The colour is chosen during composition: destructive true takes the theme's error colour
        // and false takes primary, so a change to destructive recomposes with the other tint.
        val color = if (destructive)
            MaterialTheme.colorScheme.error
        else
            MaterialTheme.colorScheme.primary
        TextButton(text = label, color = color)
    }
}


/**
 * Preview only: every onClick is an empty lambda, so clicks have no effect.
 */
@Composable
@Preview(showBackground = true)
fun ButtonsPreview() {
    // Each variant gets a heading followed by its enabled and disabled forms, and DialogTextButton
    // also shows its destructive tint.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text("SubmitButton", style = MaterialTheme.typography.headlineSmall)
        SubmitButton(label = "Submit", onClick = {}, enabled = true)
        SubmitButton(label = "Submit (Disabled)", onClick = {}, enabled = false)

        Text("MainButton", style = MaterialTheme.typography.headlineSmall)
        MainButton(label = "Main Button", onClick = {})
        MainButton(label = "Main Button (Disabled)", onClick = {}, enabled = false)

        Text("MainTextButton", style = MaterialTheme.typography.headlineSmall)
        MainTextButton(label = "Main Text Button", onClick = {})
        MainTextButton(label = "Main Text Button (Disabled)", onClick = {}, enabled = false)

        Text("DebTextButtonUnderlined", style = MaterialTheme.typography.headlineSmall)
        DebTextButtonUnderlined(label = "Underlined Text Button", onClick = {})
        DebTextButtonUnderlined(label = "Underlined (Disabled)", onClick = {}, enabled = false)

        Text("DialogTextButton", style = MaterialTheme.typography.headlineSmall)
        DialogTextButton(label = "Dialog Button", onClick = {}, destructive = false)
        DialogTextButton(label = "Destructive Dialog Button", onClick = {}, destructive = true)
        DialogTextButton(label = "Dialog Button (Disabled)", onClick = {}, destructive = false, enabled = false)
    }
}
