/*
 * One contractDbModel row: id key, JSON text and updated ordering value.
 */
package com.valranix.debifi.db

data class ContractDbModel (
    val id: String,
    val json: String,
    val updated: Long
)
