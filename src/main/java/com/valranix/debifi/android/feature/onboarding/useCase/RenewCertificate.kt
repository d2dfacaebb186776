/*
 * Rebuilds a key pair and certificate request from the stored certificate private-key PEM and
 * submits it. It then saves the new certificate and key and sets the renewed flag.
 */
package com.valranix.debifi.android.feature.onboarding.useCase

import com.valranix.debifi.CryptoService
import com.valranix.debifi.android.common.api.throwIfError
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.repository.SecurityRepository
import com.valranix.debifi.android.utils.network.DataState
import javax.inject.Inject

class RenewCertificate @Inject constructor(
    private val saved: SavedDataRepository,
    private val securityRepository: SecurityRepository,
    private val savedDataRepository: SavedDataRepository
) {
    suspend operator fun invoke() {
        val pemKey = savedDataRepository.getPrivateKeyForCertificatePem()
        val (keypair, csr) = CryptoService.createCertificateRequestFromKeyPem(pemKey)
        // Sends a fixed code string in place of a user-entered TOTP.
        val result = securityRepository.createCertificate("000000", csr)
        result.throwIfError()
        result as DataState.Success
        val response = result.data
        savedDataRepository.saveCertificate(response.certificate.pem)
        savedDataRepository.savePrivateKeyForCertificate(privateKeyPem = CryptoService.certificatePrivateKeyToPem(keypair))
        // Reached only when the request did not throw; this flag goes through the separately
        // injected saved reference.
        saved.setCertRenewed(true)
    }
}
