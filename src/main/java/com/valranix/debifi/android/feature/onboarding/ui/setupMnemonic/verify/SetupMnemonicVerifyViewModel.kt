/*
 * Checks that the mnemonic the user re-enters matches the one given through saved state. onSubmit
 * compares the two and publishes Success, carrying the mnemonic, or Error through uiState for the
 * screen to observe.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.verify

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class SetupMnemonicVerifyViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    data class UiSate(
        val result: VerifyResult? = null
    )

    sealed interface VerifyResult {
        data class Success(val mnemonic: String): VerifyResult
        data object Error : VerifyResult
    }

    /**
     * Read once at construction from the "mnemonic" key and may be null.
     */
    private val mnemonic: String? = savedStateHandle["mnemonic"]

    private val _uiState = MutableStateFlow(UiSate())
    val uiState: StateFlow<UiSate> = _uiState.asStateFlow()

    fun onSubmit(entered: String) {
        // Throws IllegalStateException when no usable mnemonic was passed, before any state
        // changes.
        check(!this.mnemonic.isNullOrBlank())
        // Comparison is exact: an extra space or different case yields Error.
        _uiState.update {
            it.copy(
                result = if (entered == this.mnemonic)
                    VerifyResult.Success(this.mnemonic) else
                    VerifyResult.Error
            )
        }
    }
}
