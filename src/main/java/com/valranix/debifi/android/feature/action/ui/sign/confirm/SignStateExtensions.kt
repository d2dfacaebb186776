/*
 * Turns a failed sign request's exception into a UI error. The backend codes for a wrong code and
 * for too many attempts become TotpError values that the 2FA screen shows. Other backend errors
 * become SignError with their message, or with the code if the message is blank. Any other
 * exception gives an empty SignError.
 */
package com.valranix.debifi.android.feature.action.ui.sign.confirm

import com.valranix.debifi.android.common.api.ResponseError
import com.valranix.debifi.android.feature.action.ui.sign.confirm.SignKeyConfirmViewModel.UiState

fun SignKeyConfirmViewModel.UiState.Companion.createError(e: Exception): SignKeyConfirmViewModel.UiState.SignState.Error {
    return when (e) {
        is ResponseError.GenericError -> UiState.SignState.Error.SignError(e.message)
        is ResponseError.BackendError -> {
            when(e.code) {
                "invalid_totp_code" -> {
                    UiState.SignState.Error.TotpError.InvalidTotp
                }
                "too_many_invalid_code_attempts" -> {
                    UiState.SignState.Error.TotpError.TooManyAttempts
                }
                else -> UiState.SignState.Error.SignError(e.message.takeIf { !it.isNullOrBlank() } ?: e.code)
            }
        }
        else -> UiState.SignState.Error.SignError()
    }
}
