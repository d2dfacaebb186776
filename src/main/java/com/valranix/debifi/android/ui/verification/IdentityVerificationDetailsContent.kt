/*
 * Renders the identity verification result as a status icon and a title, then one of two bodies
 * chosen by status. For PROVIDER_SUCCESSFUL it shows the application id, when present, and the
 * provider name labelled for KYC or KYB. For any other status it prefers a clickable description
 * from getClickableDescription, whose LINK annotation opens the provider applicant URL through an
 * ACTION_VIEW intent. Failing that, it shows a plain description from
 * IdentityVerificationProvider, or nothing.
 */
package com.valranix.debifi.android.ui.verification

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.contract.model.IdentityKind
import com.valranix.debifi.android.ui.bottomsheet.CopyableProperty
import com.valranix.debifi.android.ui.design.TextBody
import com.valranix.debifi.android.ui.design.TextBodyAccent
import com.valranix.debifi.android.ui.design.TextBodyTitle
import com.valranix.debifi.android.ui.design.grey300

@Composable
fun IdentityVerificationDetailsContent(
    uiState: State<IdentityVerificationUiState>,
    context: Context,
) {
    val kind = uiState.value.kind
    // The status must already be set when this runs; a null status throws a NullPointerException
    // here, before anything is drawn.
    val status = uiState.value.status!!
    val iconRes = IdentityVerificationProvider.getIconRes(status)
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative, so contentDescription is null and screen readers skip it.
        Image(
            painter = painterResource(iconRes),
            modifier = Modifier.padding(20.dp),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(20.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            TextBodyTitle(stringResource(IdentityVerificationProvider.getTitle(kind, status)), modifier = Modifier.fillMaxWidth())

            // Only a successful provider result shows the application details; every other status,
            // even one with an application attached, goes to the description branch.
            if (uiState.value.status == IdentityVerificationStatus.PROVIDER_SUCCESSFUL) {
                val applicationId = uiState.value.application?.id
                // A null application or a blank id skips the copyable row, so an empty id is never
                // shown.
                if (!applicationId.isNullOrBlank()) {
                    CopyableProperty(stringResource(R.string.application_id), uiState.value.application!!.id, 6)
                }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    TextBody(stringResource(
                        when (kind) {
                            IdentityKind.KYC -> R.string.kyc_provider
                            IdentityKind.KYB -> R.string.kyb_provider
                        }
                    ), modifier = Modifier.fillMaxWidth())
                    // A missing application or provider name shows the literal Unknown.
                    TextBodyAccent(
                        uiState.value.application?.provider_name ?: "Unknown",
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            } else {
                val clickableDescription = getClickableDescription(
                    kind,
                    status,
                    uiState.value.application?.provider_name
                )
                // A non-null clickable description wins over the plain one, which is only built
                // when this is null.
                if (clickableDescription != null) {
                    ClickableText(
                        modifier = Modifier.fillMaxWidth(),
                        text = clickableDescription,
                        style = MaterialTheme.typography.bodyLarge.copy(color = grey300),
                        onClick = { offset ->
                            // A tap on the LINK annotation opens the provider's applicant page
                            clickableDescription.getStringAnnotations("LINK", offset, offset)
                                .firstOrNull()?.let {
                                    // The URL is read at tap time from the current state; a null
                                    // or blank URL makes the tap do nothing.
                                    val url = uiState.value.application?.provider_applicant_url
                                    if (!url.isNullOrBlank()) {
                                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                        context.startActivity(intent)
                                    }
                                }
                        }
                    )
                } else {
                    val description = IdentityVerificationProvider.getDescription(
                        LocalContext.current, kind, status, uiState.value.application?.provider_name
                    )
                    // When neither description exists, nothing is rendered under the title.
                    if (description != null) {
                        TextBody(description, modifier = Modifier.fillMaxWidth())
                    }
                }
            }
        }
    }
}
