/*
 * Failures for providing a public key, each holding the identified value and the user's value.
 */
package com.valranix.debifi.android.feature.action.useCase

sealed class ProvideExternalPublicKeyError : Exception("") {

	data class IncorrectAccount(val identified: Int, val entered: Int) : ProvideExternalPublicKeyError()

	data class IncorrectXfp(val identified: String, val selected: String) : ProvideExternalPublicKeyError()

}
