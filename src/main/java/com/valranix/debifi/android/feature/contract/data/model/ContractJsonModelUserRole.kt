package com.valranix.debifi.android.feature.contract.data.model

import com.valranix.debifi.android.feature.contract.model.UserRole

/**
 * Role for the signed-in user, taken from the server's `your_side`.
 */
val ContractJsonModel.userRole: UserRole
    get() = when (yourSide) {
        // There is no else branch, so every new Side value must be mapped here to compile.
        ContractJsonModel.Side.Borrower -> UserRole.Borrower
        ContractJsonModel.Side.Lender -> UserRole.Lender
    }
