package com.valranix.debifi.android.feature.contract.model

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * Strongly typed contract identifier.
 */
@Serializable
@JvmInline
value class ContractId(val value: String)
