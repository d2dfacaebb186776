/*
 * Creates a key source of the given type and xfp through the repository, and checkNotNull throws
 * IllegalStateException if the repository returns null.
 */
package com.valranix.debifi.android.feature.action.useCase

import com.valranix.debifi.android.feature.key.data.KeySourcesRepository
import com.valranix.debifi.android.feature.key.model.KeySource
import javax.inject.Inject

class CreateNewKeySource @Inject constructor(
    private val keySourcesRepository: KeySourcesRepository,
) {
    suspend operator fun invoke(
        keyType: KeySource.Type,
        xfp: String,
    ): KeySource {
        return checkNotNull(keySourcesRepository.createKeySource(keyType, xfp))
    }
}
