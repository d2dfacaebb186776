/*
 * Fetches pages of loan offers from a secured or unsecured API client, chosen on each call, and
 * maps the response into domain offers. The paginated variant also derives a total and a has-more
 * flag, and offer URLs are built from the saved server URL.
 */
package com.valranix.debifi.android.feature.offer.repository

import com.valranix.debifi.android.feature.contract.data.mapper.LoanOfferMapper
import com.valranix.debifi.android.feature.offer.model.LoanOffer
import com.valranix.debifi.android.network.ApiClientManager
import com.valranix.debifi.android.repository.SavedDataRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class LoanOffersRepositoryImpl @Inject constructor(
    private val apiClientManager: ApiClientManager,
    private val savedDataRepository: SavedDataRepository
) : LoanOffersRepository {

    private fun canUseSecuredEndpoint(): Boolean {
        // A secured client only exists when a non-blank certificate is present
        return savedDataRepository.getCertificate().isNotBlank()
    }

    override suspend fun getLoanOffers(limit: Int, offset: Int): List<LoanOffer> {
        // Read once per call via first(), so a changed preference applies from the next fetch on.
        val useSecured = savedDataRepository.useSecuredEndpoint.first()
        // Both conditions must hold: with the preference on but a blank certificate, the call
        // falls back to the unsecured service.
        val response = if (useSecured && canUseSecuredEndpoint()) {
            val secured = apiClientManager.getSecuredService()
            secured.offers(limit = limit, offset = offset)
        } else {
            val unsecured = apiClientManager.apiService()
            unsecured.offers(limit = limit, offset = offset)
        }

        return LoanOfferMapper.mapToDomainList(response.offers)
    }

    override suspend fun getOffersWithPagination(limit: Int, offset: Int): OffersPage {
        val useSecured = savedDataRepository.useSecuredEndpoint.first()
        val response = if (useSecured && canUseSecuredEndpoint()) {
            apiClientManager.getSecuredService().offers(limit = limit, offset = offset)
        } else {
            apiClientManager.apiService().offers(limit = limit, offset = offset)
        }
        val offers = LoanOfferMapper.mapToDomainList(response.offers)
        // Without a pagination total, the page's own size is used, which makes hasMore false for
        // any non-negative offset.
        val total = response.pagination?.total ?: offers.size
        // Example: offset 25 with 25 offers and total 60 gives 50 < 60, so more remain.
        val hasMore = (offset + offers.size) < total
        return OffersPage(offers = offers, total = total, hasMore = hasMore)
    }

    override suspend fun buildOfferUrl(offerId: String): String {
        val base = savedDataRepository.serverUrl.first()
        // Ensures exactly one slash before "offers/", so base "host" or "host/" with id 42 both
        // yield "host/offers/42".
        val normalized = if (base.endsWith("/")) base else "$base/"
        return normalized + "offers/$offerId"
    }
}
