/*
 * Holds the state for one generated mnemonic. The state starts as Loading, and the injected
 * CreateMnemonic is called once when the view model is built. The result is published as Success
 * through a read-only StateFlow.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.write

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valranix.debifi.android.feature.onboarding.useCase.CreateMnemonic
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
internal class SetupMnemonicWriteViewModel @Inject constructor(
    private val createMnemonic: CreateMnemonic,
) : ViewModel() {

    sealed interface UiState {
        object Loading : UiState
        data class Success(val mnemonic: String) : UiState {
            /**
             * The split is on single spaces, so extra spaces produce empty entries that count
             * toward the twelve.
             */
            val words = mnemonic.split(" ")
            init {
                // A mnemonic must consist of exactly 12 words
                check(words.size == 12)
            }
        }
    }

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Loading)
    val uiState = _uiState.asStateFlow()

    /**
     * Runs once per view model instance, so a screen recreated on configuration change shows the
     * same mnemonic.
     */
    init {
        viewModelScope.launch {
            // A result that fails the 12-word check throws here instead of being published, and
            // the state stays Loading.
            _uiState.value = UiState.Success(createMnemonic())
        }
    }
}
