/*
 * Shows a screen where the user picks one of two domains, global or Switzerland, and passes the
 * choice back through a callback. The current choice lives in one saveable state value, seeded
 * from defaultSelected. Each DomainCard reads that value to decide whether it is highlighted, and
 * writes its own domain into it when tapped. The Continue button hands whatever the state holds at
 * click time to onContinue. Back navigation is left entirely to the caller's onBackClick.
 */
package com.valranix.debifi.android.ui.domain

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.R
import com.valranix.debifi.android.model.DomainArg
import com.valranix.debifi.android.ui.design.cryptoGreen
import com.valranix.debifi.android.ui.design.grey300
import com.valranix.debifi.android.ui.design.primaryText
import com.valranix.debifi.android.ui.design.white
import com.valranix.debifi.android.ui.design.ScreenTitle
import com.valranix.debifi.android.ui.design.TextBody
import com.valranix.debifi.android.ui.design.TextBodyCenter
import com.valranix.debifi.android.ui.design.TextBodyTitle

/**
 * The caller owns navigation; this composable only tracks which domain is picked until Continue is
 * pressed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectDomainScreen(
    onBackClick: () -> Unit,
    onContinue: (DomainArg) -> Unit,
    defaultSelected: DomainArg,
    modifier: Modifier = Modifier
) {
    // defaultSelected only seeds the state. The state survives recomposition and activity
    // recreation, so a later change to defaultSelected does not reset a choice the user already
    // made.
    val selected = rememberSaveable { mutableStateOf(defaultSelected) }

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(text = "") },
                navigationIcon = {
                    IconButton(onClick = onBackClick) { DeBiFiGoBackWhite() }
                }
              )
        }
    ) { inner ->
        Column(
            modifier = Modifier
                .padding(inner)
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            ScreenTitle(stringResource(R.string.select_debifi_domain_title))
            // The column's spacedBy(16.dp) also applies around this spacer, so the gap between
            // title and first card is 16 + 24 + 16 = 56dp.
            Spacer(Modifier.size(24.dp))

            // Global card
            val globalSubTitle: String = stringResource(R.string.domain_global_title)
            val globalSubText: String = stringResource(R.string.domain_global_subtitle)
            // A card is highlighted only when the state equals its domain. Tapping it writes that
            // domain, which recomposes both cards, so at most one is highlighted at a time.
            DomainCard(
                iconRes = R.drawable.ic_globe,
                title = globalSubTitle,
                subtitle = globalSubText,
                selected = selected.value == DomainArg.GLOBAL,
                onClick = { selected.value = DomainArg.GLOBAL }
            )

            // Swiss card
            val swissSubTitle: String = stringResource(R.string.domain_swiss_title)
            val swissSubText: String = stringResource(R.string.domain_swiss_subtitle)
            DomainCard(
                iconRes = R.drawable.ic_flag_ch,
                title = swissSubTitle,
                subtitle = swissSubText,
                selected = selected.value == DomainArg.SWITZERLAND,
                onClick = { selected.value = DomainArg.SWITZERLAND }
            )

            // Continue button
            Button(
                onClick = { onContinue(selected.value) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                shape = RoundedCornerShape(12.dp)
            ) { DeBiFiContinue() }

            // This hint sits below the button and is centred across the full width.
            TextBodyCenter(stringResource(R.string.domain_switching_hint), Modifier.fillMaxWidth())
        }
    }
}

/** White back arrow of the top bar. */
@Composable
fun DeBiFiGoBackWhite() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.go_back), tint = white)
}

/** Label of the continue button. */
@Composable
fun DeBiFiContinue() {
    Text(stringResource(R.string.common_continue))
}

/**
 * Stateless card that renders one domain option; its colours and elevation depend only on the
 * selected flag.
 */
@Composable
private fun DomainCard(
    iconRes: Int,
    title: String,
    subtitle: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // A selected card gets a cryptoGreen background with primaryText for the title, subtitle and
    // icon. An unselected card uses the theme's surfaceVariant with a white title, a grey300
    // subtitle and a cryptoGreen icon.
    val containerColor = if (selected) {
        cryptoGreen     // selected card background
    } else {
        MaterialTheme.colorScheme.surfaceVariant
    }

    val titleColor = when {
        selected -> primaryText
        else -> white
    }
    val subtitleColor = when {
        selected -> primaryText
        else -> grey300
    }
    val iconTint = when {
        selected -> primaryText
        else -> cryptoGreen
    }

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        color = containerColor,
        tonalElevation = if (selected) 2.dp else 0.dp
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                tint = iconTint
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                TextBodyTitle(title, color = titleColor)
                TextBody(subtitle, color = subtitleColor)
            }
        }
    }
}
