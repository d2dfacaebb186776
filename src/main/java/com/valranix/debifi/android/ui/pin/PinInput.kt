/*
 * Renders a PIN entry screen: an image, a title, a row of six indicator boxes and a 3×4 numeric
 * keypad. PinInput builds the screen inside a Scaffold. Keypad maps each grid cell to a digit
 * button, the backspace button or an empty box, and KeypadLayout measures those twelve cells and
 * places them in a custom grid. Every key press goes through onInput, which triggers haptic
 * feedback and then forwards the character to the caller's onKeyInput. The caller supplies
 * numEnteredChars and isError and updates them from the characters it receives, with '-' standing
 * for backspace.
 */
package com.valranix.debifi.android.ui.pin

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valranix.debifi.android.DebLargeTitle
import com.valranix.debifi.android.DebSpacer
import com.valranix.debifi.android.DefaultHorizontalPadding
import com.valranix.debifi.android.R
import com.valranix.debifi.android.ui.BackButtonTopAppBar
import com.valranix.debifi.android.utils.VibratorEffects

/**
 * Grid dimensions; NUM_ROWS * NUM_COLS = 12 must equal the number of cells Keypad emits, or the
 * require in the measure policy fails.
 */
private const val NUM_COLS = 3
private const val NUM_ROWS = 4

/**
 * Lower bounds for the whole grid: width is compared against three cells and height against four
 * stacked cells. desiredRowHeight also sets the backspace button's minimum size.
 */
private val desiredRowWidth = 294.dp
private val desiredRowHeight = 56.dp

/**
 * internal, so other files in this module can use it as well as the keys here.
 */
internal val buttonColor = Color(0xffffffff)
private val buttonFontSize = 32.sp
private val buttonLineHeight = 40.sp

/**
 * Border and dot colours for the indicator; the error colour overrides both empty and filled.
 */
private val indicatorEmptyColor = Color(0xff656565)
private val indicatorFilledColor = Color(0xffccf8bb)
private val indicatorErrorColor = Color(0xffe74c3c)

/**
 * A simple layout for a numerical keypad.
 *
 * ```
 * +-+-+-+
 * |1|2|3|
 * +-+-+-+
 * |4|5|6|
 * +-+-+-+
 * |7|8|9|
 * +-+-+-+
 * |<|0| |
 * +-+-+-+
 * ```
 *
 * @param onClick represents additional click actions to add to the
 * keys. All, but the backspace key will be digits 0 through 9.
 * Pressing the backspace button will emit the character '-' in the
 * `onClick` method.
 */
@Composable
private fun Keypad(onClick: (ch: Char) -> Unit, modifier: Modifier = Modifier) {
    // KeypadLayout calls this lambda in row-major order, and every branch emits exactly one root
    // composable, so cell (row, col) lands at index row * 3 + col.
    KeypadLayout(button = { row, col ->
        when {
            row == 0 && col == 0 -> DigitButton('1', onClick = onClick)
            row == 0 && col == 1 -> DigitButton('2', onClick = onClick)
            row == 0 && col == 2 -> DigitButton('3', onClick = onClick)
            row == 1 && col == 0 -> DigitButton('4', onClick = onClick)
            row == 1 && col == 1 -> DigitButton('5', onClick = onClick)
            row == 1 && col == 2 -> DigitButton('6', onClick = onClick)
            row == 2 && col == 0 -> DigitButton('7', onClick = onClick)
            row == 2 && col == 1 -> DigitButton('8', onClick = onClick)
            row == 2 && col == 2 -> DigitButton('9', onClick = onClick)
            // Bottom-left cell; it emits '-' instead of a digit.
            row == 3 && col == 0 -> BackspaceButton(onClick = onClick)
            // The one cell left, (3, 2), falls to the else branch and gets an empty Box, so the
            // count still reaches 12.
            row == 3 && col == 1 -> DigitButton('0', onClick = onClick)
            else -> Box {} // topStart by default
        }
    }, modifier = modifier)
}

/**
 * Grid layout that measures the twelve cells emitted by `button` and centres each one in an
 * equal-sized slot.
 */
@Composable
private fun KeypadLayout(
    button: @Composable (row: Int, col: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The density is used because it also contains conversion
    // methods such as `toPx()`.
    val density = LocalDensity.current
    // A list of one, so at least all elements of the "composition"
    // can be accounted for by indices. This is needed because the
    // `button` lambda will emit multiple calls to `Composable`
    // methods.
    val composables = listOf<@Composable () -> Unit>(
        {
            // Lay out a keypad grid.
            for (row in 0 until NUM_ROWS) for (col in 0 until NUM_COLS) {
                // Each call must emit one child, because placement looks up placeables by row *
                // NUM_COLS + col.
                button(row, col)
            }
        },
    )
    // Keyed on density so the dp-to-pixel conversions inside use the current density and are
    // redone when it changes.
    val multiContentMeasurePolicy = remember(density) {
        object : MultiContentMeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<List<Measurable>>,
                constraints: Constraints,
            ): MeasureResult {
                // All 12 keypad cells are in this list.
                val children = measurables[0]
                // Fails if any cell emits no node or more than one node.
                require(children.size == NUM_ROWS * NUM_COLS)
                // Allocate a child width and height that accommodates
                // all children.
                var maxChildWidth = 0
                var maxChildHeight = 0
                val placeables = ArrayList<Placeable>(children.size)
                for (child in children) {
                    // Each key is measured with the parent's full constraints, not with a per-cell
                    // share.
                    val placeable = child.measure(constraints)
                    maxChildWidth = maxOf(maxChildWidth, placeable.width)
                    maxChildHeight = maxOf(maxChildHeight, placeable.height)
                    placeables.add(placeable)
                }
                // Example at density 2.0: 294.dp is 588px. If the widest key is 120px, then 3 ×
                // 120 = 360 < 588, so gridWidth is 588 and each cell is 196px wide.
                val gridWidth = maxOf(
                    (maxChildWidth * NUM_COLS),
                    density.run { desiredRowWidth.toPx() }.toInt(),
                )
                // Example at density 2.0: 56.dp is 112px. With keys 80px tall, 4 × 80 = 320 > 112,
                // so gridHeight is 320 and each cell is 80px tall.
                val gridHeight = maxOf(
                    (maxChildHeight * NUM_ROWS),
                    density.run { desiredRowHeight.toPx() }.toInt(),
                )
                // Integer division; any remainder pixels are left unused at the right and bottom
                // edges.
                val cellWidth = gridWidth / NUM_COLS
                val cellHeight = gridHeight / NUM_ROWS
                return layout(gridWidth, gridHeight) {
                    for (row in 0 until NUM_ROWS) {
                        for (col in 0 until NUM_COLS) {
                            // Same row-major index that the measuring loop used to fill
                            // `placeables`.
                            val placeable = placeables[row * NUM_COLS + col]
                            // Center each key within its cell.
                            placeable.place(
                                col * (gridWidth / NUM_COLS) + (cellWidth - placeable.width) / 2,
                                row * (gridHeight / NUM_ROWS) + (cellHeight - placeable.height) / 2,
                            )
                        }
                    }
                }
            }
        }
    }
    // Emit the layout that contains all the keys.
    Layout(
        contents = composables,
        modifier = modifier,
        measurePolicy = multiContentMeasurePolicy,
    )
}

/**
 * A text key that reports its own character to onClick when pressed.
 */
@Composable
private fun DigitButton(text: Char, onClick: (text: Char) -> Unit, modifier: Modifier = Modifier) {
    TextButton(
        onClick = {
            onClick(text)
        },
    ) {
        Text(
            text = text.toString(),
            modifier = modifier,
            color = buttonColor,
            fontSize = buttonFontSize,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            textDecoration = TextDecoration.None,
            textAlign = TextAlign.Center,
            lineHeight = buttonLineHeight,
            overflow = TextOverflow.Visible,
            softWrap = false,
            maxLines = 1,
            minLines = 1,
        )
    }
}

@Composable
private fun BackspaceButton(onClick: (text: Char) -> Unit, modifier: Modifier = Modifier) {
    // A minimum of 56dp square keeps the icon key about as tall as the text keys. It reports '-'
    // so callers can treat it as backspace.
    IconButton(
        modifier = modifier.sizeIn(
            minWidth = desiredRowHeight,
            minHeight = desiredRowHeight,
        ),
        onClick = {
            onClick('-')
        },
    ) {
        // A left arrow drawn rotated by 270 degrees. A null contentDescription gives it no spoken
        // label.
        Icon(
            imageVector = Icons.AutoMirrored.Default.KeyboardArrowLeft,
            contentDescription = null,
            modifier = Modifier.rotate(270F),
            tint = buttonColor,
        )
    }
}

@Composable
private fun Indicator(numEnteredChars: Int, isError: Boolean, modifier: Modifier = Modifier) {
    // Always six slots. A count above 6 fills all of them, and a count of zero or below leaves all
    // empty.
    val maxDigits = 6
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(
            space = 12.dp,
            alignment = Alignment.Start,
        ),
        verticalAlignment = Alignment.Top,
    ) {
        for (i in 0 until maxDigits) {
            val itemSizeDp = 32.dp
            // In the error state every box uses the error colour. Example: isError with 3 entered
            // gives six red borders and three red dots.
            val indicatorColor = if (isError) {
                indicatorErrorColor
            } else {
                if (i < numEnteredChars) {
                    indicatorFilledColor
                } else {
                    indicatorEmptyColor
                }
            }
            // Each slot is a fixed 32dp rounded box with a dark fill and a border in the slot's
            // colour.
            Row(
                modifier = Modifier
                    .requiredSize(itemSizeDp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0xff272727))
                    .border(BorderStroke(1.dp, indicatorColor), RoundedCornerShape(8.dp))
                    .padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(
                    space = 12.dp,
                    alignment = Alignment.CenterHorizontally,
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A dot is drawn only in filled slots, in the same colour as the border.
                if (i < numEnteredChars) {
                    Box(
                        Modifier
                            .requiredSize(10.dp)
                            .clip(CircleShape)
                            .background(indicatorColor),
                    )
                }
            }
        }
    }
}

/**
 * Public PIN screen. It holds no count of its own, so the caller must pass updated numEnteredChars
 * and isError after each onKeyInput call.
 */
@Composable
fun PinInput(
    title: String,
    numEnteredChars: Int,
    isError: Boolean,
    showBackInTopBar: Boolean,
    onKeyInput: (ch: Char) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Captured during composition so the click lambda can pass it to the haptic call later.
    val context = LocalContext.current
    // The system back gesture always calls onBackClick, even when showBackInTopBar hides the
    // top-bar button.
    BackHandler(onBack = onBackClick)
    // The top bar gets onBackClick only when showBackInTopBar is true and null otherwise. Its text
    // is empty.
    Scaffold(
        modifier = modifier,
        topBar = {
            BackButtonTopAppBar(
                backButtonText = "",
                onBack = if (showBackInTopBar) onBackClick else null,
            )
        },
    ) { pad ->
        DefaultHorizontalPadding {
            // Applying the Scaffold's padding keeps the content clear of the top bar.
            Column(
                modifier = Modifier.padding(pad),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Decorative header image with no accessibility label.
                Image(
                    painter = painterResource(R.drawable.key_enter_pin),
                    contentDescription = null,
                )
                DebSpacer()
                DebLargeTitle(title)
                Spacer(modifier = Modifier.height(24.dp))
                // Shows progress from the caller's count and error flag.
                Indicator(numEnteredChars = numEnteredChars, isError = isError)
                Spacer(modifier = Modifier.height(24.dp))
                // A full-width column with 8dp vertical padding that centres the keypad
                // horizontally.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(0.dp))
                        .padding(horizontal = 0.dp, vertical = 8.dp)
                        .background(Color.Transparent)
                        .alpha(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Every key, backspace included, goes through onInput so feedback is
                    // consistent.
                    Keypad(onClick = { ch -> onInput(context = context, onKeyInput = onKeyInput, ch = ch) })
                }
            }
        }
    }
}

/**
 * Haptic feedback comes first, then the character is passed unchanged to the caller. The order
 * means feedback still fires if the caller's handler throws.
 */
private fun onInput(context: Context, onKeyInput: (ch: Char) -> Unit, ch: Char) {
    VibratorEffects.triggerHapticFeedback(context)
    onKeyInput(ch)
}
