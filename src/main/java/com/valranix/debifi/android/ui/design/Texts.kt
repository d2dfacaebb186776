/*
 * Wraps Material 3 Text in composables that each fix a MaterialTheme typography style and a
 * default color, so screens pick a text role instead of styling text themselves. Each applies the
 * caller's Modifier first, and a few append top padding or a rounded background after it.
 * TextClickableLink is the one that holds state: it wraps its label in a Material TextButton,
 * throttles clicks using remembered elapsed-realtime state, and caps its height by converting the
 * label's font size from sp to dp through the display metrics.
 */
package com.valranix.debifi.android.ui.design

import android.content.Context
import android.os.SystemClock
import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A null textAlign leaves Text at its default alignment.
 */
@Composable
fun ScreenTitle(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    textAlign: TextAlign? = null
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        style = MaterialTheme.typography.headlineLarge
    )
}

@Composable
fun ScreenTitleMedium(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = Color.White,
        style = MaterialTheme.typography.headlineMedium
    )
}

@Composable
fun ScreenTitleSmall(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = Color.White,
        style = MaterialTheme.typography.headlineSmall
    )
}

@Composable
fun TextBody(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color(0xFFCDCFD7),
    align: TextAlign? = null,
    topPadding: Dp = 0.dp
) {
    // The padding is chained after the caller's modifier, so the top gap falls inside any size or
    // background the caller set. The default of 0.dp adds no space.
    Text(
        text = text,
        modifier = modifier.padding(top = topPadding),
        color = color,
        textAlign = align,
        style = MaterialTheme.typography.bodyLarge
    )
}

@Composable
fun TextBodyCenter(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color(0xFFCDCFD7)
) {
    // Delegates to the String overload of TextBody, so topPadding stays at 0.dp.
    TextBody(
        text = text,
        modifier = modifier,
        color = color,
        align = TextAlign.Center
    )
}

/**
 * This AnnotatedString overload keeps the string's span styles but takes no alignment or padding,
 * unlike the String overload.
 */
@Composable
fun TextBody(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color(0xFFCDCFD7)
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = MaterialTheme.typography.bodyLarge
    )
}

@Composable
fun TextBodyLarge(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color(0xFFCDCFD7),
    topPadding: Dp = 0.dp
) {
    // Uses the same headlineLarge style as ScreenTitle but differs in its default color and adds
    // top padding.
    Text(
        text = text,
        modifier = modifier.padding(top = topPadding),
        color = color,
        style = MaterialTheme.typography.headlineLarge
    )
}

@Composable
fun TextBodyAccent(
    text: String,
    modifier: Modifier = Modifier
) {
    TextBody(
        text = text,
        modifier = modifier,
        color = Color.White
    )
}

@Composable
fun TextBodyWarning(
    text: AnnotatedString,
    modifier: Modifier = Modifier
) {
    // Resolves to the AnnotatedString overload, and its color is fixed so callers cannot override
    // it.
    TextBody(
        text = text,
        modifier = modifier,
        color = Color(0xFFEFB55F)
    )
}

@Composable
fun TextPrimary(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = MaterialTheme.typography.bodyLarge
    )
}

@Composable
fun TextBodyHighlighted(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary
) {
    // The order is clip, then background, then padding, so the shading takes the 4.dp rounded
    // corners and the 4.dp padding sits inside the shaded area. Moving the padding before the
    // background would leave that gap unshaded.
    Text(
        text = text,
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(Color(0xFF2C2C2C))
            .padding(4.dp),
        color = color,
        style = MaterialTheme.typography.bodyLarge
    )
}

@Composable
fun TextBodyTitle(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    topPadding: Dp = 0.dp
) {
    Text(
        text = text,
        modifier = modifier.padding(top = topPadding),
        color = color,
        style = MaterialTheme.typography.titleMedium
    )
}

@Composable
fun TextClickableLabel(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.White
) = Text(
    text = text,
    modifier = modifier,
    color = color,
    style = MaterialTheme.typography.labelLarge
)

/**
 * COMPLEX_UNIT_SP scales by the display metrics, including the user's font scale.
 */
private fun spToPx(context: Context, sp: Float): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics
    )
/**
 * For example, 42 px at density 3.0 gives 14 dp.
 */
private fun pxToDp(context: Context, px: Float): Float =
    (px / context.resources.displayMetrics.density)
/**
 * At font scale 1.0 the result equals the sp value. At font scale 1.3, 14 sp becomes 54.6 px at
 * density 3.0 and then 18.2 dp.
 */
private fun spToDp(context: Context, sp: Float): Float =
    pxToDp(context, spToPx(context, sp))

@Composable
fun TextClickableLink(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    textDecoration: TextDecoration? = null,
    debounceMillis: Long = 500L
) {
    val context = LocalContext.current

    // The state is remembered across recompositions. The 0L start lets the first click through,
    // because elapsedRealtime counts from boot and is normally far above debounceMillis.
    val lastClickTime = remember { mutableLongStateOf(0L) }

    // This call resolves to Material's TextButton, since the String-taking TextButton below does
    // not match these parameters. With a 14 sp label at font scale 1.0 the height is capped at 14
    // × 1.6 = 22.4 dp, and the zero vertical content padding leaves that room to the label.
    TextButton(
        // Ignore clicks that arrive within debounceMillis of the last accepted one
        onClick = {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime.longValue > debounceMillis) {
                // The timestamp moves only on an accepted click, so rapid ignored taps do not
                // extend the window. Because the check is strict, a tap exactly 500 ms later is
                // still ignored.
                lastClickTime.longValue = now
                onClick()
            }
        },
        // Cap the button height relative to the label's font size
        modifier = modifier.heightIn(
            min = 16.dp,
            max = (spToDp(context, MaterialTheme.typography.labelLarge.fontSize.value)
                    * 1.6f).dp
        ),
        contentPadding = PaddingValues(
            start = 4.dp,
            top = 0.dp,
            end = 4.dp,
            bottom = 0.dp
        )
    ) {
        // The explicit color here overrides the content color that the button would otherwise
        // supply.
        Text(
            text = text,
            color = color,
            textDecoration = textDecoration,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * Despite its name, this is plain, non-clickable Text. Calls tell it apart from Material's
 * TextButton by their parameter list.
 */
@Composable
fun TextButton(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    textDecoration: TextDecoration? = null
) = Text(
    text = text,
    modifier = modifier,
    color = color,
    textDecoration = textDecoration,
    style = MaterialTheme.typography.titleMedium
)

@Composable
fun TextError(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.error,
        style = MaterialTheme.typography.labelMedium
    )
}

@Composable
fun TextSupporting(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodySmall
    )
}
