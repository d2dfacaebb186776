/*
 * Holds the Contracts tab state by folding the auth state, the user role, the stored contracts and
 * the account flag into one UiState flow. Stored contracts arrive through observeContracts and are
 * mapped into allContracts. applyFilters then derives contracts from allContracts using _filters.
 * syncContracts only refreshes the repository and sets loadStatus. When auth becomes linked, the
 * lists are cleared before a sync so the screen shows loading. When auth is lost, the role and
 * lists are cleared.
 */
package com.valranix.debifi.android.ui.contracts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valranix.debifi.android.feature.contract.data.ContractRepository
import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.feature.contract.model.PaymentMethod
import com.valranix.debifi.android.feature.contract.ui.mapper.toUiModel
import com.valranix.debifi.android.feature.contract.ui.model.ContractUiModel
import com.valranix.debifi.android.feature.onboarding.data.AuthRepository
import com.valranix.debifi.android.model.ui.ContractFilters
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.repository.UserRepository
import com.valranix.debifi.android.ui.main.FilterPaymentMethod
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the Contracts tab.
 *
 * When filters change, only the existing allContracts list is re-filtered;
 * updateFilters() never triggers a sync.
 */
class ContractsViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val contractRepository: ContractRepository,
    val savedDataRepository: SavedDataRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * LOADING is the start value. SUCCESS and ERROR are set only by observeContracts and
     * syncContracts.
     */
    enum class LoadStatus { LOADING, SUCCESS, ERROR }

    /**
     * Every field has a default, so UiState() is the state before any flow emits: auth unknown, no
     * lists, default filters, loading. debugTimestamp is taken when UiState() is built, and copy()
     * carries it forward unchanged.
     */
    data class UiState(
        val isAuthenticated: Boolean? = null,
        val userRole: String? = null,
        val allContracts: List<ContractUiModel>? = null,
        val contracts: List<ContractUiModel>? = null,
        val currentFilters: ContractFilters = ContractFilters(),
        val loadStatus: LoadStatus = LoadStatus.LOADING,
        val debugTimestamp: Long = System.currentTimeMillis(),
        // Mirrors SavedDataRepository.hasAccount
        val isKybUser: Boolean = false
    ) {
        /**
         * This is only true while signed in, so a signed-out or not-yet-known user never sees a
         * spinner even though loadStatus starts as LOADING.
         */
        val isLoading: Boolean
            get() = loadStatus == LoadStatus.LOADING && isAuthenticated == true

        /**
         * An error is only surfaced when nothing is cached to show. With cached contracts,
         * syncContracts reports a failed sync as SUCCESS.
         */
        val hasLoadingError: Boolean
            get() = loadStatus == LoadStatus.ERROR && isAuthenticated == true &&
                (allContracts == null || allContracts.isEmpty())

        /**
         * With SUCCESS, these two are exclusive. A null or empty allContracts means no contracts
         * at all; otherwise an empty filtered list means the filters hid everything.
         */
        val hasNoContractsAtAll: Boolean
            get() = loadStatus == LoadStatus.SUCCESS && (allContracts == null || allContracts.isEmpty())

        val hasContractsButNoneMatchFilters: Boolean
            get() = loadStatus == LoadStatus.SUCCESS &&
                allContracts != null && allContracts.isNotEmpty() &&
                (contracts == null || contracts.isEmpty())
    }

    /**
     * This is the source of truth for filters. applyFilters copies it into UiState.currentFilters,
     * so both flows agree after each update.
     */
    private val _filters = MutableStateFlow(ContractFilters())
    val filters: StateFlow<ContractFilters> = _filters.asStateFlow()

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Shared eagerly, so it reads the server URL from creation on and holds an empty string until
     * the first value arrives.
     */
    val baseUrl: StateFlow<String> = savedDataRepository.serverUrl
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ""
        )

    /**
     * Guards syncContracts against overlapping runs. It is set before the sync starts and cleared
     * once runCatching returns.
     */
    private var _isSyncing = false

    /**
     * Each observer starts its own coroutine on the injected dispatcher, and the collectors run
     * until viewModelScope is cancelled.
     */
    init {
        observeAuthState()
        observeUserRole()
        observeContracts()
        // Observe hasAccount to update isKybUser
        viewModelScope.launch(dispatcher) {
            savedDataRepository.hasAccount.collect { hasAccount ->
                _uiState.update { it.copy(isKybUser = hasAccount) }
            }
        }
    }

    /**
     * Apply filters by re-filtering the existing allContracts list.
     * This does NOT make any network calls.
     */
    fun updateFilters(newFilters: ContractFilters) {
        // The new filters must be stored before applyFilters reads _filters.value, or the old
        // selection would be applied.
        _filters.value = newFilters
        applyFilters()
    }

    /**
     * Trigger a contract sync again.
     */
    fun retrySync() {
        // The _isSyncing guard applies, so a retry while a sync is running does nothing.
        viewModelScope.launch(dispatcher) {
            syncContracts()
        }
    }

    private fun applyFilters() {
        val currentState = _uiState.value
        val filters = _filters.value
        val allContracts = currentState.allContracts

        // A null list stays null, so the UI keeps treating it as not loaded. With default filters,
        // the full list is reused as is.
        val filteredContracts = if (allContracts == null || filters.isDefault()) {
            allContracts
        } else {
            allContracts.filter { contract ->
                val matchesPaymentMethod = when (filters.paymentMethod) {
                    FilterPaymentMethod.ALL_CURRENCIES -> true
                    FilterPaymentMethod.USDT_ETHEREUM -> {
                        val pm = contract.paymentMethod
                        pm is PaymentMethod.Blockchain &&
                            pm.token.equals("USDT", ignoreCase = true) &&
                            pm.blockchain.equals("Ethereum", ignoreCase = true)
                    }
                    FilterPaymentMethod.USDT_LIQUID -> {
                        val pm = contract.paymentMethod
                        pm is PaymentMethod.Blockchain &&
                            pm.token.equals("USDT", ignoreCase = true) &&
                            pm.blockchain.equals("Liquid", ignoreCase = true)
                    }
                    FilterPaymentMethod.USDT_TRON -> {
                        val pm = contract.paymentMethod
                        pm is PaymentMethod.Blockchain &&
                            pm.token.equals("USDT", ignoreCase = true) &&
                            pm.blockchain.equals("Tron", ignoreCase = true)
                    }
                    FilterPaymentMethod.USDC_ETHEREUM -> {
                        val pm = contract.paymentMethod
                        pm is PaymentMethod.Blockchain &&
                            pm.token.equals("USDC", ignoreCase = true) &&
                            pm.blockchain.equals("Ethereum", ignoreCase = true)
                    }
                    FilterPaymentMethod.USDC_LIQUID -> {
                        val pm = contract.paymentMethod
                        pm is PaymentMethod.Blockchain &&
                            pm.token.equals("USDC", ignoreCase = true) &&
                            pm.blockchain.equals("Liquid", ignoreCase = true)
                    }
                    // Fiat options match on the contract's currency code; POUND is matched against
                    // GBP.
                    FilterPaymentMethod.USD -> contract.currency.equals("USD", ignoreCase = true)
                    FilterPaymentMethod.EUR -> contract.currency.equals("EUR", ignoreCase = true)
                    FilterPaymentMethod.POUND -> contract.currency.equals("GBP", ignoreCase = true)
                    FilterPaymentMethod.CHF -> contract.currency.equals("CHF", ignoreCase = true)
                }

                // Cancellation wins over state: a canceled contract whose state is Completed is
                // shown only when cancelledContracts is on. Liquidated counts as completed, and
                // every other state counts as active.
                val matchesPhase = when {
                    contract.isCanceled -> filters.cancelledContracts
                    contract.state is ContractState.Completed || contract.state is ContractState.Liquidated -> filters.completedContracts
                    else -> filters.activeContracts
                }

                matchesPaymentMethod && matchesPhase
            }
        }

        // contracts and currentFilters are written in one update, so they never disagree.
        _uiState.update {
            it.copy(
                contracts = filteredContracts,
                currentFilters = filters
            )
        }
    }

    private fun observeAuthState() {
        viewModelScope.launch(dispatcher) {
            authRepository.authState.collect { state: AuthRepository.AuthState ->
                val isLinked = state == AuthRepository.AuthState.Linked
                // Any state other than Linked counts as signed out.
                _uiState.update { it.copy(isAuthenticated = isLinked) }

                // Order matters here. The role is fetched first. Clearing the lists before
                // syncContracts then makes hasExistingData false, so loadStatus goes to LOADING,
                // and a failed sync ends in ERROR rather than SUCCESS.
                if (isLinked) {
                    refreshUserRole()
                    // Reset to null to trigger LOADING state in UI
                    _uiState.update { it.copy(allContracts = null, contracts = null) }
                    syncContracts()
                } else {
                    // Signing out leaves loadStatus untouched. isLoading and hasLoadingError both
                    // require isAuthenticated, so that stale status does not surface through them.
                    _uiState.update {
                        it.copy(
                            userRole = null,
                            allContracts = null,
                            contracts = null
                        )
                    }
                }
            }
        }
    }

    /**
     * Does the same fetch-then-read as observeUserRole but suspends the caller, so the role is
     * settled before the linked branch starts its sync.
     */
    private suspend fun refreshUserRole() {
        try {
            // Fetch the role, then read it back
            userRepository.fetchUserRole()
            val role = userRepository.getUserRole()
            _uiState.update { it.copy(userRole = role) }
        } catch (e: Exception) {
            _uiState.update { it.copy(userRole = null) }
        }
    }

    /**
     * Fetch the user role once and publish it to the UI state.
     */
    private fun observeUserRole() {
        // Runs once at creation, whatever the auth state. A failure in either the fetch or the
        // read leaves userRole null.
        viewModelScope.launch(dispatcher) {
            try {
                userRepository.fetchUserRole()
                val role = userRepository.getUserRole()
                _uiState.update { it.copy(userRole = role) }
            } catch (e: Exception) {
                _uiState.update { it.copy(userRole = null) }
            }
        }
    }

    /**
     * Observe contracts from the repository and map them to UI models.
     * This does NOT trigger a sync.
     */
    private fun observeContracts() {
        // Each repository emission replaces allContracts with the full mapped list, and awaitAll
        // keeps the repository's order.
        viewModelScope.launch(dispatcher) {
            contractRepository.observeAll()
                .map { entities ->
                    // Map each contract concurrently in the launching scope
                    entities.map { entity -> async { entity.toUiModel() } }.awaitAll()
                }
                .collect { uiContracts ->
                    _uiState.update {
                        // An empty emission keeps the current loadStatus. For example, an empty
                        // store at startup stays LOADING until syncContracts settles it to SUCCESS
                        // or ERROR.
                        it.copy(
                            allContracts = uiContracts,
                            loadStatus = if (uiContracts.isNotEmpty()) LoadStatus.SUCCESS else it.loadStatus
                        )
                    }
                    // Reruns filtering so that contracts follows every new allContracts.
                    applyFilters()
                }
        }
    }

    /**
     * Sync handles errors gracefully - it never throws.
     * If we have existing data, just update loadStatus to SUCCESS on error.
     * If we have no data, set to ERROR to show retry option.
     */
    private suspend fun syncContracts() {
        // A call made while another sync is in flight returns at once without touching loadStatus.
        if (_isSyncing) return

        _isSyncing = true

        // Captured before the sync. With 3 cached contracts a failure yields SUCCESS; with none it
        // yields ERROR, even if rows arrive during the sync.
        val hasExistingData = _uiState.value.allContracts?.isNotEmpty() == true
        if (!hasExistingData) {
            _uiState.update { it.copy(loadStatus = LoadStatus.LOADING) }
        }

        runCatching { contractRepository.sync() }
            .onSuccess {
                // Success sets SUCCESS even if the store is still empty, which is what makes
                // hasNoContractsAtAll true.
                _uiState.update { it.copy(loadStatus = LoadStatus.SUCCESS) }
            }
            .onFailure {
                // On error: show cached data with SUCCESS status, or ERROR if no data
                _uiState.update { it.copy(loadStatus = if (hasExistingData) LoadStatus.SUCCESS else LoadStatus.ERROR) }
            }

        // Cleared after either branch, so a later retrySync or re-link can sync again.
        _isSyncing = false
    }
}

/**
 * Default means every currency and all three phases. applyFilters then skips filtering and reuses
 * the full list.
 */
private fun ContractFilters.isDefault(): Boolean =
    paymentMethod == FilterPaymentMethod.ALL_CURRENCIES &&
        activeContracts &&
        completedContracts &&
        cancelledContracts
