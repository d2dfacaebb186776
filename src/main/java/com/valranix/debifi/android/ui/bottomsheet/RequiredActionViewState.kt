/*
 * Four singleton states a required-action view moves through: initial, awaiting confirmation,
 * success and error.
 */
package com.valranix.debifi.android.ui.bottomsheet

sealed class RequiredActionViewState {
    data object Initial: RequiredActionViewState()
    data object Confirm: RequiredActionViewState()
    data object Success: RequiredActionViewState()
    data object Error: RequiredActionViewState()
}
