/*
 * Backs DomainRepository with SavedDataRepository: the flow is its selectedDomain stream, and
 * writes go through applyDomain.
 */
package com.valranix.debifi.android.repository.domain

import com.valranix.debifi.android.model.DomainArg
import com.valranix.debifi.android.repository.SavedDataRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class DomainRepositoryImpl @Inject constructor(
    private val saved: SavedDataRepository,
) : DomainRepository {

    override val domainFlow: Flow<DomainArg> = saved.selectedDomain

    /**
     * Suspends until the stream emits, then returns only that first value.
     */
    override suspend fun getDomain(): DomainArg = domainFlow.first()

    override suspend fun setDomain(domain: DomainArg) {
        saved.applyDomain(domain)
    }
}
