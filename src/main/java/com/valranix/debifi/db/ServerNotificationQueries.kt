/*
 * Wraps SQL statements on the serverNotification table for a SqlDriver and exposes them as
 * reactive reads and suspending writes. Each read returns a Query whose listeners the driver
 * registers under the "serverNotification" key, and whose rows pass through a mapper, either one
 * the caller supplies or the ServerNotification constructor. Each write runs its statement, awaits
 * the driver's result, then calls notifyQueries with that same key, so every live read listening
 * on the table is told to re-run. Column order 0–8 is fixed by the SELECT lists and must match the
 * mapper parameters.
 */
package com.valranix.debifi.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class ServerNotificationQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  /**
   * Columns 0–3 are read with !!, so a NULL id, event, payload or created_at throws here, while
   * columns 4–8 reach the mapper as nullable values.
   */
  public fun <T : Any> selectAll(
    limit: Long,
    offset: Long,
    mapper: (
      id: String,
      event: String,
      payload: String,
      created_at: String,
      title: String?,
      body: String?,
      contract_id: String?,
      is_read: Long?,
      can_open: Long?,
    ) -> T,
  ): Query<T> = SelectAllQuery(limit, offset) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getLong(8)
    )
  }

  /**
   * Fills a ServerNotification from the nine columns in SELECT order, so a new column needs
   * changes to the SQL, both mapper signatures and this constructor call.
   */
  public fun selectAll(limit: Long, offset: Long): Query<ServerNotification> = selectAll(limit, offset) { id, event, payload, created_at, title, body, contract_id, is_read, can_open ->
    ServerNotification(
      id,
      event,
      payload,
      created_at,
      title,
      body,
      contract_id,
      is_read,
      can_open
    )
  }

  /**
   * Returns a single count, 0 when no row has this id, which lets callers test for presence
   * without loading the row.
   */
  public fun countById(id: String): Query<Long> = CountByIdQuery(id) { cursor ->
    cursor.getLong(0)!!
  }

  public fun count(): Query<Long> = Query(-1_542_831_304, arrayOf("serverNotification"),
      driver, "serverNotification.sq", "count", """
  |SELECT COUNT(*)
  |FROM serverNotification
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Yields no row when the table is empty, so callers should read it with an "or null" style
   * accessor rather than one that expects exactly one result.
   */
  public fun lastId(): Query<String> = Query(-338_452_152, arrayOf("serverNotification"), driver,
      "serverNotification.sq", "lastId", """
  |SELECT id
  |FROM serverNotification
  |ORDER BY created_at DESC
  |LIMIT 1
  """.trimMargin()) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * In SQL, `is_read != 1` is NULL rather than true when is_read is NULL, so rows with a NULL
   * is_read never qualify. Only rows holding a non-NULL value other than 1 are considered, and the
   * oldest by created_at wins.
   */
  public fun firstUnreadId(): Query<String> = Query(-148_468_445, arrayOf("serverNotification"),
      driver, "serverNotification.sq", "firstUnreadId", """
  |SELECT id
  |FROM serverNotification
  |WHERE is_read != 1
  |ORDER BY created_at ASC
  |LIMIT 1
  """.trimMargin()) { cursor ->
    cursor.getString(0)!!
  }

  public fun <T : Any> selectLatestByType(event: String, mapper: (
      id: String,
      event: String,
      payload: String,
      created_at: String,
      title: String?,
      body: String?,
      contract_id: String?,
      is_read: Long?,
      can_open: Long?,
    ) -> T): Query<T> = SelectLatestByTypeQuery(event) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getLong(8)
    )
  }

  /**
   * The second lambda parameter is named event_ because the outer parameter is already called
   * event.
   */
  public fun selectLatestByType(event: String): Query<ServerNotification> = selectLatestByType(event) { id, event_, payload, created_at, title, body, contract_id, is_read, can_open ->
    ServerNotification(
      id,
      event_,
      payload,
      created_at,
      title,
      body,
      contract_id,
      is_read,
      can_open
    )
  }

  public fun <T : Any> queryById(id: String, mapper: (
      id: String,
      event: String,
      payload: String,
      created_at: String,
      title: String?,
      body: String?,
      contract_id: String?,
      is_read: Long?,
      can_open: Long?,
    ) -> T): Query<T> = QueryByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getLong(8)
    )
  }

  /**
   * The first lambda parameter is named id_ to avoid clashing with the id argument.
   */
  public fun queryById(id: String): Query<ServerNotification> = queryById(id) { id_, event, payload, created_at, title, body, contract_id, is_read, can_open ->
    ServerNotification(
      id_,
      event,
      payload,
      created_at,
      title,
      body,
      contract_id,
      is_read,
      can_open
    )
  }

  /**
   * Because of INSERT OR REPLACE, a row that clashes on a unique constraint is deleted and this
   * one inserted, so repeating an id overwrites the stored notification instead of failing.
   */
  public suspend fun insertNotification(
    id: String,
    event: String,
    payload: String,
    created_at: String,
    title: String?,
    body: String?,
    contract_id: String?,
    is_read: Long?,
    can_open: Long?,
  ): Unit {
    driver.execute(206_498_491, """
    |INSERT OR REPLACE
    |INTO serverNotification(id, event, payload, created_at, title, body, contract_id, is_read, can_open)
    |VALUES(?,?,?,?, ?, ?, ?, ?, ?)
    """.trimMargin(), 9) {
          // Bind slots 0–8 follow the column list in the INSERT, and the statement declares 9
          // parameters, so the order here must match that list exactly.
          bindString(0, id)
    bindString(1, event)
    bindString(2, payload)
    bindString(3, created_at)
    bindString(4, title)
    bindString(5, body)
    bindString(6, contract_id)
    bindLong(7, is_read)
    bindLong(8, can_open)
    }.await()
    // Listeners are notified only after await() returns, so any re-run query sees the new row.
    notifyQueries(206_498_491) { emit ->
      emit("serverNotification")
    }
  }

  public suspend fun deleteAll(): Unit {
    // Clears every row and then wakes all listeners, so paged lists and counts drop to empty.
    driver.execute(-595_997_281, """DELETE FROM serverNotification""", 0).await()
    notifyQueries(-595_997_281) { emit ->
      emit("serverNotification")
    }
  }

  /**
   * For each non-NULL contract_id, the inner query uses SQLite's bare-column-with-MAX rule to pick
   * the id of the newest row among events outside the first list. Every other contract_ row, apart
   * from the two outer exclusions, gets is_read = 1 and can_open = 0. Example: contract C has X
   * (contract_funded, t1), Y (contract_funded, t2) and Z (contract_new_transaction, t3). Y is
   * kept, while X and Z are disabled, because Z's event is skipped when picking the newest. In
   * LIKE, the _ matches any single character.
   */
  public suspend fun disableOldNotificationsPerContract(): Unit {
    driver.execute(-1_624_656_131, """
    |UPDATE serverNotification
    |SET is_read = 1,
    |    can_open = 0
    |WHERE id NOT IN
    |    (SELECT id
    |     FROM
    |       (SELECT id,
    |               MAX(created_at) AS latest
    |        FROM serverNotification
    |        WHERE contract_id IS NOT NULL
    |          AND event NOT IN('contract_escrow_release_address_provided',
    |                           'contract_new_chat_message',
    |                           'contract_repayment_transactions_confirmed',
    |                           'contract_lender_escrow_confirmed',
    |                           'contract_borrower_escrow_confirmed',
    |                           'contract_new_transaction',
    |                           'contract_payment_transactions_created',
    |                           'contract_payment_transactions_confirmed')
    |        GROUP BY contract_id))
    |  AND event LIKE 'contract_%' AND event NOT IN('contract_repayment_transactions_created', 'contract_new_chat_message')
    """.trimMargin(), 0).await()
    notifyQueries(-1_624_656_131) { emit ->
      emit("serverNotification")
    }
  }

  /**
   * The CTE picks the single newest login confirmation. The DELETE then removes every other row
   * with that event, so at most one remains. With none present, nothing is deleted.
   */
  public suspend fun keepOnlyLastConfirmLoginNotification(): Unit {
    driver.execute(189_831_922, """
    |WITH latestConfirmation AS (
    |        SELECT
    |            id
    |        FROM
    |            serverNotification
    |        WHERE
    |            event = 'login_confirmation_request_created'
    |        ORDER BY
    |            created_at DESC
    |        LIMIT 1
    |    ) DELETE FROM serverNotification
    |    WHERE event = 'login_confirmation_request_created'
    |        AND id NOT IN(
    |            SELECT id FROM latestConfirmation)
    """.trimMargin(), 0).await()
    notifyQueries(189_831_922) { emit ->
      emit("serverNotification")
    }
  }

  public suspend fun deleteLoginNotification(): Unit {
    // Unlike keepOnlyLastConfirmLoginNotification, this removes every login confirmation row,
    // including the newest.
    driver.execute(1_079_604_850, """
    |DELETE FROM serverNotification
    |WHERE event = 'login_confirmation_request_created'
    """.trimMargin(), 0).await()
    notifyQueries(1_079_604_850) { emit ->
      emit("serverNotification")
    }
  }

  /**
   * Each inner query class binds its parameters when execute runs, not when it is built, so
   * re-running after a table change reuses the same arguments against fresh data.
   */
  private inner class CountByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registering under the table name is what lets notifyQueries("serverNotification") in the
     * write methods reach this query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("serverNotification", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("serverNotification", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_113_962_282, """
    |SELECT COUNT(*)
    |FROM serverNotification
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, id)
    }

    override fun toString(): String = "serverNotification.sq:countById"
  }

  /**
   * Pages are ordered newest first. For example, limit 20 with offset 40 returns the 41st through
   * 60th newest rows.
   */
  private inner class SelectAllQuery<out T : Any>(
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("serverNotification", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("serverNotification", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_953_263_442, """
    |SELECT serverNotification.id, serverNotification.event, serverNotification.payload, serverNotification.created_at, serverNotification.title, serverNotification.body, serverNotification.contract_id, serverNotification.is_read, serverNotification.can_open
    |FROM serverNotification
    |ORDER BY created_at DESC
    |LIMIT ?
    |OFFSET ?
    """.trimMargin(), mapper, 2) {
      // Slot 0 feeds LIMIT and slot 1 feeds OFFSET, matching the placeholder order in the SQL.
      bindLong(0, limit)
      bindLong(1, offset)
    }

    override fun toString(): String = "serverNotification.sq:selectAll"
  }

  /**
   * If several rows share an event, only the one with the largest created_at comes back. No
   * matching row gives an empty result.
   */
  private inner class SelectLatestByTypeQuery<out T : Any>(
    public val event: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("serverNotification", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("serverNotification", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_298_009_643, """
    |SELECT serverNotification.id, serverNotification.event, serverNotification.payload, serverNotification.created_at, serverNotification.title, serverNotification.body, serverNotification.contract_id, serverNotification.is_read, serverNotification.can_open
    |FROM serverNotification
    |WHERE event = ?
    |ORDER BY created_at DESC
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, event)
    }

    override fun toString(): String = "serverNotification.sq:selectLatestByType"
  }

  private inner class QueryByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("serverNotification", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("serverNotification", listener = listener)
    }

    /**
     * Filters on id alone with no LIMIT, so if id is not unique in the table, several rows can be
     * returned.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-2_044_659_101, """
    |SELECT serverNotification.id, serverNotification.event, serverNotification.payload, serverNotification.created_at, serverNotification.title, serverNotification.body, serverNotification.contract_id, serverNotification.is_read, serverNotification.can_open
    |FROM serverNotification
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, id)
    }

    override fun toString(): String = "serverNotification.sq:queryById"
  }
}
