/*
 * Displays one labelled application value and, when there is one, offers two actions on copyValue:
 * opening it as a link through the platform URI handler and putting it on the system clipboard.
 * The shown text and the acted-on text are separate parameters, so the display can differ from
 * what is opened and copied.
 */
package com.valranix.debifi.android.feature.action.ui.contract.elements

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.R
import com.valranix.debifi.android.ui.design.grey300

/**
 * Label and value of a KYC/KYB application field. A clickable value opens copyValue (the
 * application URL) in the browser; the copy icon copies copyValue. "-" means there is nothing to
 * open or copy.
 */
@Composable
fun KycApplicationDetailsUi(
    label: String,
    value: String,
    copyValue: String,
    isClickable: Boolean,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // Only copyValue decides whether there is a value. With copyValue "-", the text is plain and
    // no icon appears, even when isClickable is true and value holds other text.
    val hasValue = copyValue != "-"
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(text = label, style = MaterialTheme.typography.bodySmall, color = grey300)
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = value,
                style = MaterialTheme.typography.bodyLarge,
                color = if (isClickable && hasValue) MaterialTheme.colorScheme.primary else Color.Unspecified,
                modifier = if (isClickable && hasValue) Modifier.clickable { uriHandler.openUri(copyValue) } else Modifier,
            )
            if (hasValue) {
                Icon(
                    painter = painterResource(id = R.drawable.copy),
                    contentDescription = "Copy",
                    tint = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.clickable {
                        // The as? cast gives null if the service is not a ClipboardManager, and
                        // the copy then does nothing. The field's label becomes the clip's label.
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        clipboard?.setPrimaryClip(ClipData.newPlainText(label, copyValue))
                    },
                )
            }
        }
    }
}
