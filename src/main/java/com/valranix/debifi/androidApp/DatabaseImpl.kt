package com.valranix.debifi.androidApp

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.valranix.debifi.Database

import kotlin.Unit
import kotlin.reflect.KClass

public actual val KClass<Database>.schema: SqlSchema<QueryResult.AsyncValue<Unit>>
  get() = DatabaseImpl.Schema

public actual fun KClass<Database>.newInstance(driver: SqlDriver): Database =
    DatabaseImpl(driver)
