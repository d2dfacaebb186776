/*
 * Holds the screen state, seeded with the key type decoded from the navigation arguments, and
 * exposes it read-only. A close click sets a flag that is never cleared, which the route observes
 * to navigate back.
 */
package com.valranix.debifi.android.feature.action.ui.nfcIssues

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import com.valranix.debifi.android.feature.key.model.KeySource
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NfcIssuesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        UiState(
            keyType = savedStateHandle.toRoute<NfcIssuesRoute>().keyType,
        ),
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    fun onCloseClick() {
        // Copying keeps keyType; a second click yields an equal state, so the StateFlow emits
        // nothing new.
        _uiState.value = _uiState.value.copy(onClose = Unit)
    }

    data class UiState(
        val keyType: KeySource.Type,
        // Non-null once the screen should be closed; the route then navigates back.
        val onClose: Unit? = null,
    )
}
