package com.valranix.debifi.android.feature.contract.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ContractJsonModel(
    val value: String,
) {
    /**
     * Missing "account" or "title" keys decode as null; "username" and "email" are required.
     */
    @Serializable
    data class UserAccount(
        val username: String,
        val account: Account? = null,
        val email: String,
    ) {
        @Serializable
        data class Account(
            val title: String? = null,
        )
    }
}
