/*
 * Registers an external extended public key for a contract against a key source and rejects a
 * mismatched fingerprint. The keyId overload looks the source up first.
 */
package com.valranix.debifi.android.feature.action.useCase

import com.valranix.debifi.android.common.api.throwIfError
import com.valranix.debifi.android.feature.key.model.KeySource
import com.valranix.debifi.android.repository.ContractsRepository
import javax.inject.Inject

class ProvideExternalPublicKey @Inject constructor(
	private val contractsRepository: ContractsRepository,
	private val getKeySource: GetKeySource
) {

	suspend operator fun invoke(
		contractId: String,
		keySource: KeySource,
		xPub: String,
		derivationPath: String,
		xfp: String
	) {
		// A mismatch fails here, before any repository call.
		if(keySource.xfp != xfp) throw ProvideExternalPublicKeyError.IncorrectXfp(xfp, keySource.xfp)
		// The index is the source's last index plus one, so 4 gives 5.
		contractsRepository.provideExternalPublicKey(
			contractId = contractId,
			keySourceId = keySource.id,
			derivationIndex = keySource.lastDerivationIndex + 1L,
			xPub = xPub,
			derivationPath = derivationPath,
			xfp = xfp,
		).throwIfError()
	}

	suspend operator fun invoke(
		contractId: String,
		keyId: String,
		xPub: String,
		derivationPath: String,
		xfp: String
	) {
		// Throws IllegalStateException when no key source matches keyId.
		invoke(contractId, checkNotNull(getKeySource(keyId)), xPub, derivationPath, xfp)
	}

}
