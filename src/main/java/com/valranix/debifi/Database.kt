/*
 * Declares the SQLDelight database as a suspending transacter that exposes contract and
 * server-notification queries. The companion's Schema and invoke delegate to generated schema and
 * newInstance extensions on Database::class, so instances are built as Database(driver) and schema
 * operations return async results.
 */
package com.valranix.debifi

import app.cash.sqldelight.SuspendingTransacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.valranix.debifi.androidApp.newInstance
import com.valranix.debifi.androidApp.schema
import com.valranix.debifi.db.ContractDbModelQueries
import com.valranix.debifi.db.ServerNotificationQueries

/**
 * Database interface for SQLDelight
 */
interface Database : SuspendingTransacter {
    val contractDbModelQueries: ContractDbModelQueries
    val serverNotificationQueries: ServerNotificationQueries
    
    companion object {
        val Schema: SqlSchema<QueryResult.AsyncValue<Unit>>
            get() = Database::class.schema
        operator fun invoke(driver: SqlDriver): Database = Database::class.newInstance(driver)
    }
}
