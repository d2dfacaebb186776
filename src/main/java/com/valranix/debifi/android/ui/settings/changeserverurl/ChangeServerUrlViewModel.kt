/*
 * Keeps the editable server URL and secured-endpoint flag as Compose state and fills them once
 * from SavedDataRepository's flows. Both values are written back together when onSave is called.
 */
package com.valranix.debifi.android.ui.settings.changeserverurl

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valranix.debifi.android.repository.ContractsRepository
import com.valranix.debifi.android.repository.SavedDataRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class ChangeServerUrlViewModel @Inject constructor(
    val contractsRepository: ContractsRepository,
    val savedDataRepository: SavedDataRepository,
    val application: Application,
) : ViewModel() {

    /**
     * Until the stored values load, these defaults are what the screen shows.
     */
    var serverUrl by mutableStateOf("")
    var useSecuredEndpoint by mutableStateOf(true)

    /**
     * Only the first value of each flow is taken, so later changes in storage do not reach this
     * screen.
     */
    init {
        viewModelScope.launch {
            serverUrl = savedDataRepository.serverUrl.first()
            useSecuredEndpoint = savedDataRepository.useSecuredEndpoint.first()
        }
    }

    /**
     * The write runs in a coroutine, so this returns before the values are stored.
     */
    fun onSave() {
        viewModelScope.launch {
            savedDataRepository.saveUrlSettings(serverUrl, useSecuredEndpoint)
        }
    }
}
