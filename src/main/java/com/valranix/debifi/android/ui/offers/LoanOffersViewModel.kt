/*
 * Holds a paged list of loan offers for the screen and exposes it as a read-only state flow.
 * Construction fetches the first page together with the total count, which sets the offset and the
 * flag that allows further pages. Each loadMoreOffers call appends one page at the current offset.
 * refresh cancels that page load, clears the list and starts again from the first page.
 */
package com.valranix.debifi.android.ui.offers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valranix.debifi.android.feature.offer.model.LoanOffer
import com.valranix.debifi.android.feature.offer.repository.LoanOffersRepository
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LoanOffersViewModel @Inject constructor(
    private val loanOffersRepository: LoanOffersRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val pageSize = 25
    /**
     * Number of offers received so far, used as the offset of the next page request.
     */
    private var currentOffset = 0
    private var totalOffers = 0
    /**
     * Becomes false when the first page already covers the total, or when a later page comes back
     * empty or past the total.
     */
    private var canLoadMore = true
    private var loadMoreJob: Job? = null

    init {
        loadFirstPage()
    }

    /**
     * Build the URL for viewing an offer
     */
    suspend fun buildOfferUrl(offerId: String): String {
        return loanOffersRepository.buildOfferUrl(offerId)
    }

    /**
     * Load the next page of offers
     */
    fun loadMoreOffers() {
        // Skips the request while any load is running or no more offers are expected, so repeated
        // scroll triggers start only one request.
        if (!canLoadMore || _uiState.value.isLoadingMore || _uiState.value.isLoading) {
            return
        }

        loadMoreJob = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoadingMore = true, error = null)

            try {
                val newOffers = loanOffersRepository.getLoanOffers(
                    limit = pageSize,
                    offset = currentOffset
                )

                // With a total of 60, the first page sets the offset to 25 and two more calls
                // raise it to 50 and 60. The next call fails this check and stops paging.
                if (newOffers.isNotEmpty() && currentOffset < totalOffers) {
                    currentOffset += newOffers.size
                    val currentOffers = _uiState.value.offers
                    val updatedOffers = currentOffers + newOffers

                    _uiState.value = _uiState.value.copy(
                        offers = updatedOffers
                    )
                } else {
                    canLoadMore = false
                }
            } catch (e: CancellationException) {
                // Rethrown so a cancel from refresh is not shown as an error; the finally block
                // still clears isLoadingMore.
                throw e
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = e.message ?: "Failed to load more offers"
                )
            } finally {
                _uiState.value = _uiState.value.copy(isLoadingMore = false)
            }
        }
    }

    /**
     * Reset pagination and reload the offers list from the start
     */
    fun refresh() {
        // Cancels the pending page request so it cannot append offers to the list after it is
        // reset.
        loadMoreJob?.cancel()
        currentOffset = 0
        canLoadMore = true
        totalOffers = 0
        _uiState.value = _uiState.value.copy(offers = emptyList())
        loadFirstPage()
    }

    /**
     * Load the first page of offers with pagination info
     */
    private fun loadFirstPage() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            try {
                val paginatedOffers = loanOffersRepository.getOffersWithPagination(
                    limit = pageSize,
                    offset = 0
                )

                // The server total decides whether later pages are requested.
                totalOffers = paginatedOffers.total
                currentOffset = paginatedOffers.offers.size
                canLoadMore = currentOffset < totalOffers

                _uiState.value = _uiState.value.copy(
                    offers = paginatedOffers.offers,
                    isLoading = false
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = e.message ?: "Unknown error occurred"
                )
            }
        }
    }

    data class UiState(
        val offers: List<LoanOffer> = emptyList(),
        val isLoading: Boolean = false,
        val isLoadingMore: Boolean = false,
        val error: String? = null
    )
}
