/*
 * Describes an error body decoded with kotlinx.serialization. Snake_case JSON keys map onto the
 * camelCase properties, and validationErrors is null when the key is absent.
 */
package com.valranix.debifi.android.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ValidationErrorResponse(
    val status: String,
    @SerialName("error_code") val errorCode: String,
    @SerialName("validation_errors") val validationErrors: ValidationErrors? = null,
)
