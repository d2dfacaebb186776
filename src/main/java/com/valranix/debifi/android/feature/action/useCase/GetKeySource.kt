/*
 * Looks up a single key source by id through the repository and returns null when the repository
 * has none.
 */
package com.valranix.debifi.android.feature.action.useCase

import com.valranix.debifi.android.feature.key.data.KeySourcesRepository
import com.valranix.debifi.android.feature.key.model.KeySource
import javax.inject.Inject

class GetKeySource @Inject constructor(
    private val keySourcesRepository: KeySourcesRepository
) {
    suspend operator fun invoke(id: String): KeySource? {
        return keySourcesRepository.getKeySource(id)
    }
}
