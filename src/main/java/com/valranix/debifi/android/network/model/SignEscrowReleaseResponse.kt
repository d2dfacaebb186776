/*
 * Wraps a single mutable status string, the only field this response carries.
 */
package com.valranix.debifi.android.network.model

data class SignEscrowReleaseResponse (
    var status : String
)
