/*
 * Full-width Material 3 buttons that share a 48 dp minimum height and 8 dp rounded corners by
 * default. PrimaryButton wraps a filled Button, and SecondaryButton wraps an OutlinedButton whose
 * optional color sets both the text and the outline. SecondaryGreyButton and SecondaryErrorButton
 * only pass a fixed color or the theme's error color into SecondaryButton.
 */
package com.valranix.debifi.android.common.ui.component.button

import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.DebApplicationTheme

/**
 * Minimum height in dp for PrimaryButton; heightIn sets only a floor, so taller content still
 * grows the button.
 */
private const val HEIGHT_BUTTON = 48

@Preview(showBackground = true)
@Composable
private fun ButtonsPreview() {
    // The app theme supplies the MaterialTheme values that the buttons read, so the preview
    // matches the running app.
    DebApplicationTheme {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = spacedBy(12.dp),
        ) {
            PrimaryButton("Primary button", {})
            SecondaryButton("Cancel", {})
            SecondaryGreyButton("Mark as Repaid", {})
        }
    }
}

@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(8.dp),
) {
    // The caller's modifier comes first, so its padding or size settings run before full width and
    // the minimum height are added.
    Button(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = HEIGHT_BUTTON.dp),
        onClick = onClick,
        shape = shape,
    ) {
        Text(text)
    }
}

// A null color keeps the default outlined colors with a light border.
@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(8.dp),
    color: Color? = null,
) {
    // The colors and border expressions branch on the same color, so a non-null value tints the
    // text and the outline alike.
    OutlinedButton(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp),
        onClick = onClick,
        shape = shape,
        colors = color?.let { ButtonDefaults.outlinedButtonColors(contentColor = it) }
            ?: ButtonDefaults.outlinedButtonColors(),
        border = color?.let {
            // outlinedButtonBorder(true) gives the enabled-state stroke, and copy keeps its width
            // while replacing only the brush.
            ButtonDefaults.outlinedButtonBorder(true).copy(
                brush = SolidColor(it)
            )
        } ?: ButtonDefaults.outlinedButtonBorder(true)
            .copy(brush = SolidColor(Color(0xFFCCF8BB))),
    ) {
        Text(text)
    }
}

@Composable
fun SecondaryGreyButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(8.dp),
) {
    // Passing a fixed color here always takes the non-null branch of SecondaryButton.
    SecondaryButton(text, onClick, modifier, shape, Color(0xFFE0E1E4))
}

@Composable
fun SecondaryErrorButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(8.dp),
) {
    // The error color is read from the current MaterialTheme during composition, so it follows the
    // active color scheme.
    SecondaryButton(text, onClick, modifier, shape, MaterialTheme.colorScheme.error)
}
