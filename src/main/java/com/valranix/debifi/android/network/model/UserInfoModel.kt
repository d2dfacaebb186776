/*
 * Carries a username and email, plus an account and user kind that may be null.
 */
package com.valranix.debifi.android.network.model

data class UserInfoModel(
    val username: String,
    val email: String,
    val account: AccountModel?,
    val userKind: String?
)
