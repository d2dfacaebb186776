/*
 * Provides Compose building blocks for a bottom sheet: a padded column with a title and a
 * description above caller-supplied content, three kinds of label-over-value rows, a divider line,
 * and previews that put them together. Every property row uses the same fixed 42.dp column, with a
 * grey 12.sp label set 2.dp above a 16.sp value. The two copyable rows read the Context from
 * LocalContext during composition. Their click lambdas use that Context to put a plain-text
 * ClipData on the system clipboard and then show a short toast. The link row also sends its text
 * tap to Links.open.
 */
package com.valranix.debifi.android.ui.bottomsheet

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valranix.debifi.android.R
import com.valranix.debifi.android.utils.ui.Links

/**
 * Stacks the title, the description, the caller's content and a 40.dp spacer inside 20.dp padding.
 * Both texts are hardcoded white, so they are readable only on a dark surface supplied by the
 * caller.
 */
@Composable
fun BottomSheetContentWithActionButton(
    title: String,
    description: String,
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp))
            .background(Color.Transparent)
            .padding(20.dp)
            .alpha(1f)
    ) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .alpha(1f),
            color = Color(0xFFFFFFFF),
            fontSize = 20.sp,
            fontStyle = FontStyle(0),
            fontWeight = FontWeight(600),
            letterSpacing = 0.sp,
            textDecoration = TextDecoration.None,
            textAlign = TextAlign.Start,
            lineHeight = 28.sp,
            overflow = TextOverflow.Ellipsis
        )
        Text(
            text = description,
            modifier = Modifier
                .fillMaxWidth()
                .alpha(1f),
            color = Color(0xFFFFFFFF),
            fontSize = 16.sp,
            fontStyle = FontStyle(0),
            fontWeight = FontWeight(400),
            letterSpacing = 0.sp,
            textDecoration = TextDecoration.None,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis
        )

        // The slot runs inside this Column, so anything it emits stacks below the description even
        // if the caller does not wrap it in its own Column.
        content()

        // Keeps 40.dp of empty space below the last child, in addition to the 20.dp bottom
        // padding.
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * The fixed 42.dp height matches the content at font scale 1: a 16.sp label line, plus a 2.dp gap,
 * plus a 24.sp value line, is 16 + 2 + 24 = 42. At larger font scales the value line goes past
 * 42.dp and is cut off, because clip applies after height.
 */
@Composable
fun CommonProperty(propertyName: String, propertyValue: String) {
    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp, alignment = Alignment.Top),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .clip(RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp))
            .background(Color.Transparent)
            .padding(0.dp)
            .alpha(1f)
    ) {
        // The label is lighter grey than the white value below it, which separates the two lines
        // visually.
        Text(
            text = propertyName,
            modifier = Modifier.alpha(1f),
            color = Color(0xFFE0E1E4),
            fontSize = 12.sp,
            fontStyle = FontStyle(0),
            fontWeight = FontWeight(400),
            letterSpacing = 0.sp,
            textDecoration = TextDecoration.None,
            textAlign = TextAlign.Start,
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis
        )
        Text(
            text = propertyValue,
            modifier = Modifier.alpha(1f),
            color = Color(0xFFFFFFFF),
            fontSize = 16.sp,
            fontStyle = FontStyle(0),
            fontWeight = FontWeight(400),
            letterSpacing = 0.sp,
            textDecoration = TextDecoration.None,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Has two separate tap targets. Tapping the text opens `link`, and tapping the icon copies `link`,
 * not the visible `linkText`, to the clipboard.
 */
@Composable
fun CopyableLinkProperty(
    propertyName: String,
    linkText: String,
    link: String
) {
    // Read once during composition and captured by both click lambdas below, so each click uses
    // the context the row was composed in.
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp, alignment = Alignment.Top),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .clip(RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp))
            .background(Color.Transparent)
            .padding(0.dp)
            .alpha(1f)
    ) {
        Text(
            text = propertyName,
            modifier = Modifier.alpha(1f),
            color = Color(0xFFE0E1E4),
            fontSize = 12.sp,
            fontStyle = FontStyle(0),
            fontWeight = FontWeight(400),
            letterSpacing = 0.sp,
            textDecoration = TextDecoration.None,
            textAlign = TextAlign.Start,
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis
        )
        // The Row is given no width, so it wraps its two children and only the 8.dp gap between
        // them has a visible effect.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp, alignment = Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = linkText,
                modifier = Modifier
                    .alpha(1f)
                    .clickable {
                        // Hands the raw link string and the captured context to Links.open.
                        // Nothing in this file checks or changes the link.
                        Links.open(link, context)
                    },
                color = Color(0xFFCCF8BB),
                fontSize = 16.sp,
                fontStyle = FontStyle(0),
                fontWeight = FontWeight(400),
                letterSpacing = 0.sp,
                textDecoration = TextDecoration.None,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
                overflow = TextOverflow.Ellipsis
            )
            // Only the icon is clickable here, unlike CopyableProperty, where the whole value row
            // is the target. The tint follows the theme's primary colour, while the texts use
            // fixed colours.
            Icon(
                painter = painterResource(id = R.drawable.copy),
                contentDescription = "Copy",
                modifier = Modifier
                    .size(20.dp)
                    .clickable {
                        val clipboard =
                            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // Copies the full link string, independent of what linkText shows.
                        val clip = ClipData.newPlainText("", link)
                        clipboard.setPrimaryClip(clip)
                        // Runs after setPrimaryClip, so the toast appears only when that call
                        // returns without throwing.
                        Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT)
                            .show()
                    },
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}

/**
 * tailLength goes straight to takeLast. A negative value makes takeLast throw
 * IllegalArgumentException during composition, and 0 shows only the dots, the same as an empty
 * value.
 */
@Composable
fun CopyableProperty(
    propertyName: String,
    propertyValue: String,
    tailLength: Int
) {
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp, alignment = Alignment.Top),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .clip(RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp))
            .background(Color.Transparent)
            .padding(0.dp)
            .alpha(1f)
    ) {
        Text(
            text = propertyName,
            modifier = Modifier.alpha(1f),
            color = Color(0xFFE0E1E4),
            fontSize = 12.sp,
            fontStyle = FontStyle(0),
            fontWeight = FontWeight(400),
            letterSpacing = 0.sp,
            textDecoration = TextDecoration.None,
            textAlign = TextAlign.Start,
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis
        )

        // Only the tail of the value is shown; the whole value is copied on click.
        Row(
            modifier = Modifier.clickable {
                // Same clipboard steps as the link row's icon, but it copies the complete
                // propertyValue rather than the shortened tail that is displayed.
                val clipboard =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("", propertyValue)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT)
                    .show()
            },
            horizontalArrangement = Arrangement.spacedBy(8.dp, alignment = Alignment.CenterHorizontally),
        ) {
            // takeLast(tailLength) keeps the last tailLength characters, or the whole value if it
            // is shorter. The address in the preview shows as "··· azgq96", and an empty value
            // shows only the dots.
            Text(
                text = "\u00B7\u00B7\u00B7 ${propertyValue.takeLast(tailLength)}",
                modifier = Modifier.alpha(1f),
                color = Color(0xFFFFFFFF),
                fontSize = 16.sp,
                fontStyle = FontStyle(0),
                fontWeight = FontWeight(400),
                letterSpacing = 0.sp,
                textDecoration = TextDecoration.None,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
                overflow = TextOverflow.Ellipsis
            )
            // The icon has no click handler of its own. A tap on it is handled by the Row's
            // clickable. It has no size modifier either, so it draws at the drawable's own size,
            // not at the 20.dp used in CopyableLinkProperty.
            Icon(
                painter = painterResource(id = R.drawable.copy),
                contentDescription = "Copy",
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}

/**
 * A 1.dp-tall box with a 1.dp grey border, so the border fills the whole box and draws as a solid
 * full-width line.
 */
@Composable
fun Delimiter() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .border(1.dp, Color(0xFF545455))
            .background(Color.Transparent)
    )
}

/**
 * Shows the full sheet with sample data: one copyable value with a 6-character tail, five plain
 * rows, a divider and a link row, all in one Column passed as the content slot.
 */
@Preview
@Composable
fun BottomSheetContentWithActionButtonPreview() {
    BottomSheetContentWithActionButton(
        "BTC Transfer Required",
        "Please transfer BTC to the specified address to complete the transaction."
    ) {
        // This Column is needed to set spacing-free vertical order explicitly; the rows rely only
        // on their own fixed 42.dp heights for layout.
        Column {
            CopyableProperty("Address", "bc1q9h0nnxvwsn2zl6nv7qph980yundlnswaazgq96", 6)
            CommonProperty("Amount", "0.015 BTC")
            CommonProperty(
                "Guaranteed Confirmation Time",
                "30 minutes"
            )
            CommonProperty(
                "Transaction Fees",
                "0.000001 BTC"
            )
            CommonProperty(
                "Arrival Guaranteed Deadline",
                "November 4, 2022, 10:23 PM"
            )
            CommonProperty(
                "Delivery Deadline",
                "November 4, 2022, 10:23 PM"
            )
            // Separates the plain rows from the link row below it.
            Delimiter()
            // The link row is the only element in this sample that calls Links.open when tapped.
            CopyableLinkProperty("Transaction", "View", "https://explorer.bitcoin.com/btc/tx/123456789")
        }
    }
}

/**
 * Shows a single plain row on its own, without the sheet padding or title.
 */
@Preview
@Composable
fun CommonPropertyPreview() {
    CommonProperty("Amount", "0.015 BTC")
}

/**
 * Shows the link row alone. In a preview the copy icon and link text render, but tapping them
 * depends on a running Context.
 */
@Preview
@Composable
fun CopyableLinkPropertyPreview() {
    CopyableLinkProperty("Transaction", "View", "https://explorer.bitcoin.com/btc/tx/123456789")
}

/**
 * Shows only the last 6 characters of the sample value after the dots.
 */
@Preview
@Composable
fun CopyablePropertyPreview() {
    CopyableProperty("Address", "bc1q9h0nnxvwsn2zl6nv7qph980yundlnswaazgq96", 6)
}

/**
 * Renders only the 1.dp line, so the preview is a thin strip the width of the preview area.
 */
@Preview
@Composable
fun DelimiterPreview() {
    Delimiter()
}
