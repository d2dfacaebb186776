package com.valranix.debifi.android.feature.offer.repository

import com.valranix.debifi.android.feature.offer.model.LoanOffer

/**
 * Both fetch methods use the secured endpoint only when the saved toggle is on and a non-blank
 * certificate is stored.
 */
interface LoanOffersRepository {
    /**
     * Fetch a page of offers using unsecured endpoint by default,
     * or secured endpoint if saved preference toggles and certificate is present.
     * - limit default 25.
     * - offset default 0.
     */
    suspend fun getLoanOffers(limit: Int = 25, offset: Int = 0): List<LoanOffer>

    /**
     * Fetch a page of offers and return pagination metadata.
     */
    suspend fun getOffersWithPagination(limit: Int = 25, offset: Int = 0): OffersPage

    /**
     * Build URL for an offer in format: <server url>/offers/<offerId>
     */
    suspend fun buildOfferUrl(offerId: String): String
}
