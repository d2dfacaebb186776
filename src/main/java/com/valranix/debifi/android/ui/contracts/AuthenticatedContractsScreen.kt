/*
 * Renders the signed-in user's contract list by picking one of five states from the view model's
 * UiState: loading, load error, no contracts, no filter matches, or the list itself. The UI state
 * and base URL are collected with lifecycle awareness, and contract counts are pushed to the
 * caller whenever the full contract set changes. Clicks on a contract or on one of its actions go
 * through callbacks that map ContractAction subtypes to key, signing, payment or KYC routes. The
 * empty state picks its text and button from the user role, and lenders are sent to the browser.
 * The remaining functions are previews.
 */
package com.valranix.debifi.android.ui.contracts

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valranix.debifi.android.DebButton
import com.valranix.debifi.android.DebConfirmDialog
import com.valranix.debifi.android.DebFailureDialog
import com.valranix.debifi.android.DebHeadlineLarge
import com.valranix.debifi.android.DebLargeTitle
import com.valranix.debifi.android.DebMajorDescription
import com.valranix.debifi.android.DebSpacer
import com.valranix.debifi.android.DebText
import com.valranix.debifi.android.DebTitle
import com.valranix.debifi.android.DebTitleMedium
import com.valranix.debifi.android.DefaultHorizontalPadding
import com.valranix.debifi.android.FullScreenLayoutWithPadding
import com.valranix.debifi.android.R
import com.valranix.debifi.android.common.ui.component.Loading
import com.valranix.debifi.android.feature.contract.model.ContractAction
import com.valranix.debifi.android.feature.contract.model.ContractId
import com.valranix.debifi.android.model.ui.ContractCounts
import com.valranix.debifi.android.model.ui.ContractFilters
import com.valranix.debifi.android.model.ui.calculateContractCounts
import com.valranix.debifi.android.ui.design.MainButton
import com.valranix.debifi.android.ui.design.grey300
import com.valranix.debifi.android.ui.design.white
import com.valranix.debifi.android.ui.mainscreen.fakeContractUiModel
import kotlinx.coroutines.launch

/**
 * Holds no state of its own: everything comes from viewModel, and all navigation is delegated to
 * the callbacks, so the caller decides what each route does.
 */
@Composable
fun AuthenticatedContractsScreen(
    onNavigateToContract: (ContractId) -> Unit,
    onNavigateToAction: (String, paymentId: String?) -> Unit,
    onNavigateToKey: (String) -> Unit,
    onContractCountsChanged: (ContractCounts) -> Unit = {},
    onNavigateToSign: (String) -> Unit,
    onNavigateToKycConfirmation: (String) -> Unit,
    onViewOffers: () -> Unit = {},
    viewModel: ContractsViewModel,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // screen shows the latest value once it resumes.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val baseUrl by viewModel.baseUrl.collectAsStateWithLifecycle()

    // Calculate and emit ContractCounts when the contracts change
    LaunchedEffect(uiState.allContracts) {
        // A null allContracts is passed on as an empty list, so the caller still gets a counts
        // update when the data is absent.
        val counts = calculateContractCounts(uiState.allContracts ?: emptyList())
        onContractCountsChanged(counts)
    }

    when {
        // The first true branch wins, so order matters: a state flagged as both loading and
        // errored shows the spinner, and the error screen outranks the empty screens.
        uiState.isLoading -> {
            Loading()
        }

        uiState.hasLoadingError -> {
            LoadingError(
                onRetry = { viewModel.retrySync() },
            )
        }

        // Checked before the filter case, so a user with no contracts at all never sees the "clear
        // filters" prompt.
        uiState.hasNoContractsAtAll -> {
            NoContracts(
                state = uiState,
                onViewOffers = onViewOffers,
                baseUrl = baseUrl,
            )
        }

        // Clearing sends a default ContractFilters back to the view model, which is expected to
        // recompute the visible contracts.
        uiState.hasContractsButNoneMatchFilters -> {
            NoFilteredContracts(
                onClearFilters = { viewModel.updateFilters(ContractFilters()) },
            )
        }

        else -> {
            ContractsUi(
                uiState = uiState,
                onContractClick = { contractId ->
                    val contract = uiState.allContracts?.find { it.id == contractId }
                    if (contract?.actions?.any { it is ContractAction.AcceptKyc } == true) {
                        // The KYC confirmation takes the raw String id, as ContractsUi does.
                        onNavigateToKycConfirmation(contractId)
                    } else {
                        // Contracts without an AcceptKyc action, or whose id is not found in
                        // allContracts, open the normal contract detail route.
                        onNavigateToContract(ContractId(contractId))
                    }
                },
                onActionClick = { id, action ->
                    when {
                        // Keys
                        action is ContractAction.ProvideKey -> onNavigateToKey(id)
                        // These five signing actions share one route and pass only the contract
                        // id; the sign screen itself must work out which signature is needed.
                        action is ContractAction.SignFee ||
                                action is ContractAction.SignRefund ||
                                action is ContractAction.SignLiquidationRelease ||
                                action is ContractAction.SignLiquidationRefund ||
                                action is ContractAction.SignLiquidationRepaymentOverdue -> onNavigateToSign(id)
                        // Payments
                        action is ContractAction.ConfirmLoanReceived -> onNavigateToAction(
                            id,
                            action.paymentId
                        )

                        // Like loan confirmation, a partial repayment carries its paymentId
                        // through, so the action screen knows which payment to confirm.
                        action is ContractAction.ConfirmPartialRepayment -> onNavigateToAction(
                            id,
                            action.paymentId
                        )

                        // Matches the contract-click rule above, so a KYC contract reaches the
                        // same screen whether the card or the action is tapped.
                        action is ContractAction.AcceptKyc -> onNavigateToKycConfirmation(id)

                        else -> onNavigateToAction(id, null)
                    }
                },
            )
        }
    }
}

@Composable
private fun ContractsUi(
    uiState: ContractsViewModel.UiState,
    onContractClick: (String) -> Unit,
    onActionClick: (String, ContractAction) -> Unit,
) {
    // The scope is tied to this composable, so an in-flight scroll animation is cancelled if the
    // list leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    // Track previous contract count to detect new items
    var previousSize by remember { mutableIntStateOf(0) }

    // Auto-scroll to bottom when new contracts arrive
    LaunchedEffect(uiState.contracts?.size) {
        // A null contract list counts as zero. Because the effect is keyed on the size, replacing
        // contracts with a list of the same length does not rerun it.
        val currentSize = uiState.contracts?.size ?: 0
        // Only growth scrolls. Starting from 0 with 2 contracts scrolls to index 1, and 2 to 5
        // scrolls to index 4. Going from 5 to 3 does not scroll.
        if (currentSize > previousSize) {
            // New contracts added - scroll to the newest (last) item
            coroutineScope.launch {
                // The target index is the last contract in the current list, not counting the
                // trailing item below.
                listState.animateScrollToItem(currentSize - 1)
            }
        }
        // Updated even when the list shrinks, so a later rise from 3 to 4 is seen as growth and
        // triggers a scroll.
        previousSize = currentSize
    }

    LazyColumn(
        modifier =
            Modifier
                .padding(horizontal = 16.dp),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The contracts are read inside the LazyColumn builder, so the items and their keys always
        // come from the same list snapshot.
        val contracts = uiState.contracts ?: emptyList()
        // Keying by id keeps each item's state attached to its contract when the list reorders.
        // Ids must be unique, because LazyColumn rejects duplicate keys.
        items(contracts.size, key = { contracts[it].id }) { index ->
            ContractItem(
                items = contracts,
                index = index,
                onContractClick = onContractClick,
                onActionClick = onActionClick,
            )
        }

        // This empty item adds one index after the last contract, and the 16.dp spacedBy
        // arrangement places a gap before it, giving extra space at the bottom.
        item {
        }
    }
}

@Composable
private fun NoContracts(
    state: ContractsViewModel.UiState,
    onViewOffers: () -> Unit,
    modifier: Modifier = Modifier,
    baseUrl: String,
) {
    // The context is captured during composition because the click lambda runs outside it and
    // needs the context to start the browser intent.
    val context = LocalContext.current

    val mainMessage = stringResource(R.string.empty_state_title)
    // The role strings are compared exactly, so any other value, including a lowercase "borrower",
    // falls through to the generic description.
    val subMessage =
        when (state.userRole) {
            "BORROWER" -> stringResource(R.string.empty_state_description_borrower)
            "LENDER" -> stringResource(R.string.empty_state_description_lender)
            else -> stringResource(R.string.bitcoin_backed_loans_description)
        }

    // The Box only applies the caller's modifier; the inner Column does the actual centering.
    Box(
        modifier =
            modifier
                .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Coins illustration
            Image(
                painter = painterResource(R.drawable.coins_guest),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(240.dp),
                contentScale = ContentScale.Fit,
            )

            // Main message
            Spacer(modifier = Modifier.height(48.dp))
            Text(
                text = mainMessage,
                color = Color.White,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            // Description
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = subMessage,
                color = Color.White.copy(alpha = 0.8f),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp,
            )

            Spacer(modifier = Modifier.height(48.dp))

            // Action button
            if (state.userRole == "LENDER") {
                MainButton(
                    stringResource(R.string.empty_state_button_create_offer),
                    onClick = { openCreateOfferWebsitePage(baseUrl, context) },
                    modifier = Modifier.height(56.dp),
                    minHeight = 56.dp,
                )
            } else {
                MainButton(
                    stringResource(R.string.view_offers),
                    onClick = onViewOffers,
                    modifier = Modifier.height(56.dp),
                    minHeight = 56.dp,
                )
            }
        }
    }
}

/**
 * Opens the URL in whichever app handles ACTION_VIEW. startActivity throws
 * ActivityNotFoundException if no app can handle it, and nothing here catches that.
 */
private fun openWebsite(
    context: Context,
    url: String,
) {
    val intent =
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url),
        )
    // NEW_TASK lets the intent start from a non-Activity context; without it, startActivity from
    // such a context throws.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
}

private fun openCreateOfferWebsitePage(
    baseUrl: String,
    context: Context,
) {
    // baseUrl is joined unchanged, so a base ending in a slash produces a double slash before
    // "offers/new".
    openWebsite(context, "$baseUrl/offers/new")
}

/**
 * Shown when hasLoadingError is set. Retry calls retrySync, and the screen changes only once the
 * view model emits a new state.
 */
@Composable
private fun LoadingError(onRetry: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                "Failed to load contracts",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall,
            )
            // The strings here and in NoFilteredContracts are hardcoded, unlike the resource
            // strings in NoContracts, so they are not localized.
            Button(onClick = onRetry) { Text("Retry") }
        }
    }
}

/**
 * Unlike the other states, this column only fills the width, so its content stays near the top of
 * the parent rather than centering on the full screen.
 */
@Composable
private fun NoFilteredContracts(onClearFilters: () -> Unit) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.pkeys),
            contentDescription = null,
            modifier =
                Modifier
                    .size(200.dp),
            contentScale = ContentScale.Fit,
        )

        DebSpacer()

        Text(
            text = "No contracts match your filters",
            color = white,
            lineHeight = 1.4.em,
            style = TextStyle(fontSize = 20.sp),
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = "Try adjusting your filter settings to see more contracts",
            modifier = Modifier.fillMaxWidth(),
            color = grey300,
            textAlign = TextAlign.Center,
            lineHeight = 1.5.em,
            style = TextStyle(fontSize = 16.sp),
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The button fills the width and only calls the callback; resetting the filters happens in
        // the view model.
        DebButton(onClick = onClearFilters, modifier = Modifier.fillMaxWidth()) {
            Text("Clear filters")
        }
    }
}

// Preview data
fun fakeContractsUiState(): ContractsViewModel.UiState =
    ContractsViewModel.UiState(
        true,
        "borrower",
        contracts = listOf(fakeContractUiModel("c-123"), fakeContractUiModel("c-456")),
    )

/**
 * Calls the private ContractsUi directly, skipping the state switch and the view model, so it
 * always shows the list branch.
 */
@Preview(showBackground = true, widthDp = 360)
@Composable
fun MainScreenPreview() {
    ContractsUi(uiState = fakeContractsUiState(), onContractClick = {}, onActionClick = { _, _ -> })
}

@Preview(showBackground = true, widthDp = 360)
@Composable
fun MainScreenEmptyStatePreview() {
    // NoContracts reads only userRole, and the preview role "borrower" is lowercase, so this
    // preview shows the generic description and the view-offers button.
    NoContracts(state = fakeContractsUiState().copy(contracts = emptyList()), onViewOffers = {}, baseUrl = "")
}

@Preview(showBackground = true, widthDp = 320)
@Composable
fun ContractsPreview() {
    // Same content as MainScreenPreview at a narrower 320dp width, to check layout on small
    // screens.
    ContractsUi(uiState = fakeContractsUiState(), onContractClick = {}, onActionClick = { _, _ -> })
}

// Preview functions
@Preview(showBackground = true)
@Composable
fun DebButtonPreview() {
    // Exercises the label overload of DebButton, while the next preview uses the content-lambda
    // overload.
    DebButton(onClick = {}, label = "Sample Button")
}

@Preview(showBackground = true)
@Composable
fun DebButtonCustomPreview() {
    // The content lambda takes several children, here text, spacing and an icon, which the label
    // form cannot express.
    DebButton(onClick = {}) {
        Text(text = "Custom Button", fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.width(8.dp))
        Image(
            painter = painterResource(R.drawable.ic_launcher_foreground),
            contentDescription = "Icon",
            modifier = Modifier.size(16.dp),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun DebTypographyPreview() {
    // Stacks each text style with a DebSpacer between them so their sizes and spacing can be
    // compared side by side.
    Column(
        modifier =
            Modifier
                .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DebHeadlineLarge("Headline Large")
        DebSpacer()
        DebLargeTitle("Large Title")
        DebSpacer()
        DebTitle("Title")
        DebSpacer()
        DebTitleMedium("Title Medium")
        DebSpacer()
        DebMajorDescription("Major Description Text")
        DebSpacer()
        DebText("Regular Text")
    }
}

@Preview(showBackground = true)
@Composable
fun DebSpacerPreview() {
    // Shows the gap DebSpacer produces between two plain texts.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text("Above spacer")
        DebSpacer()
        Text("Below spacer")
    }
}

@Preview(showBackground = true)
@Composable
fun FullScreenLayoutPreview() {
    // Shows the padding FullScreenLayoutWithPadding applies around its content.
    FullScreenLayoutWithPadding {
        DebText("Full screen content")
    }
}

@Preview(showBackground = true)
@Composable
fun DefaultHorizontalPaddingPreview() {
    // Shows the horizontal inset DefaultHorizontalPadding applies.
    DefaultHorizontalPadding {
        DebText("Padded content")
    }
}

@Preview(showBackground = true)
@Composable
fun DebConfirmDialogPreview() {
    // The arguments are message, button label and the click callback, in that order; the same
    // pattern is used for the failure dialog below.
    DebConfirmDialog("Operation completed successfully!", "Continue", {})
}

@Preview(showBackground = true)
@Composable
fun DebFailureDialogPreview() {
    DebFailureDialog("Something went wrong!", "Try Again", {})
}
