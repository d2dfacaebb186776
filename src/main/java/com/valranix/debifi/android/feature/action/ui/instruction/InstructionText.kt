/*
 * Compose building blocks for inline instruction rows made of small chips, badges and icons. Each
 * RowScope extension aligns itself vertically inside the caller's Row, centred by default, so the
 * pieces can be mixed freely in one line. The text-chip variants feed into the general
 * InstructionText at the end, which draws an optional tinted icon beside monospace text on a
 * rounded background. IconAchieved and that general InstructionText are not RowScope extensions,
 * so they also work outside a Row.
 */
package com.valranix.debifi.android.feature.action.ui.instruction

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valranix.debifi.android.R

/**
 * Plain body-large text with no chip background, for the ordinary words between chips.
 */
@Composable
fun RowScope.InstructionSimpleText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        modifier = modifier.align(Alignment.CenterVertically),
        text = text,
        style = MaterialTheme.typography.bodyLarge
    )
}

/**
 * Passing a painter resolves to the general overload, so the chevron chip gets its default
 * colours: green text and icon on dark grey.
 */
@Composable
fun RowScope.ArrowInstructionText(
    text: String,
    modifier: Modifier = Modifier
) {
    InstructionText(
        modifier = modifier.align(Alignment.CenterVertically),
        painter = painterResource(R.drawable.arrow_right_chevron),
        text = text
    )
}

/**
 * The explicit painter = null selects the general overload, because this RowScope overload has no
 * painter parameter, so the call does not recurse into itself.
 */
@Composable
fun RowScope.InstructionText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color(0xFFCCF8BB),
    backgroundColor: Color = Color(0xFF353535),
) {
    InstructionText(
        modifier = modifier.align(Alignment.CenterVertically),
        text = text,
        color = color,
        painter = null,
        backgroundColor = backgroundColor
    )
}

/**
 * The alignment parameter lets a caller pin the arrow to Top or Bottom instead of centring it, for
 * example next to a taller chip.
 */
@Composable
fun RowScope.IconArrowSubsequent(
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    alignment: Alignment.Vertical = Alignment.CenterVertically
) {
    Icon(
        modifier = modifier
            .size(16.dp)
            .align(alignment),
        painter = painterResource(R.drawable.arrow_right_subsequent),
        tint = color,
        contentDescription = null
    )
}

/**
 * A badge filled with the primary colour. heightIn only sets a minimum, so larger font scales grow
 * the badge rather than clipping the digit. Padding comes after background, so the fill also
 * covers the 6dp side padding.
 */
@Composable
fun RowScope.AccountNumber(
    digit: Int,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .align(Alignment.CenterVertically)
            .heightIn(min = 24.dp)
            .background(
                color = MaterialTheme.colorScheme.primary,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(horizontal = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "$digit",
            color = Color.Black,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * The border and fill share the same 4dp shape, so the outline follows the fill exactly. The label
 * is uppercased first, so "ok" is drawn as "OK".
 */
@Composable
fun RowScope.QButton(
    text: String,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 8.dp,
) {
    Box(
        modifier = modifier
            .align(Alignment.CenterVertically)
            .heightIn(min = 24.dp)
            .border(
                width = 1.dp,
                color = Color(0xFFEEEEEE),
                shape = RoundedCornerShape(4.dp),
            )
            .background(
                color = Color(0xFF353535),
                shape = RoundedCornerShape(4.dp),
            )
            .padding(horizontal = horizontalPadding),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text.uppercase(),
            color = Color(0xFFEEEEEE),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
fun RowScope.KeyPadDigit(
    digit: Int,
    modifier: Modifier = Modifier,
) {
    // With no padding, the 24dp minimum gives a circle for a single glyph. For digit = 12 only "1"
    // is drawn, and for -3 only "-".
    Box(
        modifier = modifier
            .align(Alignment.CenterVertically)
            .sizeIn(minWidth = 24.dp, minHeight = 24.dp)
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.primary,
                shape = CircleShape,
            ),
        contentAlignment = Alignment.Center
    ) {
        // Only the first character fits inside the circle
        Text(
            text = "$digit".take(1),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Only the width is fixed here, and the icon is tinted with the same default green as the
 * instruction text.
 */
@Composable
fun IconAchieved(
    modifier: Modifier = Modifier,
    color: Color = Color(0xFFCCF8BB)
) {
    Icon(
        modifier = modifier.width(24.dp),
        painter = painterResource(R.drawable.achieved),
        tint = color,
        contentDescription = null
    )
}

/**
 * The general chip. The default style tightens letter spacing to -1.4sp for the monospace glyphs.
 * Because fontFamily is passed separately from style, the text stays monospace even when a caller
 * supplies its own style.
 */
@Composable
fun InstructionText(
    painter: Painter?,
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color(0xFFCCF8BB),
    backgroundColor: Color = Color(0xFF353535),
    shape: Shape = RoundedCornerShape(2.dp),
    style: TextStyle = MaterialTheme.typography.bodyLarge.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = (-1.4).sp,
        lineHeight = 20.sp,
    )
) {
    // Background comes before padding, so the shape fill includes the 4dp and 2dp insets. The 2dp
    // spacedBy gap only appears when an icon is present.
    Row(
        modifier = modifier
            .background(backgroundColor, shape)
            .padding(horizontal = 4.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null painter only the text is laid out. Otherwise the 16dp icon takes the same
        // tint as the text.
        painter?.let {
            Icon(
                modifier = Modifier.size(16.dp),
                painter = painter,
                tint = color,
                contentDescription = null
            )
        }
        Text(
            text = text,
            color = color,
            fontFamily = FontFamily.Monospace,
            style = style
        )
    }
}
