/*
 * Shares a PIN visibility flag through the composition; it is false wherever no provider sets it.
 */
package com.valranix.debifi.android.ui.common

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalPinVisible: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { false }
