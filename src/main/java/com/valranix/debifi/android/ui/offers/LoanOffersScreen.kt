/*
 * Shows the loan offers from LoanOffersViewModel's state and sends refresh, paging and link
 * requests back to it. The whole list sits in a pull-to-refresh box whose spinner follows
 * isLoading. A footer item at the end of the list asks for the next page each time it is composed
 * with a new list size. An error view is shown only when nothing has loaded.
 */
package com.valranix.debifi.android.ui.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valranix.debifi.android.utils.ui.Links
import kotlinx.coroutines.launch

/**
 * Offers tab: the loan offers as cards, the next page loads when the end of the list shows, a pull
 * reloads from the first page, and a tap opens the offer in the browser.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoanOffersScreen(viewModel: LoanOffersViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The scope is tied to this composition, so a pending link-open is cancelled when the screen
    // leaves.
    val scope = rememberCoroutineScope()

    PullToRefreshBox(
        isRefreshing = uiState.isLoading,
        onRefresh = { viewModel.refresh() },
        modifier = Modifier.fillMaxSize()
    ) {
        // The error view only replaces an empty list. Once offers exist, a later error is not
        // shown here. The view is drawn in the same box as the list, on top of it.
        if (uiState.offers.isEmpty() && uiState.error != null) {
            Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(uiState.error.orEmpty())
                Button(onClick = { viewModel.refresh() }) { Text("Retry") }
            }
        }
        LazyColumn(
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Items are keyed by offer id, so ids must be unique across all pages, since
            // LazyColumn rejects duplicate keys.
            items(uiState.offers, key = { it.id }) { offer ->
                LoanOfferCard(offer = offer, onClick = {
                    scope.launch { Links.open(viewModel.buildOfferUrl(offer.id), context) }
                })
            }
            // With an empty list there is no footer, so an empty result never triggers paging; the
            // first page comes from elsewhere.
            if (uiState.offers.isNotEmpty()) {
                // Composed only when the end of the list scrolls into view.
                item {
                    // Keyed on the list size, the effect runs again only when a page has changed
                    // the size while the footer is in view. For example, the footer shows at 20
                    // offers and loads more; if 20 more arrive while it is still visible, the key
                    // becomes 40 and another page loads. If the footer scrolls away and back, it
                    // starts the effect again.
                    LaunchedEffect(uiState.offers.size) { viewModel.loadMoreOffers() }
                    if (uiState.isLoadingMore) {
                        Box(Modifier.fillParentMaxWidth(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    }
                }
            }
        }
    }
}
