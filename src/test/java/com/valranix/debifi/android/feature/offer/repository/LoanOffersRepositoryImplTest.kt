/*
 * Checks paging in LoanOffersRepositoryImpl against the test backend. A first page of two and a
 * page starting at the last offer must hold two offers and one offer, and only the first may
 * report that more follow.
 */
package com.valranix.debifi.android.feature.offer.repository

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valranix.debifi.android.testing.SignedInApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class LoanOffersRepositoryImplTest {
    private val app = SignedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun aPageHoldsAtMostTheLimitAndTellsWhetherMoreFollow() = runBlocking {
        val repository = LoanOffersRepositoryImpl(app.apiClientManager, app.savedData)

        val first = repository.getOffersWithPagination(limit = 2, offset = 0)
        // Offset total minus one starts at the last offer: with 5 offers, offset 4 returns one
        // offer and hasMore is false. The first page needs at least 3 offers for hasMore to be
        // true.
        val last = repository.getOffersWithPagination(limit = 2, offset = first.total - 1)
        assertEquals(listOf(2, 1), listOf(first.offers.size, last.offers.size))
        assertEquals(listOf(true, false), listOf(first.hasMore, last.hasMore))
    }
}
