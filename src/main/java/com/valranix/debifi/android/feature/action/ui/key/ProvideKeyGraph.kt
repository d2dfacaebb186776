/*
 * Builds the nested navigation graph in which a user picks a key source and provides its public
 * key for a contract, ending on a confirmation screen. All screens' callbacks share one
 * SavedStateHandle, the one on the graph's own back stack entry. It holds the chosen key id, key
 * type and transfer method while screens inside the graph are pushed and popped. The contract id
 * travels as the graph route's argument and is read back with toRoute whenever a confirmation
 * route is built. ColdCard keys go from the start screen to the method choice, then through NFC
 * (via the enable-NFC screen) or airgap, then to confirmation; mnemonic keys go from the start
 * screen straight to confirmation.
 */
package com.valranix.debifi.android.feature.action.ui.key

import kotlinx.serialization.Serializable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import androidx.navigation.toRoute
import com.valranix.debifi.android.feature.action.ui.enableNfc.EnableNfcRoute
import com.valranix.debifi.android.feature.action.ui.enableNfc.enableNfcRoute
import com.valranix.debifi.android.feature.action.ui.key.confirm.ProvideKeyConfirmRoute
import com.valranix.debifi.android.feature.action.ui.key.confirm.provideKeyConfirmRoute
import com.valranix.debifi.android.feature.action.ui.nfcIssues.NfcIssuesRoute
import com.valranix.debifi.android.feature.action.ui.nfcIssues.nfcIssuesRoute
import com.valranix.debifi.android.feature.action.ui.provideKeyAirgap.ProvideKeyAirgapRoute
import com.valranix.debifi.android.feature.action.ui.provideKeyAirgap.provideKeyAirgapRoute
import com.valranix.debifi.android.feature.action.ui.provideKeyNfc.ProvideKeyNfcRoute
import com.valranix.debifi.android.feature.action.ui.provideKeyNfc.provideKeyNfcRoute
import com.valranix.debifi.android.feature.action.ui.source.SelectKeySourceRoute
import com.valranix.debifi.android.feature.action.ui.source.selectKeySourceRoute
import com.valranix.debifi.android.feature.action.ui.transferMethod.KeyUsageAction
import com.valranix.debifi.android.feature.action.ui.transferMethod.SelectKeyMethodRoute
import com.valranix.debifi.android.feature.action.ui.transferMethod.selectKeyMethodRoute
import com.valranix.debifi.android.feature.key.model.KeyMethod
import com.valranix.debifi.android.feature.key.model.KeySource

/**
 * Route of the whole graph. Its contractId is read back from the graph entry with toRoute, because
 * the start destination is created without it.
 */
@Serializable
data class ProvideKeyGraph(val contractId: String)

/**
 * Registers the flow's destinations. The callbacks read and write shared state through
 * getGraphSavedState, so they only work while the graph entry is on the back stack.
 */
fun NavGraphBuilder.provideKeyGraph(navController: NavController) {
    /**
     * ProvideKeyRoute() is built with its default empty contractId; the real id exists only on the
     * graph entry.
     */
    navigation<ProvideKeyGraph>(startDestination = ProvideKeyRoute()) {
        // Confirmation opens only when both the id and the type have been saved. Otherwise
        // onNavigateToProvideMnemonicKey returns without navigating.
        provideKeyRoute(
            navController = navController,
            onNavigateToSelectKeySource = {
                val graphRoute: ProvideKeyGraph =
                    navController
                        .getBackStackEntry<ProvideKeyGraph>()
                        .toRoute()
                val contractId = graphRoute.contractId

                navController.navigate(SelectKeySourceRoute(contractId))
            },
            onNavigateToSelectKeyMethod = {
                navController.navigate(SelectKeyMethodRoute)
            },
            onNavigateToProvideMnemonicKey = {
                val graphRoute: ProvideKeyGraph =
                    navController
                        .getBackStackEntry<ProvideKeyGraph>()
                        .toRoute()
                val contractId = graphRoute.contractId

                val savedKeyId = navController.getGraphSavedState().savedKeyId ?: return@provideKeyRoute
                val savedKeyType = navController.getGraphSavedState().savedKeyType ?: return@provideKeyRoute
                navController.navigate(
                    route = ProvideKeyConfirmRoute(
                        contractId = contractId,
                        keyId = savedKeyId,
                        keyType = savedKeyType,
                    ),
                )
            },
            onClose = { navController.popBackStack() },
        )
        // Choosing a source stores its id and type on the graph and pops back to the start screen,
        // whose effect then loads them into its view model. The callback's second argument is
        // ignored.
        selectKeySourceRoute(
            onKeySourceSelected = { keySource, _ ->
                navController.getGraphSavedState().savedKeyId = keySource.id
                navController.getGraphSavedState().savedKeyType = keySource.type
                navController.popBackStack()
            },
            onBack = { navController.popBackStack() },
        )
        // Both choices record the method before moving on. NFC needs only the saved key type.
        // Airgap needs both id and type, and if either is missing the user stays on this screen.
        selectKeyMethodRoute(
            action = KeyUsageAction.ProvidePublicKey,
            onNfcSelected = {
                navController.getGraphSavedState().savedKeyMethod = KeyMethod.Nfc
                val keyType = navController.getGraphSavedState().savedKeyType
                keyType?.let {
                    navController.navigate(EnableNfcRoute(keyType))
                }
            },
            onAirgapSelected = {
                navController.getGraphSavedState().savedKeyMethod = KeyMethod.Airgap
                val savedKeyId = navController.getGraphSavedState().savedKeyId ?: return@selectKeyMethodRoute
                val savedKeyType = navController.getGraphSavedState().savedKeyType ?: return@selectKeyMethodRoute
                navController.navigate(ProvideKeyAirgapRoute(savedKeyId, savedKeyType))
            },
            onNavigateBack = { navController.popBackStack() },
        )
        // Opening the NFC reading screen needs both saved values; if either is null, the tap does
        // nothing.
        enableNfcRoute(
            onNavigateNext = {
                val savedKeyId = navController.getGraphSavedState().savedKeyId ?: return@enableNfcRoute
                val savedKeyType = navController.getGraphSavedState().savedKeyType ?: return@enableNfcRoute
                navController.navigate(ProvideKeyNfcRoute(savedKeyId, savedKeyType))
            },
            onNavigateBack = { navController.popBackStack() },
        )
        // The two start-over callbacks differ only in that the second first overwrites the saved
        // id and type, so the start screen loads the new source when it shows again. Cancel also
        // pops the start screen, while start over keeps it. The confirmation route combines the
        // graph's contractId, the saved id and type, and the key returned by this screen, with the
        // xfp wrapper reduced to its value; nothing happens if id or type is missing.
        provideKeyNfcRoute(
            navigateBack = { navController.popBackStack() },
            cancelFlow = {
                navController.popBackStack<ProvideKeyRoute>(inclusive = true)
            },
            startOver = {
                navController.popBackStack<ProvideKeyRoute>(inclusive = false)
            },
            startOverWithKeySource = { keySource ->
                navController.getGraphSavedState().savedKeyId = keySource.id
                navController.getGraphSavedState().savedKeyType = keySource.type
                navController.popBackStack<ProvideKeyRoute>(inclusive = false)
            },
            navigateToConfirm = { key ->
                val graphRoute: ProvideKeyGraph =
                    navController
                        .getBackStackEntry<ProvideKeyGraph>()
                        .toRoute()
                val contractId = graphRoute.contractId

                val savedKeyId = navController.getGraphSavedState().savedKeyId ?: return@provideKeyNfcRoute
                val savedKeyType = navController.getGraphSavedState().savedKeyType ?: return@provideKeyNfcRoute
                val xPub = key.xPub
                val derivationPath = key.derivationPath
                val xfp = key.xfp.value

                navController.navigate(
                    route = ProvideKeyConfirmRoute(
                        contractId = contractId,
                        keyId = savedKeyId,
                        keyType = savedKeyType,
                        xPub = xPub,
                        derivationPath = derivationPath,
                        xfp = xfp,
                    ),
                )
            },
            navigateToNfcIssues = {
                val savedKeyType = navController.getGraphSavedState().savedKeyType ?: return@provideKeyNfcRoute
                navController.navigate(NfcIssuesRoute(savedKeyType))
            },
        )
        // The NFC screen opens this with only the saved key type. Back pops it and returns to that
        // screen.
        nfcIssuesRoute(
            onBack = {
                navController.popBackStack()
            },
        )
        // Works like the NFC callbacks above, including how the confirmation route is built, but
        // this screen has no route to the NFC issues screen.
        provideKeyAirgapRoute(
            navigateBack = { navController.popBackStack() },
            cancelFlow = {
                navController.popBackStack<ProvideKeyRoute>(inclusive = true)
            },
            startOver = {
                navController.popBackStack<ProvideKeyRoute>(inclusive = false)
            },
            startOverWithKeySource = { keySource ->
                navController.getGraphSavedState().savedKeyId = keySource.id
                navController.getGraphSavedState().savedKeyType = keySource.type
                navController.popBackStack<ProvideKeyRoute>(inclusive = false)
            },
            navigateToConfirm = { key ->
                val graphRoute: ProvideKeyGraph =
                    navController
                        .getBackStackEntry<ProvideKeyGraph>()
                        .toRoute()
                val contractId = graphRoute.contractId

                val savedKeyId = navController.getGraphSavedState().savedKeyId ?: return@provideKeyAirgapRoute
                val savedKeyType = navController.getGraphSavedState().savedKeyType ?: return@provideKeyAirgapRoute
                val xPub = key.xPub
                val derivationPath = key.derivationPath
                val xfp = key.xfp.value

                navController.navigate(
                    route = ProvideKeyConfirmRoute(
                        contractId = contractId,
                        keyId = savedKeyId,
                        keyType = savedKeyType,
                        xPub = xPub,
                        derivationPath = derivationPath,
                        xfp = xfp,
                    ),
                )
            },
        )
        // Starting over returns to the start screen and keeps the saved key. Closing pops the whole
        // graph, which also discards its saved state. Back removes only this screen.
        provideKeyConfirmRoute(
            onStartOver = {
                navController.popBackStack<ProvideKeyRoute>(inclusive = false)
            },
            onClose = {
                navController.popBackStack<ProvideKeyGraph>(inclusive = true)
            },
            onNavigateBack = {
                navController.popBackStack()
            },
        )
    }
}

/**
 * Saved key state lives on the graph's entry rather than on any single screen, so it survives
 * screens being popped and is dropped with the graph. getBackStackEntry throws if the graph is not
 * on the back stack.
 */
private fun NavController.getGraphSavedState(): SavedStateHandle = getBackStackEntry<ProvideKeyGraph>().savedStateHandle

/**
 * ProvideKeyRoute reads the same literal directly, so renaming it here breaks that read.
 */
private const val SAVED_KEY_ID = "keyId"

/**
 * Null until a key source has been chosen.
 */
private var SavedStateHandle.savedKeyId: String?
    get() = get<String>(SAVED_KEY_ID)
    set(keySourceId) = set(SAVED_KEY_ID, keySourceId)

/**
 * Also read as a literal by ProvideKeyRoute, so the two must stay equal.
 */
private const val SAVED_KEY_TYPE = "keyType"

/**
 * Null until a source is chosen. The start screen routes its action on this type.
 */
private var SavedStateHandle.savedKeyType: KeySource.Type?
    get() = get<KeySource.Type>(SAVED_KEY_TYPE)
    set(keyType) = set(SAVED_KEY_TYPE, keyType)

private const val SAVED_KEY_METHOD = "keyMethod"

/**
 * Set to Nfc or Airgap on the method screen before it navigates on.
 */
private var SavedStateHandle.savedKeyMethod: KeyMethod?
    get() = get<KeyMethod>(SAVED_KEY_METHOD)
    set(keyMethod) = set(SAVED_KEY_METHOD, keyMethod)
