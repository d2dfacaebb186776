package com.valranix.debifi.android.feature.action.useCase

import com.valranix.debifi.android.feature.key.data.KeySourcesRepository
import com.valranix.debifi.android.feature.key.model.KeySource
import com.valranix.debifi.android.repository.ContractsRepository
import com.valranix.debifi.android.utils.network.DataState
import javax.inject.Inject

/**
 * Returns the list of available key sources for a given [contractId].
 *
 * The contract details are fetched from the server. If the contract requires a hardware-only
 * key source, the key sources that are not hardware keys are returned disabled.
 */
class GetAvailableKeySourcesUseCase @Inject constructor(
    private val contractsRepository: ContractsRepository,
    private val keySourcesRepository: KeySourcesRepository,
) {
    suspend operator fun invoke(contractId: String): List<KeySource> {
        val allKeySources = keySourcesRepository.getKeySources()
        val contractResponse = contractsRepository.requestContractFromServer(contractId)

        // Any state other than Success leaves every key source as stored, so the hardware-only
        // restriction applies only after a successful fetch.
        val contractDetails = (contractResponse as? DataState.Success)?.data
        if (contractDetails != null && contractDetails.hardware_only_key_source) {
            // Count and order are kept; only the enabled flag of the returned copies changes.
            return allKeySources.map { keySource ->
                if (keySource.hardware) {
                    keySource
                } else {
                    // Non-hardware key sources can't be used for this contract
                    keySource.copy(
                        enabled = false,
                    )
                }
            }
        }
        return allKeySources
    }
}
