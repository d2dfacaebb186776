package com.valranix.debifi.android.ui.design

import android.content.res.Configuration
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

/**
 * Shows a composable in the app's dark look and in the light system mode.
 */
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true, backgroundColor = 0xFF121212)
@Preview(name = "Light", uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true)
annotation class Previews

/**
 * The Material 3 type scale on the default font family (the app ships no font file).
 */
val debTypography = Typography()

// Colours for the app's dark theme: light accents on dark surfaces, dark text only on accent fills.
val accentColor = Color(0xFFCCF8BB)
val cryptoGreen = Color(0xFFCCF8BB)
val kybKycGreen = Color(0xFFCCF8BB)
val darkGreen = Color(0xFF4CAF50)
val orangeYellow = Color(0xFFFFA800)
val bankBlue = Color(0xFF54DDD6)
val softBlue = Color(0xFF54DDD6)
val violetAccent = Color(0xFFB39DDB)
val grey300 = Color(0xFFAEB3B9)
val statusInactiveGrey = Color(0xFF656565)
val darkGrey = Color(0xFF3A3A3C)
val contractBackground = Color(0xFF272727)
val primaryText = Color(0xFF000000)
val white = Color(0xFFFFFFFF)
val ErrorRed = Color(0xFFFF6961)
