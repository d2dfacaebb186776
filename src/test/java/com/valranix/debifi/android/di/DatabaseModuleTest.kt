/*
 * Builds the database through DatabaseModule's two generated factory methods, the driver first and
 * then the database on top of it. It then checks that a contract row and a notification row,
 * written through the generated queries, read back with the same fields and that the notification
 * count is one.
 */
package com.valranix.debifi.android.di

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DatabaseModuleTest {

    @Test
    fun appSchemaCreatesTheTablesTheQueriesUse() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The driver must exist before the database, because the database factory takes it as its
        // only argument.
        val driver = DatabaseModule_ProvideAndroidDriverFactory.provideAndroidDriver(context)
        val db = DatabaseModule_ProvideSQLDelightDatabaseFactory.provideSQLDelightDatabase(driver)

        db.contractDbModelQueries.insert("c1", "{}", 5)
        db.serverNotificationQueries.insertNotification(
            "n1", "contract_created", "{}", "2026-01-01T00:00:00Z", "Title", "Body", "c1", 0, 1
        )

        assertEquals("{}", db.contractDbModelQueries.selectById("c1").executeAsOne().json)
        val row = db.serverNotificationQueries.queryById("n1").executeAsOne()
        assertEquals(listOf("Title", "Body", "c1"), listOf(row.title, row.body, row.contract_id))
        // The count is compared with 1L, not 1, because assertEquals on boxed values fails when an
        // Int is compared with the Long this count query yields.
        assertEquals(1L, db.serverNotificationQueries.count().executeAsOne())
    }
}
