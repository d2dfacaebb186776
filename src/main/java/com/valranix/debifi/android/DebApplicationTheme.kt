/*
 * Wraps Composable content in a Material 3 theme built from a dark color scheme, fixed rounded
 * corner shapes and the debTypography set. Colors not passed to darkColorScheme keep that
 * function's default dark values.
 */
package com.valranix.debifi.android

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.ui.design.debTypography

@Composable
fun DebApplicationTheme(content: @Composable () -> Unit) {
    // Corner radii grow from 4 dp to 24 dp across the five Material shape size slots.
    val shapes = Shapes(
        extraSmall = RoundedCornerShape(4.dp),
        small = RoundedCornerShape(8.dp),
        medium = RoundedCornerShape(12.dp),
        large = RoundedCornerShape(16.dp),
        extraLarge = RoundedCornerShape(24.dp)
    )

    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = Color(0xFFCCF8BB),
            onPrimary = Color(0xFF000000),
            secondary = Color(0xFF03DAC5),
            onSurface = Color(0xFFFFFFFF),
            error = Color(0xFFFF6961),
        ),
        shapes = shapes,
        typography = debTypography,
        content = content
    )
}
