/*
 * A Compose screen for an identity verification flow, driven by the state that
 * IdentityVerificationViewModel exposes as a flow. The screen calls load() when it enters
 * composition and again on each later resume, and calls stopAutoRefresh() on pause, on leaving
 * composition, on the back arrow and on success. The body shows a spinner, a retry block or the
 * details card with one action button, and the button's action depends on the current status.
 * Helper functions build the under-review and in-progress description text, with the application
 * link styled and tagged so a click handler can find it.
 */
package com.valranix.debifi.android.ui.verification

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.valranix.debifi.android.DebButton
import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.contract.model.IdentityKind
import com.valranix.debifi.android.ui.design.contractBackground
import com.valranix.debifi.android.ui.design.cryptoGreen

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IdentityVerificationScreen(
    navController: NavController,
    model: IdentityVerificationViewModel = hiltViewModel()
) {
    // The State object itself is kept so it can be handed to child composables, which then read it
    // during their own composition.
    val uiState = model.uiState.collectAsState()
    // Through this delegate, each read of ui returns the state's current value, including reads
    // inside the lifecycle callback below.
    val ui by uiState
    val ctx = LocalContext.current

    // The Unit key makes this run once per entry into composition, so rotating or recomposing does
    // not reload. The onDispose block pairs each load with a stopAutoRefresh when the screen
    // leaves.
    DisposableEffect(Unit) {
        model.load()
        onDispose { model.stopAutoRefresh() }
    }

    // Start/stop auto-refresh based on lifecycle
    val owner = LocalLifecycleOwner.current
    // The effect is keyed on the owner, so the observer is moved to a new lifecycle if the owner
    // changes.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // Adding an observer to an already resumed lifecycle delivers ON_RESUME at
                    // once. The null check keeps that first event from repeating the load above
                    // before any application is known, while later resumes still reload.
                    if (ui.application != null) model.load()
                }
                // Pausing stops the refresh. It restarts only through the reload on the next
                // resume.
                Lifecycle.Event.ON_PAUSE -> model.stopAutoRefresh()
                else -> {}
            }
        }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { IdentityVerificationTitle(ui) },
                modifier = Modifier,
                navigationIcon = {
                    IdentityVerificationNavigationIcon(
                        model = model,
                        onNavigateUp = { navController.navigateUp() }
                    )
                },
                windowInsets = WindowInsets(0),
                colors = TopAppBarDefaults.topAppBarColors()
            )
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // The branch order matters: isLoading wins over error, so a retry shows the spinner
            // even if the old error is still set.
            when {
                ui.isLoading -> CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
                ui.error != null -> ErrorBlock(onRetry = { model.load() }, modifier = Modifier.align(Alignment.Center))
                else -> {
                    Column(
                        Modifier
                            .fillMaxSize()
                            .padding(16.dp)
                    ) {
                        // The State is passed rather than the snapshot ui, so only the details
                        // content re-reads it.
                        IdentityVerificationContentWrapper { IdentityVerificationDetailsContent(uiState, ctx) }
                        Spacer(Modifier.height(16.dp))
                        DebButton(
                            onClick = {
                                when (ui.status) {
                                    // The required, rejected, canceled and expired statuses all
                                    // lead to createIVA().
                                    IdentityVerificationStatus.PROVIDER_REQUIRED -> model.createIVA()
                                    IdentityVerificationStatus.PROVIDER_REJECTED,
                                    IdentityVerificationStatus.PROVIDER_CANCELED,
                                    IdentityVerificationStatus.PROVIDER_EXPIRED -> model.createIVA()
                                    IdentityVerificationStatus.PROVIDER_IN_PROGRESS,
                                    IdentityVerificationStatus.PROVIDER_UNDER_REVIEW -> {
                                        // Reopen the provider's applicant page
                                        val url = ui.application?.provider_applicant_url
                                        // If the URL is null or blank, a tap in these statuses
                                        // does nothing.
                                        if (!url.isNullOrBlank()) {
                                            ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                        }
                                    }
                                    IdentityVerificationStatus.PROVIDER_SUCCESSFUL -> {
                                        // Refresh is stopped before navigating up, so it does not
                                        // keep running after the screen is left.
                                        model.stopAutoRefresh()
                                        navController.navigateUp()
                                    }
                                }
                            },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            IdentityVerificationButtonText(uiState)
                        }
                        Spacer(Modifier.height(12.dp))
                    }
                }
            }
        }
    }
}

/** Top bar title: the identity kind that is being verified. */
@Composable
fun IdentityVerificationTitle(ui: IdentityVerificationUiState) {
    // Any kind other than KYB falls back to the personal identity title.
    Text(stringResource(if (ui.kind == IdentityKind.KYB) R.string.verify_business_identity else R.string.verify_identity))
}

/** Back arrow: stops the status polling before leaving. */
@Composable
fun IdentityVerificationNavigationIcon(model: IdentityVerificationViewModel, onNavigateUp: () -> Unit) {
    IconButton(onClick = {
        model.stopAutoRefresh()
        onNavigateUp()
    }) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.go_back))
    }
}

/**
 * Builds the description with a tappable application link for the under-review and in-progress
 * statuses, and returns null for every other status. The link text is a string resource chosen by
 * kind and is passed as the first format argument. The provider name is the second argument, or
 * the literal "Provider" when it is null.
 */
@Composable
fun getClickableDescription(
    kind: IdentityKind,
    status: IdentityVerificationStatus,
    providerName: String?
): AnnotatedString? {
    val context = LocalContext.current
    return when (status) {
        IdentityVerificationStatus.PROVIDER_UNDER_REVIEW -> {
            val linkText = context.getString(
                when (kind) {
                    IdentityKind.KYC -> R.string.settings_kyc_application
                    IdentityKind.KYB -> R.string.settings_kyb_application
                }
            )
            val fullText = context.getString(
                R.string.identity_body_under_review,
                linkText,
                providerName ?: "Provider"
            )
            // The span is tagged "LINK" inside createClickableText. The "link" passed here is the
            // annotation value, not the tag.
            createClickableText(fullText, linkText, "link")
        }
        IdentityVerificationStatus.PROVIDER_IN_PROGRESS -> {
            val linkText = context.getString(
                when (kind) {
                    IdentityKind.KYC -> R.string.settings_kyc_application
                    IdentityKind.KYB -> R.string.settings_kyb_application
                }
            )
            val fullText = context.getString(
                when (kind) {
                    // Unlike the under-review case, the in-progress body text itself also varies
                    // by kind.
                    IdentityKind.KYC -> R.string.kyc_body_in_progress
                    IdentityKind.KYB -> R.string.kyb_body_in_progress
                },
                linkText,
                providerName ?: "Provider"
            )
            createClickableText(fullText, linkText, "link")
        }
        else -> null
    }
}

/**
 * Splits fullText around the first match of clickableText and wraps only that match in a LINK
 * string annotation with cryptoGreen styling. For example, with fullText "See your KYC
 * application" and clickableText "KYC application", linkStart is 9 and linkEnd is 24. The string
 * then becomes "See your " plus the styled 15 characters plus an empty tail.
 */
private fun createClickableText(
    fullText: String,
    clickableText: String,
    annotationTag: String
): AnnotatedString {
    return buildAnnotatedString {
        // Only the first occurrence is linked. An empty clickableText matches at 0, which gives an
        // empty annotated range followed by the whole text.
        val linkStart = fullText.indexOf(clickableText)
        if (linkStart != -1) {
            val linkEnd = linkStart + clickableText.length

            // Add text before the link
            append(fullText.substring(0, linkStart))

            // Add the clickable link
            pushStringAnnotation(tag = "LINK", annotation = annotationTag)
            withStyle(SpanStyle(color = cryptoGreen)) {
                append(clickableText)
            }
            // pop() closes the annotation pushed above. Without it, the trailing text would also
            // carry the LINK tag.
            pop()

            // Add text after the link
            append(fullText.substring(linkEnd))
        } else {
            // If clickableText not found, just append the full text as-is
            append(fullText)
        }
    }
}

@Composable
private fun IdentityVerificationContentWrapper(content: @Composable () -> Unit) {
    // The clip comes before the background, so the fill is rounded. The padding comes after the
    // background, so it spaces the content inside the card instead of shrinking the card.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(contractBackground)
            .padding(16.dp)
            .alpha(1f),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}

@Composable
private fun ErrorBlock(onRetry: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The error block shows only a retry button, which calls back into load() through onRetry.
        // The error text itself is not displayed.
        DebButton(onClick = onRetry) { Text("Retry") }
    }
}
