/*
 * Holds an account's capabilities as a non-null list of strings.
 */
package com.valranix.debifi.android.network.model

data class AccountModel constructor(
    val capabilities: List<String>
)
