/*
 * Shows a card that asks the user for an application link. A single isKyb flag picks the KYB or
 * KYC strings for the title, the description and the field label. The link text and its changes
 * are held by the caller and passed through to InputField.
 */
package com.valranix.debifi.android.feature.action.ui.action

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valranix.debifi.android.R
import com.valranix.debifi.android.common.ui.component.card.ContentCard
import com.valranix.debifi.android.ui.design.grey300
import com.valranix.debifi.android.ui.design.InputField

/**
 * The title, description and label all read the same isKyb value, so within one composition they
 * always use the same wording. errorText defaults to null when the caller leaves it out.
 */
@Composable
fun KycLinkInputSection(
    isKyb: Boolean,
    kycLink: String,
    onKycLinkChange: (String) -> Unit,
    errorText: String? = null,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied only to the outer card. The input field builds its own
    // modifier from scratch.
    ContentCard(modifier = modifier) {
        // Puts 16dp between the title, the description and the field.
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // The title uses the same resource as the field label below, so the two show identical
            // text.
            Text(
                text = stringResource(
                    if (isKyb) R.string.kyb_application_link else R.string.kyc_application_link,
                ),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Copies bodyMedium and overrides its size, weight and line height. Only the other
            // attributes, such as the font family, still come from the theme.
            Text(
                text = stringResource(
                    if (isKyb) R.string.kyb_application_link_description else R.string.kyc_application_link_description,
                ),
                color = grey300,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 20.sp,
                ),
            )
            // The field only shows kycLink, so the caller must store each value passed to
            // onKycLinkChange and pass it back, or typed text will not appear. Done does nothing,
            // and errorText is handed to InputField unchanged.
            InputField(
                value = kycLink,
                onValueChange = onKycLinkChange,
                label = stringResource(
                    if (isKyb) R.string.kyb_application_link else R.string.kyc_application_link,
                ),
                onDone = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 96.dp),
                errorText = errorText,
            )
        }
    }
}
