/*
 * Reads and writes contractDbModel rows through an SqlDriver. Both selects read id, json and
 * updated by position and pass them to a caller mapper, which is ContractDbModel by default.
 * selectAll lists the newest updated value first, and selectById matches one id. insert and
 * deleteAll notify listeners under the "contractDbModel" key after their statement completes, so
 * queries watching that table run again.
 */
package com.valranix.debifi.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class ContractDbModelQueries(
      driver: SqlDriver
    ) : SuspendingTransacterImpl(driver){

  /**
   * The non-null assertions hold because all three columns are NOT NULL in the schema. Positions 0
   * to 2 follow the SELECT column order.
   */
  fun <T : Any>  selectAll(mapper: (id: String, json: String, updated: Long) -> T)  = Query(-738622119, arrayOf("contractDbModel"), driver, "contractDbModel.sq", "selectAll",
      "SELECT contractDbModel.id, contractDbModel.json, contractDbModel.updated\nFROM contractDbModel\nORDER BY updated DESC")
  {
    cursor ->

    mapper(
       cursor.getString(0)!!,
       cursor.getString(1)!!,
       cursor.getLong(2)!!
    )

  }


  fun selectAll() = selectAll(::ContractDbModel)

  /**
   * id is the table's primary key, so this query yields one row or none.
   */
  fun <T : Any>  selectById(id: String, mapper: (id: String, json: String, updated: Long) -> T): Query<T>  = SelectByIdQuery(id)
  {
    cursor ->

    mapper(
       cursor.getString(0)!!,
       cursor.getString(1)!!,
       cursor.getLong(2)!!
    )

  }

  fun selectById(id: String) = selectById(id, ::ContractDbModel)

  suspend fun insert(
    id: String,
    json: String,
    updated: Long
  ) {
    // INSERT OR REPLACE makes this an upsert: inserting an existing id replaces its json and
    // updated values instead of failing on the primary key.
    driver.execute(-1271703323, """
    |INSERT OR REPLACE
    |INTO contractDbModel(
    |    id,
    |    json,
    |    updated
    |)
    |VALUES(?,?,?)
    """.trimMargin(), 3) {

        bindString(0, id)
        bindString(1, json)
        bindLong(2, updated)

    }.await()

    notifyQueries(-1271703323) { emit ->
      emit("contractDbModel")
    }
  }

  suspend fun deleteAll() {
    driver.execute(618644042, """DELETE FROM contractDbModel""", 0).await()

    notifyQueries(618644042) { emit ->
      emit("contractDbModel")
    }
  }

  /**
   * Holds the id so that each execution binds it again. It listens on the contractDbModel key, so
   * insert and deleteAll make it run again.
   */
  private inner class SelectByIdQuery<out T : Any>(
        public val id: String,
      mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {

    override fun addListener(listener: Listener) {
     driver.addListener("contractDbModel", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("contractDbModel", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) ->
      QueryResult<R>): QueryResult<R> = driver.executeQuery(
        -1422407910,
      """
            |SELECT contractDbModel.id, contractDbModel.json, contractDbModel.updated
                |FROM contractDbModel
                |WHERE id = ?
            """.trimMargin(),
      mapper,
      1) {
            bindString(0, id)
          }

    override fun toString() = "contractDbModel.sq:selectById"

  }

}
