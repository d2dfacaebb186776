package com.valranix.debifi.android.ui.contracts

import com.valranix.debifi.android.model.ui.ContractFilters
import com.valranix.debifi.android.ui.main.FilterPaymentMethod

/**
 * Default only when all currencies are allowed and all three status flags are on. Turning any one
 * off makes it non-default.
 */
private fun ContractFilters.isDefault(): Boolean =
    paymentMethod == FilterPaymentMethod.ALL_CURRENCIES &&
        activeContracts &&
        completedContracts &&
        cancelledContracts
