/*
 * Returns all key sources held by the repository; new-key checks use this list to find sources
 * that share an xfp.
 */
package com.valranix.debifi.android.feature.action.useCase

import com.valranix.debifi.android.feature.key.data.KeySourcesRepository
import com.valranix.debifi.android.feature.key.model.KeySource
import javax.inject.Inject

class GetKeySources @Inject constructor(
    private val keySourcesRepository: KeySourcesRepository
) {
    suspend operator fun invoke(): List<KeySource> {
        return keySourcesRepository.getKeySources()
    }
}
