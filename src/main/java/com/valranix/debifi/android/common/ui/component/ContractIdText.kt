/*
 * Shows a loan-contract label row: a fixed title, then, when an id is given, a shortened form of
 * it in the accent color. A copy icon follows only when both an id and a copy callback are
 * supplied. The two previews wrap it in the app theme and a Card, one without an id and one with a
 * sample id in a larger style.
 */
package com.valranix.debifi.android.common.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.design.accentColor

/**
 * The one style is used for both texts, so the title and the id always match in size.
 */
@Composable
fun ContractIdText(
    contractId: String? = null,
    onCopy: (() -> Unit)? = null,
    style: TextStyle = MaterialTheme.typography.titleSmall,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.loan_contract),
            style = style,
        )

        // With a null id only the title is shown, and the copy icon is hidden even if onCopy is
        // set.
        if (contractId != null) {
            Text(
                text = stringResource(
                    R.string.id_with_dots_format,
                    contractId.takeLast(6)
                ),
                color = accentColor,
                style = style,
            )

            // A null callback means no icon is drawn, so no tappable icon appears without an
            // action behind it.
            if (onCopy != null) {
                Icon(
                    modifier = Modifier
                        .size(20.dp)
                        .clickable {
                            // Only the tap is reported here; what gets copied, and where, is up to
                            // the caller.
                            onCopy()
                        },
                    painter = painterResource(id = R.drawable.copy),
                    contentDescription = stringResource(id = R.string.copy_contract_id),
                    tint = accentColor,
                )
            }
        }
    }
}

@Previews
@Composable
private fun ContractIdTextPreview() {
    DebApplicationTheme {
        Card {
            // Preview of the state with no id, where only the title shows.
            ContractIdText(
                modifier = Modifier.padding(8.dp)
            )
        }
    }
}

@Previews
@Composable
private fun ContractIdTextLargePreview() {
    DebApplicationTheme {
        Card {
            ContractIdText(
                contractId = "0x02323",
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.padding(8.dp)
            )
        }
    }
}
