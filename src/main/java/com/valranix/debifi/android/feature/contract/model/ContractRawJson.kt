package com.valranix.debifi.android.feature.contract.model

import kotlin.jvm.JvmInline

/**
 * Wraps a raw JSON payload of a contract.
 */
@JvmInline
value class ContractRawJson(val value: String)
