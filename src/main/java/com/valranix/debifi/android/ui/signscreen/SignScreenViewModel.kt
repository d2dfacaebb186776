/*
 * Fetches the escrow release PSBT for the contract id held in saved state, signs it with the
 * stored master key, and lets the user share or copy the signed result. The init block loads the
 * PSBT and then calls sign, so psbt is set before signing reads it. sign writes either signedPsbt
 * or errorText and clears the other. share and copy read signedPsbt as it stands, which is empty
 * until a signing succeeds.
 */
package com.valranix.debifi.android.ui.signscreen

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valranix.debifi.CryptoService
import com.valranix.debifi.android.repository.ContractsRepository
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.utils.base.BaseViewModel
import com.valranix.debifi.android.utils.network.DataState
import javax.inject.Inject
import kotlinx.coroutines.launch

class SignScreenViewModel @Inject constructor(
    private val contractsRepository: ContractsRepository,
    private val savedDataRepository: SavedDataRepository,
    private val application: Application,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {
    /**
     * checkNotNull throws IllegalStateException during construction if the "id" entry is absent
     * from saved state.
     */
    private val id = checkNotNull(savedStateHandle.get<String>("id"))

    var psbt by mutableStateOf("")

    var signedPsbt by mutableStateOf("")

    init {
        viewModelScope.launch {
            val response = contractsRepository.getEscrowReleases(id)

            when (response) {
                is DataState.Success -> {
                    // Only the first escrow release in the response is used.
                    psbt = response.data.escrow_releases[0].psbt_hex
                    sign()
                }

                else -> {
                    handleBasicErrors(response as DataState.Error)
                }
            }
        }
    }

    /**
     * Looks up the contract again to get this user's derivation path, then signs psbt with it on
     * mainnet. Every branch sets errorText and signedPsbt, so stale values from an earlier call
     * are replaced.
     */
    suspend fun sign() {
        val contract = contractsRepository.requestContractFromServer(id)
        if (contract is DataState.Success) {
            val derivationPath =
                contract.data.your_derivation_scheme?.derivation_path

            if (derivationPath != null) {
                // Returns the signed PSBT and an error message, which is empty on success
                val (psbtString, error) = CryptoService.signPsbt(
                    psbt,
                    savedDataRepository.masterKey,
                    derivationPath,
                    "mainnet")

                // An empty error string means success, so errorText is cleared to drop any earlier
                // message.
                if (error.isEmpty()) {
                    signedPsbt = psbtString
                    errorText = ""
                } else {
                    errorText = error
                    signedPsbt = ""
                }
            } else {
                errorText = "Derivation path is missing"
                signedPsbt = ""
            }
        } else {
            errorText = "Failed to get contract details"
            signedPsbt = ""
        }
    }

    fun share() {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, signedPsbt)
            type = "text/plain"
        }

        // The new-task flag is needed because the chooser is started from the application context,
        // not from an activity.
        val shareIntent = Intent.createChooser(intent, null).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        application.applicationContext.startActivity(shareIntent)
    }

    fun copySignedPsbtToClipboard() {
        val clipboardManager =
            application.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip has an empty label, and its text is empty if signing has not succeeded.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", signedPsbt))
    }
}
