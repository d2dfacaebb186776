/*
 * Turns an exception from providing a key into the KeyState.Error shown on the confirm screen,
 * keeping both mismatching values for xfp and account errors.
 */
package com.valranix.debifi.android.feature.action.ui.key.confirm

import com.valranix.debifi.android.common.api.ResponseError
import com.valranix.debifi.android.feature.action.ui.key.confirm.ProvideKeyConfirmViewModel.UiState.KeyState
import com.valranix.debifi.android.feature.action.useCase.ProvideExternalPublicKeyError

/**
 * A BackendError with a null or blank message uses its code as the message instead; any other
 * exception gets a KeyError with default arguments.
 */
fun ProvideKeyConfirmViewModel.UiState.Companion.createError(e: Exception): KeyState.Error =
    when (e) {
        is ProvideExternalPublicKeyError.IncorrectXfp -> KeyState.Error.IncorrectXfp(
            identified = e.identified,
            selected = e.selected
        )

        is ProvideExternalPublicKeyError.IncorrectAccount -> KeyState.Error.IncorrectAccount(
            identified = e.identified,
            entered = e.entered
        )

        is ResponseError.GenericError -> KeyState.Error.KeyError(message = e.message)
        is ResponseError.BackendError -> KeyState.Error.KeyError(
            message = if (e.message.isNullOrBlank()) e.code else e.message
        )

        else -> KeyState.Error.KeyError()
    }
