/*
 * Wraps the app's contract server calls in suspend functions that return DataState.Success with
 * the response, or DataState.Error with any exception caught along the way. Most calls read the
 * current useSecuredEndpoint flag once. They then call either the secured service with the session
 * token, or the plain service with the session token plus the URL-encoded certificate. Escrow
 * public keys come from the saved master key or from an external xpub, and both pass through one
 * private sender. Escrow signing chains three calls: fetch releases, fetch the contract, then
 * submit a PSBT that was signed locally or supplied from outside. KYC calls then refresh the
 * contract through ContractRepository.
 */
package com.valranix.debifi.android.repository

import com.valranix.debifi.CryptoService
import com.valranix.debifi.PublicKeyInfo
import com.valranix.debifi.android.feature.contract.data.ContractRepository
import com.valranix.debifi.android.network.ApiClientManager
import com.valranix.debifi.android.network.model.ConfirmKycResponse
import com.valranix.debifi.android.network.model.ConfirmPaymentLinkRequest
import com.valranix.debifi.android.network.model.ConfirmRepaymentResponse
import com.valranix.debifi.android.network.model.ConfirmTotpModel
import com.valranix.debifi.android.network.model.ContractDetailsResponseModel
import com.valranix.debifi.android.network.model.GetEscrowReleasesResponse
import com.valranix.debifi.android.network.model.ProvideKycLinkRequest
import com.valranix.debifi.android.network.model.ProvideKycLinkResponse
import com.valranix.debifi.android.network.model.ProvidePublicKeyForEscrowResponse
import com.valranix.debifi.android.network.model.ProvidePublicKeyModel
import com.valranix.debifi.android.network.model.SignContractModel
import com.valranix.debifi.android.network.model.SignContractResponse
import com.valranix.debifi.android.network.model.SignEscrowReleaseModel
import com.valranix.debifi.android.network.model.SignEscrowReleaseResponse
import com.valranix.debifi.android.utils.network.DataState
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

/**
 * One shared instance serves every injection point. It keeps no mutable state of its own and reads
 * the token, certificate and flag from SavedDataRepository on every call.
 */
@Singleton
class ContractsRepository @Inject constructor(
    private val apiClientManager: ApiClientManager,
    private val savedDataRepository: SavedDataRepository,
    private val contractRepository: ContractRepository
) {
    /**
     * Only this method moves its work to Dispatchers.IO, so the other methods run on the caller's
     * dispatcher. It returns only the contract field of the response, not the whole response.
     */
    suspend fun requestContractFromServer(id: String): DataState<ContractDetailsResponseModel> {
        return withContext(Dispatchers.IO) {
            try {
                // first() takes the flag's current value and stops collecting, so a change to the
                // flag affects the next request, not one already in flight.
                val secured = savedDataRepository.useSecuredEndpoint.first()
                val response = if (secured) {
                    apiClientManager.getSecuredService()
                        .getContract(savedDataRepository.sessionToken, id)
                } else {
                    // Only the plain service takes the certificate as an extra argument before the
                    // contract id.
                    apiClientManager.apiService()
                        .getContract(
                            savedDataRepository.sessionToken,
                            savedDataRepository.urlEncodedCertificate,
                            id
                        )
                }
                return@withContext DataState.Success(response.contract)
            } catch (e: Exception) {
                // Every failure, including a failing flag read or a missing field, ends here,
                // because the labeled return leaves the withContext block with an Error value
                // instead of throwing.
                return@withContext DataState.Error(e)
            }
        }
    }

    /**
     * Derives the escrow key from the saved master key at derivationIndex, with the network fixed
     * to "mainnet". The derivation runs as an argument, before providePublicKey's try block
     * starts. An exception thrown there therefore reaches the caller instead of becoming
     * DataState.Error.
     */
    suspend fun provideMnemonicPublicKey(
        contractId: String,
        keySourceId: String,
        derivationIndex: Long
    ) = providePublicKey(
        contractId,
        keySourceId,
        CryptoService.derivePublicKeyForEscrow(
            savedDataRepository.masterKey,
            derivationIndex,
            "mainnet"
        )
    )

    /**
     * Builds the key info from the xpub, derivation path, index and xfp of an external source. As
     * in the mnemonic variant, a failure in CryptoService here propagates to the caller uncaught.
     */
    suspend fun provideExternalPublicKey(
        contractId: String,
        keySourceId: String,
        derivationIndex: Long,
        xPub: String,
        derivationPath: String,
        xfp: String
    ) = providePublicKey(
        contractId,
        keySourceId,
        CryptoService.prepareFromExternalSource(xPub, derivationPath, derivationIndex, xfp)
    )

    /**
     * Both key sources end up here, so the request body has the same shape for either source; only
     * the PublicKeyInfo values differ.
     */
    private suspend fun providePublicKey(
        contractId: String,
        keySourceId: String,
        key: PublicKeyInfo
    ): DataState<ProvidePublicKeyForEscrowResponse> {
        try {
            // contractId is used twice: as the id in the body and as the path argument of the call
            // below.
            val model = ProvidePublicKeyModel(
                id = contractId,
                public_key = key.pubKeyHex,
                xpub = key.xpub,
                derivation_index = key.derivationIndex,
                xpub_derivation_path = key.derivationPath,
                master_fingerprint = key.masterFingerprint,
                hardened_xpub = key.hardenedXpub,
                escrow_public_key_source_id = keySourceId
            )
            val secured = savedDataRepository.useSecuredEndpoint.first()
            val response = if (secured) {
                apiClientManager.getSecuredService()
                    .providePublicKeyForEscrow(savedDataRepository.sessionToken, contractId, model)
            } else {
                apiClientManager.apiService()
                    .providePublicKeyForEscrow(
                        savedDataRepository.sessionToken,
                        savedDataRepository.urlEncodedCertificate,
                        contractId,
                        model
                    )
            }
            return DataState.Success(response)
        } catch (e: Exception) {
            return DataState.Error(e)
        }
    }

    /**
     * Sends the sign request with a fixed body. No key material or CryptoService call is involved,
     * unlike escrow release signing.
     */
    suspend fun signContract(contractId: String): DataState<SignContractResponse> {
        try {
            val model = SignContractModel(signature = "<HERE SHOULD BE SIGNATURE IN THE FUTURE>")
            val secured = savedDataRepository.useSecuredEndpoint.first()
            val response = if (secured) {
                apiClientManager.getSecuredService()
                    .signContract(savedDataRepository.sessionToken, contractId, model)
            } else {
                apiClientManager.apiService()
                    .signContract(
                        savedDataRepository.sessionToken,
                        savedDataRepository.urlEncodedCertificate,
                        contractId,
                        model
                    )
            }
            return DataState.Success(response)
        } catch (e: Exception) {
            return DataState.Error(e)
        }
    }

    /**
     * Sends a list holding only the one given transaction id, with the TOTP code, to
     * confirmPaymentLink. confirmPartialRepayment builds the same request but sends it to
     * confirmRepaymentLink.
     */
    suspend fun confirmAllPaymentLinks(
        contractId: String,
        transactionId: String,
        totpCode: String
    ): DataState<ConfirmRepaymentResponse> {
        try {
            val request =
                ConfirmPaymentLinkRequest(totp_code = totpCode, loan_transaction_ids = listOf(transactionId))
            val secured = savedDataRepository.useSecuredEndpoint.first()
            val response = if (secured) {
                apiClientManager.getSecuredService()
                    .confirmPaymentLink(savedDataRepository.sessionToken, contractId, request)
            } else {
                apiClientManager.apiService()
                    .confirmPaymentLink(
                        savedDataRepository.sessionToken,
                        savedDataRepository.urlEncodedCertificate,
                        contractId,
                        request
                    )
            }
            return DataState.Success(response)
        } catch (e: Exception) {
            return DataState.Error(e)
        }
    }

    /**
     * Confirms the repayment with the TOTP code alone, without any transaction ids.
     */
    suspend fun confirmRepayment(
        contractId: String,
        totpCode: String
    ): DataState<ConfirmRepaymentResponse> {
        try {
            val model = ConfirmTotpModel(totp_code = totpCode)
            val secured = savedDataRepository.useSecuredEndpoint.first()
            val response = if (secured) {
                apiClientManager.getSecuredService()
                    .confirmRepayment(savedDataRepository.sessionToken, contractId, model)
            } else {
                apiClientManager.apiService()
                    .confirmRepayment(
                        savedDataRepository.sessionToken,
                        savedDataRepository.urlEncodedCertificate,
                        contractId,
                        model
                    )
            }
            return DataState.Success(response)
        } catch (e: Exception) {
            return DataState.Error(e)
        }
    }

    // Confirm only one payment link
    suspend fun confirmPartialRepayment(
        contractId: String,
        transactionId: String,
        totpCode: String
    ): DataState<ConfirmRepaymentResponse> {
        try {
            val request = ConfirmPaymentLinkRequest(
                totp_code = totpCode,
                loan_transaction_ids = listOf(transactionId)
            )

            val secured = savedDataRepository.useSecuredEndpoint.first()
            val response = if (secured) {
                apiClientManager.getSecuredService()
                    .confirmRepaymentLink(savedDataRepository.sessionToken, contractId, request)
            } else {
                apiClientManager.apiService()
                    .confirmRepaymentLink(
                        savedDataRepository.sessionToken,
                        savedDataRepository.urlEncodedCertificate,
                        contractId,
                        request
                    )
            }
            return DataState.Success(response)
        } catch (e: Exception) {
            return DataState.Error(e)
        }
    }

    /**
     * Returns the whole release list. getUnsignedPsbt and signEscrowRelease call this first and
     * hand back its error unchanged.
     */
    suspend fun getEscrowReleases(contractId: String): DataState<GetEscrowReleasesResponse> {
        try {
            val secured = savedDataRepository.useSecuredEndpoint.first()
            val response = if (secured) {
                apiClientManager.getSecuredService()
                    .getEscrowReleases(savedDataRepository.sessionToken, contractId)
            } else {
                apiClientManager.apiService()
                    .getEscrowReleases(
                        savedDataRepository.sessionToken,
                        savedDataRepository.urlEncodedCertificate,
                        contractId
                    )
            }
            return DataState.Success(response)
        } catch (e: Exception) {
            return DataState.Error(e)
        }
    }

    /**
     * find returns the first release whose kind matches, so if two releases share a kind, the
     * later one is never chosen. A missing kind throws, and the catch turns that into Error.
     */
    suspend fun getUnsignedPsbt(contractId: String, kind: String): DataState<String> {
        try {
            val escrowResult = getEscrowReleases(contractId)
            if (escrowResult is DataState.Error) return DataState.Error(escrowResult.error)
            // The cast relies on every non-Error result being Success. Any other DataState would
            // throw ClassCastException, which the catch below turns into Error.
            val releases = (escrowResult as DataState.Success).data
            val releaseToSign = releases.escrow_releases.find { it.kind == kind }
                ?: throw Exception("Cannot find an escrow release with kind $kind")
            return DataState.Success(releaseToSign.psbt_hex)
        } catch (e: Exception) {
            return DataState.Error(e)
        }
    }

    /**
     * signedPsbtHex is read only when the contract's key source kind is not "mnemonic". For
     * mnemonic sources it is ignored even if the caller passes it.
     */
    suspend fun signEscrowRelease(
        contractId: String,
        kind: String,
        totpCode: String,
        signedPsbtHex: String?
    ): DataState<SignEscrowReleaseResponse> {
        try {
            val escrowResult = getEscrowReleases(contractId)
            if (escrowResult is DataState.Error) return DataState.Error(escrowResult.error)
            val releases = (escrowResult as DataState.Success).data

            val releaseToSign = releases.escrow_releases.find { it.kind == kind }
                ?: throw Exception("Cannot find an escrow release with kind $kind")

            // The contract supplies the key source kind and the derivation path used for signing.
            // The release was found first, so an unknown kind fails without this second request.
            val requestContract = requestContractFromServer(contractId)
            if (requestContract is DataState.Error) return DataState.Error(requestContract.error)
            val contract = (requestContract as DataState.Success).data

            // Mnemonic key sources are signed locally; other sources must supply an externally signed PSBT
            val signedPsbt = if (contract.escrow_public_key_source?.kind == "mnemonic") {
                // signPsbt returns the signed PSBT and error text as a pair. If the derivation
                // scheme or its path is null, the !! throws NullPointerException, and the catch
                // below turns that into Error. The inner signedPsbt name shadows the outer val
                // being assigned.
                val (signedPsbt, error) = CryptoService.signPsbt(
                    releaseToSign.psbt_hex,
                    savedDataRepository.masterKey,
                    contract.your_derivation_scheme?.derivation_path!!,
                    "mainnet"
                )
                // A failed local signature stops the method before anything is sent to the server.
                if (error.isNotEmpty()) throw Exception("Failed to sign PSBT: $error")
                signedPsbt
            } else {
                // A null escrow_public_key_source also lands here, because the safe call yields
                // null, which does not equal "mnemonic".
                signedPsbtHex ?: throw Exception("External signature is not present")
            }

            // The id of the release found above selects which release the server updates, and the
            // TOTP code travels in the same body as the signed PSBT.
            val secured = savedDataRepository.useSecuredEndpoint.first()
            val response = if (secured) {
                apiClientManager.getSecuredService()
                    .signEscrowRelease(
                        savedDataRepository.sessionToken,
                        contractId,
                        releaseToSign.id,
                        SignEscrowReleaseModel(
                            psbt_hex = signedPsbt,
                            totp_code = totpCode
                        )
                    )
            } else {
                apiClientManager.apiService()
                    .signEscrowRelease(
                        savedDataRepository.sessionToken,
                        savedDataRepository.urlEncodedCertificate,
                        contractId,
                        releaseToSign.id,
                        SignEscrowReleaseModel(
                            psbt_hex = signedPsbt,
                            totp_code = totpCode
                        )
                    )
            }
            return DataState.Success(response)
        } catch (e: Exception) {
            return DataState.Error(e)
        }
    }

    suspend fun confirmKyc(contractId: String): DataState<ConfirmKycResponse> {
        try {
            val secured = savedDataRepository.useSecuredEndpoint.first()
            val response = if (secured) {
                apiClientManager.getSecuredService()
                    .confirmKyc(savedDataRepository.sessionToken, contractId)
            } else {
                apiClientManager.apiService()
                    .confirmKyc(
                        savedDataRepository.sessionToken,
                        savedDataRepository.urlEncodedCertificate,
                        contractId
                    )
            }
            // Runs only after the server call returned without throwing. If updateContract itself
            // throws, the method returns Error even though the server already accepted the
            // confirmation.
            contractRepository.updateContract(contractId)
            return DataState.Success(response)
        } catch (e: Exception) {
            return DataState.Error(e)
        }
    }

    suspend fun provideKycLink(contractId: String, kycLink: String): DataState<ProvideKycLinkResponse> {
        try {
            val request = ProvideKycLinkRequest(identity_verification_url = kycLink)
            // This call always goes to the secured service, without reading useSecuredEndpoint and
            // without passing the certificate.
            val response = apiClientManager.getSecuredService()
                .provideKycLink(savedDataRepository.sessionToken, contractId, request)

            // Refreshes the contract through ContractRepository only after the link was accepted;
            // a failure here still yields Error.
            contractRepository.updateContract(contractId)
            return DataState.Success(response)
        } catch (e: Exception) {
            return DataState.Error(e)
        }
    }

    /**
     * Delegates directly, so the result type is whatever ContractRepository returns. No DataState
     * wrapping or exception catching happens in this class.
     */
    suspend fun cancelContract(id: String) = contractRepository.cancelContract(id)

    /**
     * Like cancelContract, this passes straight through to ContractRepository with the same result
     * and exception behaviour.
     */
    suspend fun confirmIdentityVerification(id: String) = contractRepository.confirmIdentityVerification(id)
}
