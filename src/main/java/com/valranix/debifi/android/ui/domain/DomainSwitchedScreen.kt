/*
 * Shows a confirmation screen after the domain has changed, with a globe image, a title, body text
 * for the chosen domain, and actions to create or restore an account or open that domain's app.
 * The screen keeps no state of its own: each tap goes back to the caller through a callback
 * parameter, and the DomainArg value alone selects the image, the body text and the app-link
 * label. Content sits in one top-aligned column inside a Scaffold whose top bar holds only a back
 * button.
 */
package com.valranix.debifi.android.ui.domain

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.R
import com.valranix.debifi.android.model.DomainArg
import com.valranix.debifi.android.ui.design.MainButton
import com.valranix.debifi.android.ui.design.MainTextButton
import com.valranix.debifi.android.ui.design.ScreenTitle
import com.valranix.debifi.android.ui.design.TextBodyCenter
import com.valranix.debifi.android.ui.design.cryptoGreen

/**
 * The opt-in is required because TopAppBar is marked experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DomainSwitchedScreen(
    domain: DomainArg,
    onCreateAccountClick: () -> Unit,
    onRestoreAccountClick: () -> Unit,
    onOpenDomainAppClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This when is used as an expression, so it must cover every DomainArg constant; adding a
    // constant stops compilation here and at the body-text when until both get a branch.
    val (imageRes, openAppText) = when (domain) {
        DomainArg.SWITZERLAND -> R.drawable.globe_ch to stringResource(R.string.open_swiss_domain_app)
        DomainArg.GLOBAL -> R.drawable.globe to stringResource(R.string.open_global_domain_app)
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(modifier = Modifier.height(40.dp))
            // With ContentScale.Fit the image keeps its aspect ratio and is scaled to fit a
            // full-width, 220dp-high box without cropping.
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(220.dp),
                contentScale = ContentScale.Fit,
            )
            Spacer(modifier = Modifier.height(24.dp))
            ScreenTitle(text = stringResource(R.string.domain_switched_title))
            Spacer(modifier = Modifier.height(8.dp))
            // Each branch resolves a different string resource, so the body text follows the same
            // domain choice as the image and the app-link label.
            val bodyText = when (domain) {
                DomainArg.SWITZERLAND -> stringResource(R.string.domain_switched_body_swiss)
                DomainArg.GLOBAL -> stringResource(R.string.domain_switched_body_global)
            }
            TextBodyCenter(text = bodyText)
            Spacer(modifier = Modifier.height(24.dp))
            MainButton(
                label = stringResource(R.string.create_account),
                onClick = onCreateAccountClick,
            )
            Spacer(modifier = Modifier.height(12.dp))
            MainTextButton(
                label = stringResource(R.string.restore_account),
                onClick = onRestoreAccountClick,
            )
            // The weighted spacer takes whatever vertical space the fixed-height children leave,
            // which pins the open-app link near the bottom; if the content fills the screen it
            // shrinks to zero.
            Spacer(modifier = Modifier.weight(1f))
            // The label sits inside a TextButton so the app link behaves as a button and is drawn
            // in the accent green.
            TextButton(onClick = onOpenDomainAppClick) {
                TextBodyCenter(
                    text = openAppText,
                    color = cryptoGreen,
                )
            }
            // A small fixed gap keeps the link off the bottom edge.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
