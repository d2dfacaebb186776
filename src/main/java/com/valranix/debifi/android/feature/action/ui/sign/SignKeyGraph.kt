/*
 * Builds the nested navigation graph for signing a contract transaction. It starts at the key
 * screen: mnemonic keys go straight to confirmation, while ColdCard keys go through method
 * selection and then either an NFC export/import or an airgap download/upload of the PSBT before
 * confirmation. Choices made early (key id, key type, sign type, method) are written to the
 * SavedStateHandle of the SignKeyGraph back stack entry, and later destinations read them back
 * from there. If a needed value is missing, the callback returns without navigating. Each
 * destination that needs the contract id reads it from the graph's own route, not from its own
 * arguments.
 */
package com.valranix.debifi.android.feature.action.ui.sign

import kotlinx.serialization.Serializable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import androidx.navigation.toRoute
import com.valranix.debifi.android.feature.action.ui.enableNfc.EnableNfcRoute
import com.valranix.debifi.android.feature.action.ui.enableNfc.enableNfcRoute
import com.valranix.debifi.android.feature.action.ui.nfcIssues.NfcIssuesRoute
import com.valranix.debifi.android.feature.action.ui.nfcIssues.nfcIssuesRoute
import com.valranix.debifi.android.feature.action.ui.psbt.airgap.download.DownloadPsbtAirgapRoute
import com.valranix.debifi.android.feature.action.ui.psbt.airgap.download.downloadPsbtAirgapRoute
import com.valranix.debifi.android.feature.action.ui.psbt.airgap.upload.UploadPsbtAirgapRoute
import com.valranix.debifi.android.feature.action.ui.psbt.airgap.upload.uploadPsbtAirgapRoute
import com.valranix.debifi.android.feature.action.ui.psbt.nfc.export.ExportPsbtNfcRoute
import com.valranix.debifi.android.feature.action.ui.psbt.nfc.export.exportPsbtNfcRoute
import com.valranix.debifi.android.feature.action.ui.psbt.nfc.imp.ImportPsbtNfcRoute
import com.valranix.debifi.android.feature.action.ui.psbt.nfc.imp.importPsbtNfcRoute
import com.valranix.debifi.android.feature.action.ui.sign.confirm.SignKeyConfirmRoute
import com.valranix.debifi.android.feature.action.ui.sign.confirm.signKeyConfirmRoute
import com.valranix.debifi.android.feature.action.ui.transferMethod.KeyUsageAction
import com.valranix.debifi.android.feature.action.ui.transferMethod.SelectKeyMethodRoute
import com.valranix.debifi.android.feature.action.ui.transferMethod.selectKeyMethodRoute
import com.valranix.debifi.android.feature.key.model.KeyMethod
import com.valranix.debifi.android.feature.key.model.KeySource

/**
 * Route of the whole graph. Its contractId is the single source of the contract id, read via
 * getBackStackEntry<SignKeyGraph>().toRoute() in the callbacks below.
 */
@Serializable
data class SignKeyGraph(val contractId: String)

fun NavGraphBuilder.signTransactionGraph(navController: NavController) {
    /**
     * The start destination is built with its default contractId. The graph entry, which holds the
     * saved selections, stays on the back stack below every screen of this flow.
     */
    navigation<SignKeyGraph>(
        startDestination = SignKeyRoute(),
    ) {
        signKeyRoute(
            onNavigateToSelectKeyMethod = { selectedKey, signType ->
                getGraphSavedState(navController).apply {
                    // Saved before navigating because SelectKeyMethodRoute carries no arguments.
                    // Every later step gets the key id, key type and sign type only through these
                    // saved values.
                    savedKeyId = selectedKey.id
                    savedKeyType = selectedKey.type
                    savedSignType = signType
                }
                navController.navigate(SelectKeyMethodRoute)
            },
            onNavigateToSignMnemonicKey = { selectedKey, signType ->
                getGraphSavedState(navController).apply {
                    // The mnemonic path skips method selection and PSBT transfer. It saves the
                    // same values and then builds the confirm route from them without a
                    // signedPsbt. Each `?: return@signKeyRoute` leaves the callback without
                    // navigating if a saved value reads back null.
                    savedKeyId = selectedKey.id
                    savedKeyType = selectedKey.type
                    savedSignType = signType
                }
                navController.navigate<SignKeyConfirmRoute>(
                    route = SignKeyConfirmRoute(
                        contractId = navController.getBackStackEntry<SignKeyGraph>().toRoute<SignKeyGraph>().contractId,
                        keyId = getGraphSavedState(navController).savedKeyId ?: return@signKeyRoute,
                        keyType = getGraphSavedState(navController).savedKeyType ?: return@signKeyRoute,
                        signType = getGraphSavedState(navController).savedSignType ?: return@signKeyRoute
                    )
                )
            },
            onClose = {
                navController.popBackStack()
            }
        )
        // Records which transfer method was picked before moving on. NFC first goes through the
        // enable-NFC screen, while airgap goes straight to the PSBT download.
        selectKeyMethodRoute(
            action = KeyUsageAction.SignTransaction,
            onNfcSelected = {
                getGraphSavedState(navController).savedKeyMethod = KeyMethod.Nfc
                navController.navigate<EnableNfcRoute>(
                    EnableNfcRoute(
                        keyType = getGraphSavedState(navController).savedKeyType ?: return@selectKeyMethodRoute
                    )
                )
            },
            onAirgapSelected = {
                getGraphSavedState(navController).savedKeyMethod = KeyMethod.Airgap
                navController.navigate<DownloadPsbtAirgapRoute>(
                    DownloadPsbtAirgapRoute(
                        contractId = navController.getBackStackEntry<SignKeyGraph>().toRoute<SignKeyGraph>().contractId,
                        signType = getGraphSavedState(navController).savedSignType ?: return@selectKeyMethodRoute,
                        keyType = getGraphSavedState(navController).savedKeyType ?: return@selectKeyMethodRoute,
                    )
                )
            },
            onNavigateBack = {
                navController.popBackStack()
            }
        )
        // Moving on from the enable-NFC screen starts the NFC export of the unsigned PSBT for this
        // contract, sign type and key type.
        enableNfcRoute(
            onNavigateBack = { navController.popBackStack() },
            onNavigateNext = {
                navController.navigate<ExportPsbtNfcRoute>(
                    ExportPsbtNfcRoute(
                        contractId = navController.getBackStackEntry<SignKeyGraph>().toRoute<SignKeyGraph>().contractId,
                        signType = getGraphSavedState(navController).savedSignType ?: return@enableNfcRoute,
                        keyType = getGraphSavedState(navController).savedKeyType ?: return@enableNfcRoute,
                    )
                )
            }
        )

        // The amount reported by the export screen is passed on to the import screen along with
        // the saved sign type and key type. Both the next step and the NFC-issues help screen need
        // the saved key type, and they are skipped if it is missing.
        exportPsbtNfcRoute(
            onNavigateNext = { amount ->
                navController.navigate<ImportPsbtNfcRoute>(
                    ImportPsbtNfcRoute(
                        signType = getGraphSavedState(navController).savedSignType ?: return@exportPsbtNfcRoute,
                        amount = amount,
                        keyType = getGraphSavedState(navController).savedKeyType ?: return@exportPsbtNfcRoute,
                    )
                )
            },
            onNavigateBack = { navController.popBackStack() },
            onNavigateToNfcIssues = {
                navController.navigate<NfcIssuesRoute>(
                    NfcIssuesRoute(
                        keyType = getGraphSavedState(navController).savedKeyType ?: return@exportPsbtNfcRoute
                    )
                )
            }
        )

        // The signed PSBT read back over NFC is handed to confirmation together with the contract
        // id and all three saved selections. Any missing selection aborts the navigation.
        importPsbtNfcRoute(
            onNavigateNext = { signedPsbt ->
                navController.navigate<SignKeyConfirmRoute>(
                    SignKeyConfirmRoute(
                        contractId = navController.getBackStackEntry<SignKeyGraph>().toRoute<SignKeyGraph>().contractId,
                        keyId = getGraphSavedState(navController).savedKeyId ?: return@importPsbtNfcRoute,
                        keyType = getGraphSavedState(navController).savedKeyType ?: return@importPsbtNfcRoute,
                        signType = getGraphSavedState(navController).savedSignType ?: return@importPsbtNfcRoute,
                        signedPsbt = signedPsbt
                    )
                )
            },
            onNavigateBack = { navController.popBackStack() },
            onNavigateToNfcIssues = {
                navController.navigate<NfcIssuesRoute>(
                    NfcIssuesRoute(
                        keyType = getGraphSavedState(navController).savedKeyType ?: return@importPsbtNfcRoute
                    )
                )
            }
        )


        // The help screen is a dead end that only returns to whichever NFC step opened it.
        nfcIssuesRoute(
            onBack = { navController.popBackStack() }
        )

        // Both saved values are read into locals first, so a missing one returns before the upload
        // route is built. The amount from the download step is forwarded as is.
        downloadPsbtAirgapRoute(
            onNavigateNext = { amount ->
                val keyType = getGraphSavedState(navController).savedKeyType ?: return@downloadPsbtAirgapRoute
                val signType = getGraphSavedState(navController).savedSignType ?: return@downloadPsbtAirgapRoute
                navController.navigate<UploadPsbtAirgapRoute>(
                    UploadPsbtAirgapRoute(
                        signType = signType,
                        amount = amount,
                        keyType = keyType,
                    )
                )
            },
            onNavigateBack = { navController.popBackStack() }
        )

        // The result of the airgap upload becomes signedPsbt on the confirm route, which matches
        // the NFC import path.
        uploadPsbtAirgapRoute(
            onNavigateNext = { result ->
                navController.navigate<SignKeyConfirmRoute>(
                    SignKeyConfirmRoute(
                        contractId = navController.getBackStackEntry<SignKeyGraph>().toRoute<SignKeyGraph>().contractId,
                        keyId = getGraphSavedState(navController).savedKeyId ?: return@uploadPsbtAirgapRoute,
                        keyType = getGraphSavedState(navController).savedKeyType ?: return@uploadPsbtAirgapRoute,
                        signType = getGraphSavedState(navController).savedSignType ?: return@uploadPsbtAirgapRoute,
                        signedPsbt = result
                    )
                )
            },
            onNavigateBack = { navController.popBackStack() }
        )

        // Start over pops back to SignKeyRoute but keeps it, so the graph entry and its saved
        // selections remain until they are overwritten by the next proceed. Close pops
        // SignKeyRoute itself as well.
        signKeyConfirmRoute(
            onStartOver = {
                navController.popBackStack<SignKeyRoute>(inclusive = false)
            },
            onClose = {
                navController.popBackStack<SignKeyRoute>(inclusive = true)
            },
            onNavigateBack = {
                navController.popBackStack()
            }
        )

    }
}

// Selections made along the flow are kept on the graph's own back stack entry
private fun getGraphSavedState(navController: NavController) = navController.getBackStackEntry<SignKeyGraph>().savedStateHandle

/**
 * Typed accessors over one shared handle. get returns null when the key has never been set, and
 * that null is what makes the navigation callbacks bail out.
 */
private var SavedStateHandle.savedKeyId: String?
    get() = get<String>(SAVED_KEY_ID)
    set(value) = set(SAVED_KEY_ID, value)

/**
 * Holds the key type, which decides whether the user goes to method selection or straight to
 * confirmation. It is passed to the NFC, airgap and confirm routes.
 */
private var SavedStateHandle.savedKeyType: KeySource.Type?
    get() = get<KeySource.Type>(SAVED_KEY_TYPE)
    set(value) = set(SAVED_KEY_TYPE, value)

/**
 * Written when NFC or airgap is chosen on the method screen.
 */
private var SavedStateHandle.savedKeyMethod: KeyMethod?
    get() = get<KeyMethod>(SAVED_KEY_METHOD)
    set(value) = set(SAVED_KEY_METHOD, value)

/**
 * Holds the sign type chosen on the key screen, which the export, download and confirm routes all
 * receive.
 */
private var SavedStateHandle.savedSignType: SignType?
    get() = get<SignType>(SAVED_SIGN_TYPE)
    set(value) = set(SAVED_SIGN_TYPE, value)

/**
 * These keys live in the same handle that also holds the graph's route argument contractId, so
 * they must stay distinct from each other and from that name. Otherwise one value would overwrite
 * another.
 */
private const val SAVED_KEY_ID = "keyId"
private const val SAVED_KEY_TYPE = "keyType"
private const val SAVED_KEY_METHOD = "keyMethod"
private const val SAVED_SIGN_TYPE = "signType"
