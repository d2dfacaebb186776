/*
 * Provides a public key for a contract once the PIN screen reports its result, and exposes
 * progress as a UiState flow. handleValidPin starts a coroutine that shows InProgress and picks
 * the mnemonic or the external-device use case from the route's key type. It then refreshes key
 * sources, updates the contract and ends in Success. An exception from any of these steps becomes
 * an error state through UiState.createError. handleInvalidPin sets InvalidPin without launching
 * any work.
 */
package com.valranix.debifi.android.feature.action.ui.key.confirm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.valranix.debifi.android.feature.action.useCase.CreateNewKeySource
import com.valranix.debifi.android.feature.action.useCase.ProvideExternalPublicKey
import com.valranix.debifi.android.feature.action.useCase.ProvideExternalPublicKeyError
import com.valranix.debifi.android.feature.action.useCase.ProvideMnemonicPublicKey
import com.valranix.debifi.android.feature.action.useCase.UpdateKeySources
import com.valranix.debifi.android.feature.key.model.KeySource
import com.valranix.debifi.android.usecase.UpdateContractUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProvideKeyConfirmViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val createNewKeySource: CreateNewKeySource,
    private val provideExternalPublicKey: ProvideExternalPublicKey,
    private val provideMnemonicPublicKey: ProvideMnemonicPublicKey,
    private val updateContractUseCase: UpdateContractUseCase,
    private val updateKeySources: UpdateKeySources,
) : ViewModel() {

    /**
     * The route is decoded from saved state only on first access, which happens inside the
     * launched coroutine or provideExternal.
     */
    private val args by lazy { savedStateHandle.toRoute<ProvideKeyConfirmRoute>() }

    data class UiState(
        val keyState: KeyState = KeyState.EnterPin,
    ) {
        /**
         * The empty companion gives UiState a receiver for companion extensions, which is how
         * UiState.createError is reached in the catch block.
         */
        companion object {}

        /**
         * The flow starts in EnterPin and moves to InProgress, then to Success or to one of the
         * Error subtypes.
         */
        sealed interface KeyState {
            data object EnterPin: KeyState
            data object InProgress : KeyState
            data object Success : KeyState
            sealed interface Error: KeyState {
                data object InvalidPin : Error
                /**
                 * Each of these errors pairs the value found on the device with the value chosen
                 * or entered, so both can be shown.
                 */
                data class IncorrectXfp(val identified: String, val selected: String) : Error
                data class IncorrectAccount(val identified: Int, val entered: Int) : Error
                data class KeyError(val message: String? = null) : Error
            }
        }
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    /**
     * No PIN check happens here, because the caller calls this only after validating the PIN.
     */
    fun handleValidPin() {
        tryToProvideKey()
    }

    fun handleInvalidPin() {
        _uiState.update { it.copy(keyState = UiState.KeyState.Error.InvalidPin) }
    }

    private fun tryToProvideKey() {
        viewModelScope.launch {
            try {
                // InProgress is set before any suspend call, so the UI reflects the work even when
                // a later step fails at once.
                _uiState.update { it.copy(keyState = UiState.KeyState.InProgress) }
                val contractId = args.contractId
                val keyId = args.keyId
                val keyType = args.keyType

                // The when is exhaustive over KeySource.Type, so adding a type fails to compile
                // until it gets a branch here.
                when (keyType) {
                    KeySource.Type.Mnemonic -> provideMnemonic(contractId, keyId)
                    KeySource.Type.ColdCardMk4 -> provideExternal(contractId, keyId, keyType)
                    KeySource.Type.ColdCardQ -> provideExternal(contractId, keyId, keyType)
                }
                // Key sources are refreshed and the contract is updated only after the key was
                // provided, and Success is set only if both calls return.
                updateKeySources()
                updateContractUseCase.invoke(contractId)
                _uiState.update { it.copy(keyState = UiState.KeyState.Success) }
            } catch (e: Exception) {
                _uiState.update { it.copy(keyState = UiState.createError(e)) }
            }
        }
    }

    private suspend fun provideMnemonic(contractId: String, keyId: String) {
        provideMnemonicPublicKey(
            contractId = contractId,
            keyId = keyId,
        )
    }

    // Without a key id a new key source is created for the device first
    @Throws(ProvideExternalPublicKeyError.IncorrectXfp::class)
    private suspend fun provideExternal(contractId: String, keyId: String, keyType: KeySource.Type) {
        // isNotBlank treats a whitespace-only id such as "  " like an empty one, so it also takes
        // the new-source branch.
        when {
            keyId.isNotBlank() -> provideExternalPublicKey(
                contractId = contractId,
                keyId = keyId,
                xPub = args.xPub,
                derivationPath = args.derivationPath,
                xfp = args.xfp,
            )
            else -> {
                val keySource = createNewKeySource(keyType, args.xfp)
                provideExternalPublicKey(
                    contractId = contractId,
                    keySource = keySource,
                    xPub = args.xPub,
                    derivationPath = args.derivationPath,
                    xfp = args.xfp,
                )
            }
        }
    }
}
