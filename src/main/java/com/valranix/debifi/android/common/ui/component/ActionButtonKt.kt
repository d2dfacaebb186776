/*
 * Full-width Compose buttons that share a 48 dp minimum height and an 8 dp corner radius. There is
 * one filled action button with black label text, and two outlined variants whose text and 1 dp
 * border take the theme's primary or error colour.
 */
package com.valranix.debifi.android.common.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The caller's modifier comes first, so fillMaxWidth and heightIn are added after anything the
    // caller passes.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp),
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
    ) {
        // The explicit black colour overrides the button's content colour, so the label stays
        // black even when enabled is false. The style keeps titleMedium but fixes weight, size,
        // letter spacing and line height.
        Text(
            text = text,
            color = Color.Black,
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.Medium,
                fontSize = 16.sp,
                letterSpacing = 0.sp,
                lineHeight = 24.sp
            ),

            )
    }
}

/**
 * Unlike ActionButton, this takes no enabled flag, and its label uses the default text style in
 * the primary content colour.
 */
@Composable
fun ActionOutlinedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = OutlinedButton(
    onClick = onClick,
    modifier = modifier
        .fillMaxWidth()
        .heightIn(min = 48.dp),
    shape = RoundedCornerShape(8.dp),
    colors = ButtonDefaults.outlinedButtonColors(
        contentColor = MaterialTheme.colorScheme.primary,
    ),
    border = BorderStroke(
        width = 1.dp,
        brush = SolidColor(MaterialTheme.colorScheme.primary)
    )
) {
    Text(text)
}

/**
 * Same as ActionOutlinedButton, except that the border and text use the theme's error colour.
 */
@Composable
fun CancelOutlinedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = OutlinedButton(
    onClick = onClick,
    modifier = modifier
        .fillMaxWidth()
        .heightIn(min = 48.dp),
    shape = RoundedCornerShape(8.dp),
    colors = ButtonDefaults.outlinedButtonColors(
        contentColor = MaterialTheme.colorScheme.error,
    ),
    border = BorderStroke(
        width = 1.dp,
        brush = SolidColor(MaterialTheme.colorScheme.error)
    ),
) {
    Text(text)
}
