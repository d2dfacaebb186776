/*
 * Renders a scrollable list of key sources, with one card for each inner list in
 * uiState.keySources and each entry shown through KeySourceItem. Tapping an enabled source passes
 * it to onSelect. Tapping a disabled one shows a short snackbar instead. The snackbar host state
 * and coroutine scope are remembered across recompositions, and the top bar's back arrow calls
 * onBack.
 */
package com.valranix.debifi.android.feature.action.ui.source

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.common.ui.component.Top
import com.valranix.debifi.android.common.ui.component.card.ContentCard
import com.valranix.debifi.android.common.ui.component.key.KeySourceItem
import com.valranix.debifi.android.feature.key.model.KeySource
import kotlinx.coroutines.launch

@Composable
fun SelectKeySourceScreen(
    uiState: SelectKeySourceViewModel.UiState,
    onSelect: (KeySource) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so that the Scaffold's SnackbarHost and every item's click handler share one host
    // that persists across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            Top(
                title = "Public key source",
                icon = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "back",
                onClick = onBack
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = { Snackbar(it) }
            )
        }
    ) { innerPadding ->
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // keySources holds groups of sources, and each group becomes its own card, so an empty
            // group still produces an empty card.
            uiState.keySources.forEach { sources ->
                ContentCard {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The account shown is lastDerivationIndex plus one; for example, a source
                        // whose last derivation index is 2 displays 3.
                        sources.forEach { ks ->
                            KeySourceItem(
                                keySource = ks,
                                account = ks.lastDerivationIndex.inc(),
                                onClick = remember(ks, onSelect, coroutineScope) {
                                    {
                                        // The enclosing lambda is remembered and keyed on ks,
                                        // onSelect and the scope, so a new click handler is built
                                        // only when one of these changes.
                                        if (ks.enabled) {
                                            onSelect(ks)
                                        } else {
                                            // showSnackbar suspends, so it must run in a
                                            // coroutine, and this scope is cancelled when the
                                            // screen leaves composition.
                                            coroutineScope.launch {
                                                // showSnackbar suspends until its snackbar is gone,
                                                // so dismissing the current one first makes repeated
                                                // taps replace the message rather than queue behind
                                                // it.
                                                snackbarHostState.currentSnackbarData?.dismiss()
                                                snackbarHostState.showSnackbar(
                                                    "This contract requires Hardware Wallet",
                                                    duration = SnackbarDuration.Short
                                                )
                                            }
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
