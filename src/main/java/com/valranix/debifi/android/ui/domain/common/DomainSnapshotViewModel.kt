/*
 * Exposes the current domain as a StateFlow built from the repository's domain flow. The first
 * value is read once at construction, so collectors see a real domain at once instead of waiting
 * for the flow to emit.
 */
package com.valranix.debifi.android.ui.domain.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valranix.debifi.android.model.DomainArg
import com.valranix.debifi.android.repository.domain.DomainRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking

@HiltViewModel
class DomainSnapshotViewModel @Inject constructor(
    repo: DomainRepository,
) : ViewModel() {
    /**
     * runBlocking holds the constructing thread until getDomain returns.
     */
    private val initial = runBlocking { repo.getDomain() }
    /**
     * WhileSubscribed(5000) keeps the upstream flow running for five seconds after the last
     * collector leaves.
     */
    val domain: StateFlow<DomainArg> =
        repo.domainFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initial)
}
