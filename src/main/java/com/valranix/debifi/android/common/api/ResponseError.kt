/*
 * Sealed exception types for failed responses: BackendError keeps the backend's code beside its
 * message, while GenericError keeps only a message.
 */
package com.valranix.debifi.android.common.api

sealed class ResponseError(message: String?) : RuntimeException(message) {

    class BackendError(val code: String, message: String) : ResponseError(message) {
        override fun toString(): String = "BackendError(code='$code', message='$message')"
    }

    class GenericError(message: String?) : ResponseError(message)
}
