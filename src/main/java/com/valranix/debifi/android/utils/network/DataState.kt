package com.valranix.debifi.android.utils.network

/**
 * Result of a repository call: the decoded reply, or the exception that stopped it.
 */
sealed class DataState<out T> {
    data class Success<out T>(val data: T) : DataState<T>()

    data class Error(val error: Exception) : DataState<Nothing>()
}
