/*
 * Shows a "Transaction details" heading above a two-column table of the signing type and the
 * amount. The sign type is turned into display text by its asText extension. The amount string is
 * printed exactly as given with " BTC" appended, so the caller must format it first.
 */
package com.valranix.debifi.android.common.ui.component.transaction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.common.ui.layout.KeyText
import com.valranix.debifi.android.common.ui.layout.KeyValueLayout
import com.valranix.debifi.android.common.ui.layout.ValueText
import com.valranix.debifi.android.feature.action.ui.sign.SignType
import com.valranix.debifi.android.feature.action.ui.sign.asText

@Composable
fun TransactionDetails(
    signType: SignType,
    amount: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = "Transaction details", fontWeight = FontWeight.Medium)
        // Adds a 4dp gap between the heading and the table.
        Spacer(Modifier.height(4.dp))
        // Each row is a KeyText followed by its ValueText, so keep that order when adding rows.
        KeyValueLayout(
            modifier = Modifier.fillMaxWidth(),
            horizontalSpacing = 8.dp,
            verticalSpacing = 2.dp
        ) {
            KeyText("Transaction:")
            ValueText(signType.asText())
            KeyText("Amount:")
            // No conversion or validation happens here: an amount of "0.015" displays as "0.015
            // BTC".
            ValueText("$amount BTC")
        }
    }
}
