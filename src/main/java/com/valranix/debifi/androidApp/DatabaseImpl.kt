/*
 * Implements the app's Database on an SqlDriver, exposing the contractDbModel and
 * serverNotification query objects and a schema at version 9. create builds a new database by
 * replaying every schema step in order, so it ends in the same shape a migrated one reaches.
 * migrate upgrades an existing database by running the numbered steps of migrateInternal between
 * the old and new versions, pausing after chosen versions to run caller callbacks. Each statement
 * is awaited before the next one is issued, so steps never overlap.
 */
package com.valranix.debifi.androidApp

import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.valranix.debifi.Database
import com.valranix.debifi.db.ContractDbModelQueries
import com.valranix.debifi.db.ServerNotificationQueries
import kotlin.reflect.KClass

/**
 * Lets callers reach the schema and build an instance through Database::class, while DatabaseImpl
 * itself stays internal to the module.
 */
public val KClass<Database>.schema: SqlSchema<QueryResult.AsyncValue<Unit>>
  get() = DatabaseImpl.Schema

public fun KClass<Database>.newInstance(driver: SqlDriver): Database =
    DatabaseImpl(driver)

internal class DatabaseImpl(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver), Database {
  // Both query objects share this driver, so their statements and table change listeners go
  // through the same driver.
  override val contractDbModelQueries: ContractDbModelQueries = ContractDbModelQueries(driver)

  override val serverNotificationQueries: ServerNotificationQueries = ServerNotificationQueries(driver)

  public object Schema : SqlSchema<QueryResult.AsyncValue<Unit>> {
    // Version 9 matches the last step in migrateInternal, which takes a database from 8 to 9.
    // Adding a step means raising this number to the new top version.
    override val version: Long
      get() = 9

    // Runs the statements of steps 1 through 8 in the same order. So contract and notification are
    // created, altered and indexed, then dropped below, leaving contractDbModel and an extended
    // serverNotification. The DELETE statements of steps 5 and 8 do not appear here; a newly
    // created database has no rows for them to clear.
    override fun create(driver: SqlDriver): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS contract (
            |  id TEXT PRIMARY KEY NOT NULL,
            |  created_at INTEGER NOT NULL,
            |  state TEXT NOT NULL,
            |  amount TEXT NOT NULL,
            |  currency TEXT NOT NULL,
            |  ltv_percent INTEGER NOT NULL,
            |  period_in_month INTEGER NOT NULL,
            |  you_provided_public_key INTEGER NOT NULL,
            |  you_confirmed INTEGER NOT NULL,
            |  counterparty_confirmed INTEGER NOT NULL,
            |  your_derivation_index INTEGER NOT NULL
            |)
            """.trimMargin(), 0).await()
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS notification (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  type TEXT NOT NULL,
            |  created_at INTEGER NOT NULL,
            |  type_action_required INTEGER NOT NULL,
            |  contract_id TEXT,
            |  contract_currency TEXT,
            |  required_action_handled INTEGER NOT NULL
            |)
            """.trimMargin(), 0).await()
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS serverNotification (
            |  id TEXT PRIMARY KEY NOT NULL,
            |  event TEXT NOT NULL,
            |  payload TEXT NOT NULL,
            |  created_at TEXT NOT NULL
            |)
            """.trimMargin(), 0).await()
        driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_created_at ON contract(created_at)", 0).await()
        // Unlike the CREATE statements, ADD COLUMN has no IF NOT EXISTS guard. Running create on a
        // database that already has these columns fails in SQLite with a duplicate column error.
        driver.execute(null, "ALTER TABLE contract ADD COLUMN current_ltv_percent REAL", 0).await()
        driver.execute(null, "ALTER TABLE contract ADD COLUMN has_release_btc_address INTEGER", 0).await()
        driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_id ON notification(id)", 0).await()
        driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_type ON notification(type)", 0).await()
        driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_type_action_required ON notification(type_action_required)", 0).await()
        driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_contract_id ON notification(contract_id)", 0).await()
        driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_required_action_handled ON notification(required_action_handled)", 0).await()
        driver.execute(null, "ALTER TABLE contract ADD COLUMN role TEXT", 0).await()
        driver.execute(null, "ALTER TABLE contract ADD COLUMN identity_kind TEXT", 0).await()
        // contractDbModel keeps each contract as one JSON text value under its id, and its updated
        // column orders selectAll newest first. The per-column contract table is dropped a few
        // lines below.
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS contractDbModel (
            |  id TEXT PRIMARY KEY NOT NULL,
            |  json TEXT NOT NULL,
            |  updated INTEGER NOT NULL
            |)
            """.trimMargin(), 0).await()
        driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_contract_updated ON contractDbModel(updated)", 0).await()
        driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_serverNotification_event ON serverNotification(event)", 0).await()
        driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_serverNotification_created_at ON serverNotification(created_at)", 0).await()
        // In SQLite, dropping a table also drops its indexes, so idx_created_at and the five
        // notification indexes made above go with these tables.
        driver.execute(null, "DROP TABLE IF EXISTS contract", 0).await()
        driver.execute(null, "DROP TABLE IF EXISTS notification", 0).await()
        // These columns are nullable and have no default, so any row present before these
        // statements holds null in them.
        driver.execute(null, "ALTER TABLE serverNotification ADD COLUMN title TEXT", 0).await()
        driver.execute(null, "ALTER TABLE serverNotification ADD COLUMN body TEXT", 0).await()
        driver.execute(null, "ALTER TABLE serverNotification ADD COLUMN contract_id TEXT", 0).await()
        driver.execute(null, "ALTER TABLE serverNotification ADD COLUMN is_read INTEGER", 0).await()
        driver.execute(null, "ALTER TABLE serverNotification ADD COLUMN can_open INTEGER", 0).await()
    }

    // Example: oldVersion 3, newVersion 9, callbacks after versions 2 and 5. The filter drops 2,
    // which is below 3, and keeps 5. migrateInternal(3, 6) runs steps 3 to 5, then the callback
    // runs, then migrateInternal(6, 9) runs steps 6 to 8. A callback at or above newVersion never
    // runs.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
        // Migrate up to each callback's version in order, running the callback in between.
        var lastVersion = oldVersion
        callbacks.filter { oldVersion <= it.afterVersion && it.afterVersion < newVersion }
                .sortedBy { it.afterVersion }
                .forEach { callback ->
                    migrateInternal(driver, lastVersion, callback.afterVersion + 1L).await()
                    callback.block(driver)
                    lastVersion = callback.afterVersion + 1L
                }
        // Covers the steps after the last callback, or all steps when no callback falls in range.
        // It is skipped when a callback already brought the database to newVersion: with
        // newVersion 9 and a callback at 8, lastVersion ends at 9.
        if (lastVersion < newVersion) {
          migrateInternal(driver, lastVersion, newVersion).await()
        }
    }

    // Each block applies the step from version k to k + 1 and runs only when oldVersion <= k <
    // newVersion. So migrateInternal(4, 6) runs steps 4 and 5 and nothing else, and equal bounds
    // run nothing. Blocks are ordered by k, so steps apply in ascending order.
    private fun migrateInternal(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
    ): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
        if (oldVersion <= 1L && 1L < newVersion) {
          driver.execute(null, """
              |CREATE TABLE IF NOT EXISTS contract (
              |  id TEXT PRIMARY KEY NOT NULL,
              |  created_at INTEGER NOT NULL,
              |  state TEXT NOT NULL,
              |  amount TEXT NOT NULL,
              |  currency TEXT NOT NULL,
              |  ltv_percent INTEGER NOT NULL,
              |  period_in_month INTEGER NOT NULL,
              |  you_provided_public_key INTEGER NOT NULL,
              |  you_confirmed INTEGER NOT NULL,
              |  counterparty_confirmed INTEGER NOT NULL,
              |  your_derivation_index INTEGER NOT NULL
              |)
              """.trimMargin(), 0).await()
          driver.execute(null, """
              |CREATE TABLE IF NOT EXISTS notification (
              |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
              |  type TEXT NOT NULL,
              |  created_at INTEGER NOT NULL,
              |  type_action_required INTEGER NOT NULL,
              |  contract_id TEXT,
              |  contract_currency TEXT,
              |  required_action_handled INTEGER NOT NULL
              |)
              """.trimMargin(), 0).await()
          driver.execute(null, """
              |CREATE TABLE IF NOT EXISTS serverNotification (
              |  id TEXT PRIMARY KEY NOT NULL,
              |  event TEXT NOT NULL,
              |  payload TEXT NOT NULL,
              |  created_at TEXT NOT NULL
              |)
              """.trimMargin(), 0).await()
        }
        if (oldVersion <= 2L && 2L < newVersion) {
          driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_created_at ON contract(created_at)", 0).await()
          driver.execute(null, "ALTER TABLE contract ADD COLUMN current_ltv_percent REAL", 0).await()
        }
        if (oldVersion <= 3L && 3L < newVersion) {
          driver.execute(null, "ALTER TABLE contract ADD COLUMN has_release_btc_address INTEGER", 0).await()
        }
        if (oldVersion <= 4L && 4L < newVersion) {
          driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_id ON notification(id)", 0).await()
          driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_type ON notification(type)", 0).await()
          driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_type_action_required ON notification(type_action_required)", 0).await()
          driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_contract_id ON notification(contract_id)", 0).await()
          driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_required_action_handled ON notification(required_action_handled)", 0).await()
        }
        // Step 5 empties all three tables but keeps their structure, so later steps start with no
        // old rows.
        if (oldVersion <= 5L && 5L < newVersion) {
          driver.execute(null, "DELETE FROM serverNotification", 0).await()
          driver.execute(null, "DELETE FROM notification", 0).await()
          driver.execute(null, "DELETE FROM contract", 0).await()
        }
        if (oldVersion <= 6L && 6L < newVersion) {
          driver.execute(null, "ALTER TABLE contract ADD COLUMN role TEXT", 0).await()
        }
        if (oldVersion <= 7L && 7L < newVersion) {
          driver.execute(null, "ALTER TABLE contract ADD COLUMN identity_kind TEXT", 0).await()
        }
        // Step 8 creates contractDbModel, indexes serverNotification and drops contract and
        // notification. It then clears serverNotification before adding five nullable columns, so
        // no earlier row is left with null in them.
        if (oldVersion <= 8L && 8L < newVersion) {
          driver.execute(null, """
              |CREATE TABLE IF NOT EXISTS contractDbModel (
              |  id TEXT PRIMARY KEY NOT NULL,
              |  json TEXT NOT NULL,
              |  updated INTEGER NOT NULL
              |)
              """.trimMargin(), 0).await()
          driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_contract_updated ON contractDbModel(updated)", 0).await()
          driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_serverNotification_event ON serverNotification(event)", 0).await()
          driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_serverNotification_created_at ON serverNotification(created_at)", 0).await()
          driver.execute(null, "DROP TABLE IF EXISTS contract", 0).await()
          driver.execute(null, "DROP TABLE IF EXISTS notification", 0).await()
          driver.execute(null, "DELETE FROM serverNotification", 0).await()
          driver.execute(null, "ALTER TABLE serverNotification ADD COLUMN title TEXT", 0).await()
          driver.execute(null, "ALTER TABLE serverNotification ADD COLUMN body TEXT", 0).await()
          driver.execute(null, "ALTER TABLE serverNotification ADD COLUMN contract_id TEXT", 0).await()
          driver.execute(null, "ALTER TABLE serverNotification ADD COLUMN is_read INTEGER", 0).await()
          driver.execute(null, "ALTER TABLE serverNotification ADD COLUMN can_open INTEGER", 0).await()
        }
    }
  }
}
