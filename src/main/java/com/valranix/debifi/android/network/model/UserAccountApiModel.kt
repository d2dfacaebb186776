/*
 * Pairs a username with a nested account whose only field is a title.
 */
package com.valranix.debifi.android.network.model

data class UserAccountApiModel(
    val username: String,
    val account: Account
) {
    data class Account(
        val title: String
    )
}
