/*
 * Renders one row describing a key source: an icon, a title, a detail line and an optional
 * trailing slot. KeySourceItem builds the row and passes the same KeySource to KeySourceIcon,
 * titleText and KeySourceDetails, so each of them branches on source.type. For the hardware types
 * they also check whether source.id is blank. Disabled sources are drawn at 60% opacity, and the
 * row is clickable only when onClick is supplied.
 */
package com.valranix.debifi.android.common.ui.component.key

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.key.model.KeySource
import com.valranix.debifi.android.ui.design.Previews

@Composable
fun KeySourceItem(
    keySource: KeySource,
    account: Int,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null
) {
    // Read once here and passed down because titleText is a plain function that cannot read
    // LocalContext, yet it needs a Context for string resources.
    val context = LocalContext.current
    // Modifier order matters. alpha dims the whole row, including the trailing content. clickable
    // comes before padding, so the 16dp padding lies inside the touch area. When onClick is null,
    // an empty Modifier is used and the row gets no click handling.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .alpha(if (keySource.enabled) 1f else 0.6f)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top
    ) {
        KeySourceIcon(keySource, context)
        // weight(1f) gives the text column whatever width the icon and trailing content leave,
        // which pushes trailing to the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = titleText(keySource, context),
                style = MaterialTheme.typography.titleMedium.copy(
                    fontSize = 16.sp,
                    lineHeight = 24.sp
                )
            )
            KeySourceDetails(keySource, account)
        }
        trailing?.invoke()
    }
}

@Composable
private fun KeySourceIcon(
    source: KeySource,
    context: Context,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp
) {
    // The when has no else branch, so every Type value must map to a drawable here. The icon's
    // contentDescription reuses the visible title.
    Image(
        painter = painterResource(
            when (source.type) {
                KeySource.Type.Mnemonic -> R.drawable.key_source_app
                KeySource.Type.ColdCardMk4 -> R.drawable.key_source_cold_mk
                KeySource.Type.ColdCardQ -> R.drawable.key_source_cold_q
            }
        ),
        contentDescription = titleText(source, context),
        modifier = modifier
            .size(size)
    )
}

/**
 * style and valueColor are read from MaterialTheme, so they follow the active theme. labelColor is
 * a fixed color.
 */
@Composable
private fun KeySourceDetails(
    source: KeySource,
    account: Int,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    valueColor: Color = MaterialTheme.colorScheme.onSurface,
    labelColor: Color = Color(0xFFCDCFD7)
) {
    when (source.type) {
        KeySource.Type.Mnemonic -> {
            Text(
                text = "In-app public key",
                modifier = modifier,
                color = labelColor,
                style = style
            )
        }

        else -> {
            // A blank id is treated as a hardware source not yet saved, which matches the "New
            // ..." title. The XFP/Account line appears only for a non-blank id. For example, id
            // "1", xfp "12345678" and account 0 render "XFP: 12345678 | Account: 0".
            if (source.id.isBlank()) {
                Text(
                    text = "Public key from hardware wallet",
                    modifier = modifier,
                    color = labelColor,
                    style = style
                )
            } else {
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(color = labelColor)) { append("XFP: ") }
                        // The " | " separator is appended inside the value span, so it takes
                        // valueColor rather than labelColor.
                        withStyle(SpanStyle(color = valueColor)) { append("${source.xfp} | ") }
                        withStyle(SpanStyle(color = labelColor)) { append("Account: ") }
                        withStyle(SpanStyle(color = valueColor)) { append("$account") }
                    },
                    modifier = modifier,
                    style = style
                )
            }
        }
    }
}

/**
 * Shared by the visible title and the icon's contentDescription. For a hardware type, a blank id
 * gives "New ColdCard …". A non-blank id gives the stored name, or the model's default name when
 * that name is blank.
 */
private fun titleText(
    source: KeySource,
    context: Context
): String {
    return when (source.type) {
        KeySource.Type.Mnemonic -> context.getString(R.string.fullscreen_modal_dialog_preview_title)
        // takeIf yields null for a blank name, so the elvis operator supplies the default.
        KeySource.Type.ColdCardMk4 -> if (source.id.isBlank()) "New ColdCard MK4" else source.name.takeIf { it.isNotBlank() } ?: "ColdCard MK4"
        KeySource.Type.ColdCardQ -> if (source.id.isBlank()) "New ColdCard Q" else source.name.takeIf { it.isNotBlank() } ?: "ColdCard Q"
    }
}

@Previews
@Composable
private fun KeySourceItemPreview() {
    DebApplicationTheme {
        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            KeySourceItem(
                keySource = KeySource(KeySource.Type.Mnemonic),
                account = 0,
                modifier = Modifier.fillMaxWidth()
            )
            KeySourceItem(
                keySource = KeySource(KeySource.Type.ColdCardMk4),
                account = 0,
                modifier = Modifier.fillMaxWidth()
            )
            // This is the only preview case with a non-blank id, so it is the one that exercises
            // the XFP/Account detail line.
            KeySourceItem(
                keySource = KeySource(KeySource.Type.ColdCardQ, id = "1", xfp = "12345678"),
                account = 0,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
