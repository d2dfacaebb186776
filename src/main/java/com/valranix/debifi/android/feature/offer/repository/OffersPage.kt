/*
 * One page of offers, the reported total, and whether more remain.
 */
package com.valranix.debifi.android.feature.offer.repository

import com.valranix.debifi.android.feature.offer.model.LoanOffer

data class OffersPage(
    val offers: List<LoanOffer>,
    val total: Int,
    val hasMore: Boolean
)
