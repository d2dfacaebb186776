/*
 * Turns a DataState.Error into a thrown ResponseError: throwIfError does nothing for Success and
 * otherwise hands the wrapped exception to responseError, which reads an HTTP error body for a
 * backend code.
 */
package com.valranix.debifi.android.common.api

import com.valranix.debifi.android.utils.BackendErrorMappings
import com.valranix.debifi.android.utils.network.DataState
import org.json.JSONObject
import retrofit2.HttpException

// Throws either BackendError or GenericError when this is a DataState.Error
fun DataState<*>.throwIfError() = when (this) {
    is DataState.Success -> Unit
    is DataState.Error -> throw (responseError(error))
}

private fun responseError(e: Exception): Exception {
    return when (e) {
        // Maps the backend's error_code to a message; falls back to GenericError
        is HttpException -> {
            // A 404 returns at once, so its error body is never read.
            if (e.code() == 404) return ResponseError.GenericError("Resource not found")

            try {
                val body = e.response()?.errorBody()?.string()
                // A null or blank body, malformed JSON, or a missing or blank error_code each
                // throw here and end in the GenericError catch below.
                require(!body.isNullOrBlank())
                val errorCode = JSONObject(body).getString("error_code")
                require(errorCode.isNotBlank())
                val errorString =
                    BackendErrorMappings.getOrDefault(errorCode, "") as String
                ResponseError.BackendError(errorCode, errorString)
            } catch (ignored: Exception) {
                ResponseError.GenericError(e.message)
            }
        }

        else -> // General Exception
            ResponseError.GenericError(e.message)
    }
}
