/*
 * Builds a key pair and certificate request from the stored master seed, has the server sign it
 * using the given TOTP, then stores the returned certificate PEM and its matching private key.
 */
package com.valranix.debifi.android.feature.onboarding.useCase

import com.valranix.debifi.CryptoService
import com.valranix.debifi.android.common.api.throwIfError
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.repository.SecurityRepository
import com.valranix.debifi.android.utils.network.DataState
import javax.inject.Inject

class CreateAndSaveCertificate @Inject constructor(
    private val securityRepository: SecurityRepository,
    private val savedDataRepository: SavedDataRepository
) {
    suspend operator fun invoke(totp: String) {
        val mnemonic = savedDataRepository.loadMasterSeed
        val (keypair, csr) = CryptoService.createCertificateRequest(mnemonic)
        val result = securityRepository.createCertificate(totp, csr)
        result.throwIfError()
        // The smart cast relies on throwIfError having thrown for any other state, so nothing is
        // saved on failure.
        result as DataState.Success
        val response = result.data
        savedDataRepository.saveCertificate(response.certificate.pem)
        savedDataRepository.savePrivateKeyForCertificate(privateKeyPem = CryptoService.certificatePrivateKeyToPem(keypair))
    }
}
