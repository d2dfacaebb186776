/*
 * Draws a string in a monospace font on a rounded, dark, tinted background, optionally led by a
 * small tinted icon. Both public composables fix the same text style (14sp size, 20sp line height,
 * normal weight, letter spacing at 90% of the theme's bodyLarge) and pass it to the private
 * overload, which lays out the icon and text. The arrow variant adds a chevron icon and fixed
 * outer padding.
 */
package com.valranix.debifi.android.ui.nfc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.ui.design.Previews

@Composable
fun HighlightedMonospaceText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color(0xFFCCF8BB),
    backgroundColor: Color = Color(0xFF353535),
) {
    // The colour appears twice: as contentColor, which only tints an icon (none here), and inside
    // the style, which is where the Text takes its colour from. Letter spacing scales the theme
    // value: 0.5sp would become 0.45sp.
    HighlightedMonospaceText(
        text,
        minHeight = 24.dp,
        contentColor = color,
        backgroundColor = backgroundColor,
        shape = RoundedCornerShape(2.dp),
        modifier = modifier,
        style = MaterialTheme.typography.bodyLarge.copy(
            fontSize = 14.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Monospace,
            color = color,
            letterSpacing = MaterialTheme.typography.bodyLarge.letterSpacing * .9f,
        ),
    )
}

/**
 * Takes no modifier, so its fixed padding (2dp top, 6dp bottom) cannot be changed by callers.
 */
@Composable
fun StartArrowHighlightedMonospaceText(
    text: String,
    backgroundColor: Color = Color(0xFF353535),
) {
    val textColor = Color(0xFFCCF8BB)
    HighlightedMonospaceText(
        text,
        minHeight = 24.dp,
        contentColor = textColor,
        backgroundColor = backgroundColor,
        shape = RoundedCornerShape(2.dp),
        icon = R.drawable.chevron_right,
        style = MaterialTheme.typography.bodyLarge.copy(
            fontSize = 14.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Monospace,
            color = Color(0xFFCCF8BB),
            letterSpacing = MaterialTheme.typography.bodyLarge.letterSpacing * .9f,
        ),
        modifier = Modifier
            .padding(start = 0.dp, top = 2.dp, end = 0.dp, bottom = 6.dp),
    )
}

/**
 * Builds a Box around a Row, so the tinted background hugs the content instead of filling the Box
 * width.
 */
@Suppress("SameParameterValue")
@Composable
private fun HighlightedMonospaceText(
    text: String,
    minHeight: Dp,
    contentColor: Color,
    backgroundColor: Color,
    shape: RoundedCornerShape,
    style: TextStyle,
    modifier: Modifier = Modifier,
    icon: Int? = null,
    iconSize: Dp = 16.dp,
) {
    Box(
        contentAlignment = Alignment.CenterStart,
        modifier = modifier,
    ) {
        // Background comes before padding in this chain, so the 4dp/2dp padding sits inside the
        // tinted shape. heightIn keeps the row at least minHeight tall while letting multi-line
        // text grow it.
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp, alignment = Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .heightIn(min = minHeight)
                .background(backgroundColor, shape)
                .padding(horizontal = 4.dp, vertical = 2.dp),
        ) {
            // With no icon, the Row has a single child, so spacedBy adds no 2dp gap.
            if (icon != null) {
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    tint = contentColor,
                    modifier = Modifier.size(iconSize),
                )
            }
            // The text colour comes from the style, not from contentColor.
            Text(text = text, style = style)
        }
    }
}

@Previews
@Composable
private fun HighlightedTextPreview() {
    // Wrapping the preview in the app theme makes MaterialTheme.typography resolve to the app's
    // values.
    DebApplicationTheme {
        HighlightedMonospaceText("text")
    }
}
