package com.valranix.debifi.android.feature.action.useCase

import com.valranix.debifi.android.feature.key.data.KeySourcesRepository
import javax.inject.Inject

/**
 * Use case that fetches the key sources through the repository.
 */
class UpdateKeySources @Inject constructor(
	private val keySourcesRepository: KeySourcesRepository
) {

	suspend operator fun invoke() {
		// Always requests with refresh = true; nothing fetched is returned from here.
		keySourcesRepository.fetchKeySources(refresh = true)
	}

}
