package com.valranix.debifi.android.feature.onboarding.ui.common

import androidx.compose.runtime.Composable
import com.valranix.debifi.android.ui.design.TextBody
import com.valranix.debifi.android.ui.design.TextClickableLink
import com.valranix.debifi.android.utils.ui.Links

/**
 * Terms and privacy links under the email form. Nothing is shown until the server URL is known,
 * because both links live on that server.
 */
@Composable
internal fun EnterEmailLinks(
    baseUrl: String?,
    onOpenLink: (String) -> Unit,
) {
    if (baseUrl.isNullOrBlank()) return
    TextBody(text = "By continuing you agree to the")
    TextClickableLink(text = "Terms of Service", onClick = { onOpenLink(Links.terms(baseUrl)) })
    TextBody(text = "and")
    TextClickableLink(text = "Privacy Policy", onClick = { onOpenLink(Links.privacy(baseUrl)) })
}
