/*
 * Loads the key sources usable for the contract named in the navigation route and publishes them,
 * grouped for display, through a state flow. On creation it reads the contract id from the saved
 * route arguments and starts a coroutine that calls the use case. It then copies the grouped
 * result into UiState. The list stays empty until that call returns.
 */
package com.valranix.debifi.android.feature.action.ui.source

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.valranix.debifi.android.feature.action.useCase.GetAvailableKeySourcesUseCase
import com.valranix.debifi.android.feature.key.model.KeySource
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SelectKeySourceViewModel @Inject constructor(
    private val getAvailableKeySourcesUseCase: GetAvailableKeySourcesUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    data class UiState(
        val keySources: List<List<KeySource>> = emptyList()
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Parsed from SavedStateHandle on first use, which is the init block, so the handle must carry
     * SelectKeySourceRoute arguments.
     */
    private val contractId by lazy { savedStateHandle.toRoute<SelectKeySourceRoute>().contractId }

    init {
        loadKeySources(contractId)
    }

    private fun loadKeySources(contractId: String) {
        viewModelScope.launch {
            val availableKeySources = getAvailableKeySourcesUseCase(contractId)
            _uiState.update { it.copy(keySources = groupKeySources(availableKeySources)) }
        }
    }

    private fun groupKeySources(input: Collection<KeySource>): List<List<KeySource>> {
        var bitKey: KeySource? = null

        // Each list starts with a source built from only its type, so the Mk4 and Q groups are
        // never empty.
        val mk4Keys = mutableListOf(KeySource(KeySource.Type.ColdCardMk4))
        val qKeys = mutableListOf(KeySource(KeySource.Type.ColdCardQ))

        // Per fingerprint keep only the source with the highest derivation index
        input.groupBy { it.xfp }.mapValues { it.value.maxBy { item -> item.lastDerivationIndex } }.values.forEach {
            when(it.type) {
                KeySource.Type.Mnemonic -> {
                    // Only the first mnemonic source left after deduplication is kept; any later
                    // ones are dropped.
                    if (bitKey == null) {
                        bitKey = it
                    }
                }
                KeySource.Type.ColdCardMk4 -> mk4Keys.add(it)
                KeySource.Type.ColdCardQ -> qKeys.add(it)
            }
        }

        // Yields two or three groups: the mnemonic one first when present, then Mk4, then Q.
        return buildList {
            bitKey?.let { add(listOf(it)) }
            add(mk4Keys)
            add(qKeys)
        }
    }
}
