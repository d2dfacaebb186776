package com.valranix.debifi.android.feature.contract.usecase

import com.valranix.debifi.android.feature.contract.data.ContractRepository
import com.valranix.debifi.android.feature.contract.model.ContractDetails
import javax.inject.Inject

/**
 * Passes the id unchanged to the repository; nothing is validated or caught, so repository errors
 * reach the caller.
 */
class GetContractDetailsUseCase @Inject constructor(
    private val contractRepository: ContractRepository
) {
    /**
     * Fetches the details of a specific contract by its ID.
     *
     * @param id The ID of the contract to fetch details for.
     * @return A [ContractDetails] object containing the contract's details.
     */
    suspend operator fun invoke(id: String): ContractDetails? {
        return contractRepository.getContractDetails(id)
    }
}
