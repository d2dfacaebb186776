/*
 * Turns the saved server URL and selected domain into state flows that start collecting at once
 * and live as long as the view model.
 */
package com.valranix.debifi.android.ui.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valranix.debifi.android.model.DomainArg
import com.valranix.debifi.android.repository.SavedDataRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class BaseUrlViewModel @Inject constructor(saved: SavedDataRepository) : ViewModel() {
    /**
     * Reads an empty string, not null, until the saved URL first emits.
     */
    val baseUrl: StateFlow<String?> = saved.serverUrl
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")
    /**
     * Reads DomainArg.GLOBAL until the saved domain first emits.
     */
    val domain: StateFlow<DomainArg?> = saved.selectedDomain
        .stateIn(viewModelScope, SharingStarted.Eagerly, DomainArg.GLOBAL)
}
