/*
 * Shows a contract's short ID in small text followed by an icon that marks the contract as
 * individual or organization. The icon and its tint both come from the one isIndividual flag, so
 * they always match.
 */
package com.valranix.debifi.android.feature.contract.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.contract.ui.model.ContractUiModel
import com.valranix.debifi.android.ui.design.softBlue
import com.valranix.debifi.android.ui.design.violetAccent

@Composable
fun ContractCardId(
    contract: ContractUiModel,
    modifier: Modifier = Modifier
) {
    // An individual contract gets softBlue with the people icon, and any other contract gets
    // violetAccent with the organization icon.
    val typeColor = if (contract.isIndividual) softBlue else violetAccent
    val typeIcon = if (contract.isIndividual) R.drawable.people else R.drawable.organization

    // Top alignment lines up the top edges of the text and the icon, so if the icon is taller than
    // the 16sp line, the extra height hangs below the text.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // shortId is passed as the format argument of the common_id string resource.
        Text(
            text = stringResource(R.string.common_id, contract.shortId),
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 16.sp
            )
        )

        Spacer(modifier = Modifier.width(6.dp))

        // A null contentDescription makes the icon decorative for accessibility services, so the
        // contract type is shown only visually.
        Icon(
            painter = painterResource(typeIcon),
            contentDescription = null,
            tint = typeColor
        )
    }
}
