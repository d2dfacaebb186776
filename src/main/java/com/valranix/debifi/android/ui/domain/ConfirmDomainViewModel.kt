package com.valranix.debifi.android.ui.domain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valranix.debifi.android.model.DomainArg
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.repository.domain.DomainRepository
import com.valranix.debifi.android.usecase.LogoutUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfirmDomainViewModel @Inject constructor(
    private val repo: DomainRepository,
    private val saved: SavedDataRepository,
    private val logoutUseCase: LogoutUseCase,
) : ViewModel() {

    fun confirm(domain: DomainArg, onDone: () -> Unit) {
        viewModelScope.launch {
            // onDone runs only after setDomain returns; if setDomain throws, onDone is never
            // called.
            repo.setDomain(domain)
            onDone()
        }
    }

    /** Logs out, switches to the given domain and clears saved credentials before calling [onDone]. */
    fun switchFromSettings(domain: DomainArg, onDone: () -> Unit) {
        viewModelScope.launch {
            // Logout and the credential wipe run before the domain changes, so the new domain stays.
            logoutUseCase()
            saved.clearCredentials(true)
            repo.setDomain(domain)
            // onDone is always invoked on the main dispatcher, after a 16 ms delay.
            withContext(Dispatchers.Main) {
                // Short pause on the main thread before reporting completion.
                delay(16)
                onDone()
            }
        }
    }

}
