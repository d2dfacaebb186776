package com.valranix.debifi.android.feature.contract.usecase

import com.valranix.debifi.android.feature.contract.data.ContractRepository
import com.valranix.debifi.android.feature.contract.model.Contract
import javax.inject.Inject

/**
 * Use case for fetching a specific contract.
 *
 * This class serves as a domain layer abstraction over the [ContractRepository].
 */
class GetContractUseCase @Inject constructor(
    private val contractRepository: ContractRepository
) {
    /**
     * Executes the use case to fetch a contract by its ID.
     *
     * @param id The ID of the contract to fetch.
     * @return The [Contract] returned by the repository.
     */
    suspend operator fun invoke(id: String): Contract? {
        // No validation or error handling here: the id goes straight through and any repository
        // exception propagates.
        return contractRepository.getContract(id)
    }
}
