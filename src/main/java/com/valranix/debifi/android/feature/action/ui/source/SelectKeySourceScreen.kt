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
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.common.ui.component.Top
import com.valranix.debifi.android.common.ui.component.card.ContentCard
import com.valranix.debifi.android.common.ui.component.key.KeySourceItem
import com.valranix.debifi.android.feature.key.model.KeySource
import com.valranix.debifi.android.ui.design.Previews
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch

/**
 * Renders the key sources grouped into cards and reports a tap on an enabled source through
 * onSelect; a tap on a disabled source shows a snackbar instead.
 */
@Composable
fun SelectKeySourceScreen(
    uiState: SelectKeySourceViewModel.UiState,
    onSelect: (KeySource) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Kept across recompositions so a snackbar that is showing is not lost when uiState changes.
    val snackbarHostState = remember { SnackbarHostState() }
    // Tied to this composition, so a pending snackbar coroutine is cancelled when the screen
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // The content applies innerPadding before verticalScroll, so the scrolling area sits between
    // the top bar and the snackbar host rather than under them.
    Scaffold(
        topBar = {
            Top(
                title = "Public key source",
                icon = Icons.AutoMirrored.Filled.ArrowBack,
                iconContentDescription = "back",
                onClickIcon = onBack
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
            // Each inner list becomes one card; an empty inner list still draws an empty card.
            uiState.keySources.forEach { sources ->
                ContentCard {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The next index shown is lastDerivationIndex + 1, so 0 shows 1 and 100
                        // shows 101. The click lambda is remembered per source, onSelect and
                        // scope, so it is rebuilt only when one of them changes.
                        sources.forEach { ks ->
                            KeySourceItem(
                                keySource = ks,
                                nextDerivationIndex = ks.lastDerivationIndex.inc(),
                                onClick = remember(ks, onSelect, coroutineScope) {
                                    {
                                        // Disabled sources stay clickable so the tap can explain
                                        // why they cannot be chosen.
                                        if (ks.enabled) {
                                            onSelect(ks)
                                        } else {
                                            // showSnackbar suspends until the snackbar is
                                            // dismissed or times out, so it has to run in a
                                            // coroutine.
                                            coroutineScope.launch {
                                                // showSnackbar queues calls that arrive while
                                                // another snackbar is showing. Dismissing the
                                                // current one first makes repeated taps replace the
                                                // message rather than stack copies that play one
                                                // after another.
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

/**
 * Two cards: one with two locked sources at index 0, and one with unlocked, aliased sources at
 * indices 2 and 100, which show next indices 3 and 101.
 */
@Composable
@Previews
private fun SelectKeySourceUiPreview() {
    DebApplicationTheme {
        SelectKeySourceScreen(
            uiState = SelectKeySourceViewModel.UiState(
                keySources = persistentListOf(
                    persistentListOf(
                        KeySource(
                            signingMethod = KeySource.Sign.Ledger(
                                keyPath = null,
                                publicKey = "045324c64cb13ddca62a574fe618bb88f5d93d56a47ba8b7f8f5e0b0749b816a644bc864768022c42635eb16eb204bc6314bca1e4d4fbcf99e8b33d40cffae5746", // ktlint-disable max-line-length
                                compressedPublicKey = "025324c64cb13ddca62a574fe618bb88f5d93d56a47ba8b7f8f5e0b0749b816a64",
                                derivationPath = "m/44'/60'/0'/0",
                                keyId = "25324c64cb13ddca62a574fe618bb88f5d93d56a47ba8b7f8f5e0b0749b816a64",
                                lastDerivationIndex = 0
                            ),
                            enabled = true,
                            locked = true
                        ),
                        KeySource(
                            signingMethod = KeySource.Sign.Ledger(
                                keyPath = null,
                                publicKey = "04565fb0aaae909c527f27bafc608bca4eba2d4cd5ee6f0ca6519208ee8f047e6f0c2b6c44d832c41bb95aaa20fac4266440f70a7983271f50430475725e5251c6", // ktlint-disable max-line-length
                                compressedPublicKey = "02565fb0aaae909c527f27bafc608bca4eba2d4cd5ee6f0ca6519208ee8f047e6f",
                                derivationPath = "m/44'/60'/0'/1",
                                keyId = "2565fb0aaae909c527f27bafc608bca4eba2d4cd5ee6f0ca6519208ee8f047e6f",
                                lastDerivationIndex = 0
                            ),
                            enabled = true,
                            locked = true
                        )
                    ),
                    persistentListOf(
                        KeySource(
                            signingMethod = KeySource.Sign.Ledger(
                                keyPath = null,
                                publicKey = "04565fb0aaae909c527f27bafc608bca4eba2d4cd5ee6f0ca6519208ee8f047e6f0c2b6c44d832c41bb95aaa20fac4266440f70a7983271f50430475725e5251c6", // ktlint-disable max-line-length
                                compressedPublicKey = "02565fb0aaae909c527f27bafc608bca4eba2d4cd5ee6f0ca6519208ee8f047e6f",
                                derivationPath = "m/44'/60'/0'/1",
                                keyId = "2565fb0aaae909c527f27bafc608bca4eba2d4cd5ee6f0ca6519208ee8f047e6f",
                                lastDerivationIndex = 2,
                                alias = "Ledger nano x"
                            ),
                            enabled = true,
                            locked = false
                        ),
                        KeySource(
                            signingMethod = KeySource.Sign.Ledger(
                                keyPath = null,
                                publicKey = "04565fb0aaae909c527f27bafc608bca4eba2d4cd5ee6f0ca6519208ee8f047e6f0c2b6c44d832c41bb95aaa20fac4266440f70a7983271f50430475725e5251c6", // ktlint-disable max-line-length
                                compressedPublicKey = "02565fb0aaae909c527f27bafc608bca4eba2d4cd5ee6f0ca6519208ee8f047e6f",
                                derivationPath = "m/44'/60'/0'/2",
                                keyId = "2565fb0aaae909c527f27bafc608bca4eba2d4cd5ee6f0ca6519208ee8f047e6f",
                                lastDerivationIndex = 100,
                                alias = "Ledger nano x - cold wallet"
                            ),
                            enabled = true,
                            locked = false
                        )
                    )
                )
            ),
            onBack = {},
            onSelect = {}
        )
    }
}
