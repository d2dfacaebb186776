/*
 * Registers a mnemonic public key for a contract using the key source found by keyId. It throws
 * when no source is found or the repository reports an error.
 */
package com.valranix.debifi.android.feature.action.useCase

import com.valranix.debifi.android.common.api.throwIfError
import com.valranix.debifi.android.repository.ContractsRepository
import javax.inject.Inject

class ProvideMnemonicPublicKey @Inject constructor(
	private val contractsRepository: ContractsRepository,
	private val getKeySource: GetKeySource
) {

	suspend operator fun invoke(
		contractId: String,
		keyId: String
	) {
		val keySource = checkNotNull(getKeySource(keyId))
		// The next index is the last one plus one.
		contractsRepository.provideMnemonicPublicKey(
			contractId = contractId,
			keySourceId = keySource.id,
			derivationIndex = keySource.lastDerivationIndex + 1L
		).throwIfError()
	}

}
