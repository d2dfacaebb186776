package com.valranix.debifi.android.feature.contract.data.model

import kotlinx.serialization.Serializable

@Serializable
class ContractJsonModel(
) {

    // The party's role in the contract.
    @Serializable
    enum class Side {
        /**
         * Serialized by constant name, so renaming changes the JSON value.
         */
        Borrower,
        Lender,
    }
}
