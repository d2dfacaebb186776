/*
 * Passes a contract id straight to ContractRepository.updateContract, as one injectable step.
 */
package com.valranix.debifi.android.usecase

import com.valranix.debifi.android.feature.contract.data.ContractRepository
import javax.inject.Inject

class UpdateContractUseCase @Inject constructor(
    private val contractRepository: ContractRepository,
) {
    /**
     * Suspends until the repository call returns, with no checks of its own.
     */
    suspend operator fun invoke(id: String){
        contractRepository.updateContract(id)
    }
}
