/*
 * Provides one SQLDelight Database over an Android SQLite driver on the file data.db; the driver
 * binding is built first and then wrapped by the database.
 */
package com.valranix.debifi.android.di

import android.content.Context
import app.cash.sqldelight.async.coroutines.synchronous
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.valranix.debifi.Database
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object DatabaseModule {
  @Provides
  @Singleton
  fun provideAndroidDriver(
    @ApplicationContext applicationContext: Context
  ): AndroidSqliteDriver {
    // synchronous() adapts the generated schema to the blocking driver; the callback uses the same
    // schema to create or upgrade the file.
    return AndroidSqliteDriver(
      schema = Database.Schema.synchronous(),
      context = applicationContext,
      name = "data.db",
      callback = AndroidSqliteDriver.Callback(Database.Schema.synchronous())
    )
  }

  @Provides
  @Singleton
  fun provideSQLDelightDatabase(driver: AndroidSqliteDriver): Database {
    // The cast passes the driver as the SqlDriver type the Database constructor takes.
    return Database(driver as SqlDriver)
  }

}
