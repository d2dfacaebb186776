/*
 * UI state where Success carries data, and Loading and Error carry none.
 */
package com.valranix.debifi.android.utils

sealed class UiObjectState<out T> {
    data class Success<T>(val data: T) : UiObjectState<T>()
    object Loading : UiObjectState<Nothing>()
    object Error : UiObjectState<Nothing>()
}
