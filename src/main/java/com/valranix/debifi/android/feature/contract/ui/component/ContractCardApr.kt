/*
 * Draws a contract's APR as a small pill, with light text from a formatted string resource on a
 * dark rounded background.
 */
package com.valranix.debifi.android.feature.contract.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.contract.ui.model.ContractUiModel

@Composable
fun ContractCardApr(contract: ContractUiModel, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its placement applies outside the pill. The background
    // is set before the padding, so the fill also covers the 6dp horizontal and 2dp vertical
    // padding around the text.
    Box(
        modifier =
            modifier
                .background(Color(0xFF3A3A3C), RoundedCornerShape(6.dp))
                .padding(horizontal = 6.dp, vertical = 2.dp)
    ) {
        // The APR is the format argument of common_apr, so the resource decides the wording and
        // formatting around the value.
        val aprText = stringResource(R.string.common_apr, contract.apr)
        // The text gets a fresh Modifier because the caller's modifier is already applied to the
        // Box.
        Text(
            text = aprText,
            modifier = Modifier,
            color = Color(0xFFE0E1E4),
            style =
                MaterialTheme.typography.bodyLarge.copy(
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 16.sp
                )
        )
    }
}
