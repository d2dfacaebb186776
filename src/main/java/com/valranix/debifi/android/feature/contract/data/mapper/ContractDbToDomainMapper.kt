/*
 * Decodes the JSON string stored in each database contract row into a ContractJsonModel and maps
 * it to the domain Contract, or to ContractDetails with its key source id and derivation index.
 * The three public methods share one lazily built decoder and all pass through the private
 * toContract, which catches its own exceptions and returns null. The list method drops rows that
 * fail to decode or map, and the details method logs the failure and returns null. The single-row
 * method lets decode exceptions reach its caller. toContract derives display labels, KYC data and
 * collateral figures, and turns unparseable numbers into zero.
 */
package com.valranix.debifi.android.feature.contract.data.mapper

import android.icu.util.Currency
import android.util.Log
import com.valranix.debifi.android.feature.contract.data.model.ContractJsonModel
import com.valranix.debifi.android.feature.contract.data.model.userRole
import com.valranix.debifi.android.feature.contract.mapper.actions
import com.valranix.debifi.android.feature.contract.mapper.state
import com.valranix.debifi.android.feature.contract.model.Contract
import com.valranix.debifi.android.feature.contract.model.ContractDetails
import com.valranix.debifi.android.feature.contract.model.ContractId
import com.valranix.debifi.android.feature.contract.model.KycData
import com.valranix.debifi.android.feature.contract.model.PaymentMethod
import com.valranix.debifi.android.feature.contract.model.UserRole
import com.valranix.debifi.db.ContractDbModel
import java.math.BigDecimal
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.supervisorScope
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json

/**
 * Mapper from database models to domain models.
 * Uses kotlinx-serialization for JSON parsing.
 */
class ContractDbToDomainMapper @Inject constructor() {

    // Create a configured JSON instance for decoding
    private val jsonDecoder: Json by lazy {
        // ignoreUnknownKeys lets stored JSON carry fields the model does not declare, and
        // polymorphic types are selected by a "kind" property instead of the library default
        // "type".
        Json {
            ignoreUnknownKeys = true
            classDiscriminator = "kind"
        }
    }

    /**
     * Convert list of ContractDbModel to list of Contract domain models.
     * Filters out any contracts that fail to parse (doesn't throw).
     */
    suspend fun toDomainModels(
        dbModels: List<ContractDbModel>,
    ): List<Contract> = supervisorScope {
        // Output keeps the order of dbModels. A row is dropped when decoding throws or when
        // toContract returns null, so the result can be shorter than the input, and an empty input
        // gives an empty list.
        dbModels
            .map { it.json }
            .mapNotNull { json ->
                try {
                    val contract = jsonDecoder.decodeFromString<ContractJsonModel>(json)
                    toContract(contract)
                } catch (e: Exception) {
                    null
                }
            }
    }

    /**
     * Convert a ContractDbModel to a single Contract domain model.
     */
    suspend fun toDomainModel(
        dbModel: ContractDbModel,
    ): Contract? = supervisorScope {
        // There is no try here, so a malformed json string throws out of this method, while a
        // failure inside toContract still comes back as null.
        toContract(jsonDecoder.decodeFromString<ContractJsonModel>(dbModel.json))
    }

    /**
     * Convert a ContractDbModel to ContractDetails.
     * Returns null and logs a warning if parsing fails.
     */
    suspend fun toDomainModelDetails(dbModel: ContractDbModel): ContractDetails? = supervisorScope {
        try {
            val contractJsonModel = jsonDecoder.decodeFromString<ContractJsonModel>(dbModel.json)
            val contract = toContract(contractJsonModel)

            // checkNotNull turns a null from toContract into an IllegalStateException. The catch
            // below converts that to null, so mapping failures and decode failures end the same
            // way.
            ContractDetails(
                contract = checkNotNull(contract),
                keySourceId = contractJsonModel.keySource?.id,
                keySourceDerivationIndex = contractJsonModel.keySource?.derivationIndex)
        } catch (e: Exception) {
            // Only the exception's string form is logged, not its stack trace.
            Log.w("DEV-DEBUG", "toDomainModelDetails failed: $e")
            null
        }
    }

    // Returns null if any field fails to map.
    private fun toContract(contractJsonModel: ContractJsonModel): Contract?{
        try {
            // This is computed once because the same state feeds both Contract.state and
            // actions(state) below.
            val state = contractJsonModel.state()
            // Cancellation is inferred only from canceledAt being present, whatever its value.
            val isCanceled = contractJsonModel.canceledAt != null
            // The first waiting escrow release whose kind contains "refund", ignoring case,
            // supplies the address. The result is null when the list is absent or nothing matches.
            val refundAddress = contractJsonModel
                .waitingEscrowReleases
                ?.firstOrNull { it.kind.contains("refund", true) }
                ?.address

            // The result becomes loanRefundAddress. For Bank, a non-blank IBAN wins, then a
            // non-blank account number, then the beneficiary name, so IBAN "" with number "123"
            // gives "Account: 123".
            val repaymentLabel = when (val repayment = contractJsonModel.repaymentMethod) {
                is ContractJsonModel.PaymentMethod.Bank -> repayment.bankAccountIban?.takeIf { it.isNotBlank() }?.let { "IBAN: $it" }
                    ?: repayment.bankAccountNumber?.takeIf { it.isNotBlank() }?.let { "Account: $it" }
                    ?: repayment.beneficiaryFullName

                is ContractJsonModel.PaymentMethod.Blockchain -> {
                    // For blockchain repayment, a waiting release whose kind mentions loan,
                    // payment or origination (case-insensitive) takes precedence over the method's
                    // own address.
                    contractJsonModel.waitingEscrowReleases?.firstOrNull {
                        it.kind.contains("loan", true) || it.kind.contains("payment", true) || it.kind.contains("origination", true)
                    }
                        ?.address
                        ?: repayment.address
                }

                is ContractJsonModel.PaymentMethod.Product -> "${repayment.name} (${repayment.provider})"
            }

            val identityVerificationSharingRequest = contractJsonModel.identityVerificationSharingRequest

            // KYC comes from the sharing request's application when one exists. Otherwise it is
            // built from the flat identityVerification fields if either is non-null, and is null
            // when both are absent.
            val kyc = identityVerificationSharingRequest?.application?.let { application ->
                identityVerificationSharingRequest.let { sharingRequest ->
                    KycData(
                        application.id,
                        application.providerName,
                        sharingRequest.providerTraderURL,
                        application.kind
                    )
                }
            }
                ?: if (contractJsonModel.identityVerificationProviderName != null || contractJsonModel.identityVerificationUrl != null){
                    // ipHost is the host of identityVerificationUrl, or "" when the URL is null,
                    // malformed or has an empty host.
                    val ipHost: String = contractJsonModel.identityVerificationUrl?.let { value ->
                        try{
                            URL(value).host?.takeIf { it.isNotEmpty() } ?: ""
                        }catch (_: Exception){
                            ""
                        }
                    } ?: ""

                    // The explicit provider name wins. Otherwise the URL host is used, and
                    // "Unknown" covers a missing or malformed URL.
                    val providerResolved = contractJsonModel.identityVerificationProviderName
                        ?: contractJsonModel.identityVerificationUrl?.let { value ->
                            try {
                                URL(value).host?.takeIf { it.isNotEmpty() } ?: "Unknown"
                            } catch (_: Exception) {
                                "Unknown"
                            }
                        } ?: "Unknown"

                    // ipHost fills the first constructor slot, the one the application branch
                    // fills with application.id, and is shown as "-" when empty.
                    KycData(if (ipHost.isEmpty()) "-" else ipHost, providerResolved, contractJsonModel.identityVerificationUrl, null)
                }else {
                    null
                }

            // Unparseable decimal strings become zero. Collateral volume uses the confirmed escrow
            // volume unless that string is exactly "0.0" or unparseable, then falls back to
            // initialDepositVolume. Collateral value likewise falls back to initialDepositVolume
            // times initialExchangeRate, so 0.5 and 60000 give 30000.
            return Contract(
                id = ContractId(contractJsonModel.id),
                userRole = contractJsonModel.userRole,
                amount = contractJsonModel.value.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                currency = Currency.getInstance(contractJsonModel.currency),
                durationInMonths = contractJsonModel.periodInMonth,
                apr = contractJsonModel.aprPercent.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                peerName = if (contractJsonModel.userRole == UserRole.Lender) {
                    // When the user is the Lender, the peer is the initiator, otherwise the
                    // offeror. In both cases the account title is preferred over the username.
                    contractJsonModel.initiator.account?.title ?: contractJsonModel.initiator.username
                } else {
                    contractJsonModel.offeror.account?.title ?: contractJsonModel.offeror.username
                },
                interestValue = contractJsonModel.interestValue.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                paymentMethod = when (val collateralMethod = contractJsonModel.paymentMethod){
                    is ContractJsonModel.PaymentMethod.Bank -> PaymentMethod.Bank
                    is ContractJsonModel.PaymentMethod.Blockchain -> PaymentMethod.Blockchain(
                        collateralMethod.token, collateralMethod.address, collateralMethod.blockchain)
                    is ContractJsonModel.PaymentMethod.Product -> PaymentMethod.Product
                },
                repaymentMethod = when (val repaymentMethod = contractJsonModel.repaymentMethod){
                    is ContractJsonModel.PaymentMethod.Bank -> PaymentMethod.Bank
                    is ContractJsonModel.PaymentMethod.Blockchain -> PaymentMethod.Blockchain(
                        repaymentMethod.token, repaymentMethod.address, repaymentMethod.blockchain)
                    is ContractJsonModel.PaymentMethod.Product -> PaymentMethod.Product
                },
                collateralVolume = (contractJsonModel.escrow.confirmedEscrowVolume.takeIf { it != "0.0" }?.toBigDecimalOrNull()
                    ?: contractJsonModel.initialDepositVolume.toBigDecimalOrNull()
                    ?: BigDecimal.ZERO),
                collateralValue = (contractJsonModel.escrow.confirmedEscrowValue.takeIf { it != "0.0" }?.toBigDecimalOrNull()
                    ?: contractJsonModel.initialDepositVolume.toBigDecimalOrNull()?.let{ initialDepositVolume ->
                        initialDepositVolume * contractJsonModel.initialExchangeRate.toBigDecimalOrNull()!!
                    }
                    ?: BigDecimal.ZERO),
                ltv = contractJsonModel.currentLtvPercent?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
                updatedAt = Instant.parse(contractJsonModel.updatedAt),
                state = state,
                actions = contractJsonModel.actions(state),
                repaymentValue = contractJsonModel.repaymentValue.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                originationFeeRate = contractJsonModel.originationFeeRate.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                originationFeeVolume = contractJsonModel.originationFeeVolume.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                originationFeeValue = contractJsonModel.originationFeeValue.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                bitcoinRefundAddress = refundAddress,
                loanRefundAddress = repaymentLabel,
                isIndividual = contractJsonModel.individual,
                isCanceled = isCanceled,
                kycData = kyc,
                identityVerificationUrl = contractJsonModel.identityVerificationUrl,
                identityVerificationProviderName = contractJsonModel.identityVerificationProviderName,
                identityVerificationKind = contractJsonModel.identityVerificationKindRaw,
                identityVerificationSharingRequest = contractJsonModel.identityVerificationSharingRequest,
                liquidationExchangeRate = contractJsonModel.liquidationExchangeRate?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                liquidationFeePercent = contractJsonModel.liquidationFeePercent?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                liquidationFeeVolume = contractJsonModel.liquidations?.firstOrNull()?.liquidationFeeVolume?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                liquidationFeeValue = contractJsonModel.liquidations?.firstOrNull()?.liquidationFeeValue?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                unconfirmedPaidVolume = (contractJsonModel.unconfirmedPaidVolume?.toBigDecimalOrNull()) ?: BigDecimal.ZERO,
                paymentVolume = contractJsonModel.paymentVolume.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                )
        }catch (_: Exception){
            // Reached when any step above throws, for example Currency.getInstance on an unknown
            // code, Instant.parse on a bad updatedAt, or the !! on an unparseable
            // initialExchangeRate. The caller then gets null rather than a partly filled Contract.
            return null
        }
    }

}
