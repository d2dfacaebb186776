/*
 * Shows a short status text in orange-yellow on a dark grey pill with 6 dp corners.
 */
package com.valranix.debifi.android.common.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.ui.design.darkGrey
import com.valranix.debifi.android.ui.design.orangeYellow

/** A contract's KYC/KYB status as a rounded pill, in the badge colours of ContractFieldUi. */
@Composable
fun StatusPill(text: String, modifier: Modifier = Modifier) {
    // The background is applied before the padding, so the dark grey covers the 8 dp by 4 dp inner
    // margin as well as the text.
    Text(
        text = text,
        modifier = modifier
            .background(color = darkGrey, shape = RoundedCornerShape(6.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        style = MaterialTheme.typography.labelMedium,
        color = orangeYellow,
    )
}
