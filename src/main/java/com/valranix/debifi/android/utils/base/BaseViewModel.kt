/*
 * Keeps Compose-observable error state for view models and turns a failed DataState into a
 * message. handleErrorResponse sorts the failure into a backend error code or a generic text for
 * two callbacks, and handleBasicErrors points both callbacks at errorText.
 */
package com.valranix.debifi.android.utils.base

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import com.valranix.debifi.android.utils.BackendErrorMappings
import com.valranix.debifi.android.utils.network.DataState

import org.json.JSONObject

import retrofit2.HttpException

open class BaseViewModel : ViewModel() {

    /**
     * These are Compose state, so readers recompose when they change; nothing here resets
     * hasErrors to false.
     */
    var hasErrors by mutableStateOf(false)
    var errorText by mutableStateOf("")

    fun handleBasicErrors(result: DataState.Error) {
        hasErrors = true
        // A code absent from BackendErrorMappings leaves errorText empty.
        handleErrorResponse(
            dataStateError = result,
            onBackendError = { backendError -> errorText = BackendErrorMappings.getOrDefault(backendError, "") },
            onGenericError = { genericError -> errorText = genericError }
        )
    }

    fun handleErrorResponse(
        dataStateError: DataState.Error,
        onBackendError: (String) -> Unit,
        onGenericError: (String) -> Unit
    ) {
        val error = dataStateError.error
        if (error is HttpException) {
            // A 404 is reported before the error body is read.
            if (error.code() == 404) {
                onGenericError("Resource not found")
                return
            }
            val errorBody = error.response()?.errorBody()?.string()
            if (!errorBody.isNullOrBlank()) {
                try {
                    // A body of {"error_code":"X"} passes "X" on; invalid JSON or a missing key
                    // reaches the catch, which reports the HTTP exception's message instead.
                    val jsonObject = JSONObject(errorBody)
                    val errorCode = jsonObject.getString("error_code")
                    onBackendError(errorCode ?: "")
                } catch (_: Exception) {
                    onGenericError(error.message ?: "")
                    return
                }
            } else {
                onGenericError(error.message ?: "")
                return
            }
        } else {
            onGenericError(error.message ?: "")
            return
        }
    }
}
