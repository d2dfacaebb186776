package com.valranix.debifi.android.feature.contract.data.model

import com.valranix.debifi.android.feature.contract.model.IdentityKind

/**
 * Identity kind required for this contract, or `null` when the contract has no
 * identity step. The `individual` flag picks KYC over KYB.
 */
val ContractJsonModel.identityKind: IdentityKind?
    get() = when {
        // Checked first, so the individual flag has no effect when verification is not required.
        !identityVerificationRequired -> null
        individual -> IdentityKind.KYC
        else -> IdentityKind.KYB
    }
