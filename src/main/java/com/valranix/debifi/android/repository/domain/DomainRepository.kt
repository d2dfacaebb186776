/*
 * Declares access to the selected domain as a stream of changes plus a one-shot read and write.
 */
package com.valranix.debifi.android.repository.domain

import com.valranix.debifi.android.model.DomainArg
import kotlinx.coroutines.flow.Flow

interface DomainRepository {
    val domainFlow: Flow<DomainArg>
    suspend fun getDomain(): DomainArg
    suspend fun setDomain(domain: DomainArg)
}
