/*
 * Checks that UserArgentInterceptor adds the stored device id to the User-Agent header only after
 * its read of that id on the given scope has run. A second interceptor answers each call itself
 * and copies the outgoing User-Agent into a Sent-Agent response header, so no network is used. The
 * first request is sent while the scope is blocked; once it is released, requests repeat every 50
 * ms for up to 5 seconds until the header ends with " device-1".
 */
package com.valranix.debifi.android.network

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valranix.debifi.android.di.DataStoreModule
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.utils.FakeAndroidKeyStore
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class UserArgentInterceptorTest {
    @Test
    fun requestsAfterTheStoredDeviceIdIsReadCarryIt() {
        // Installed before the encrypted preferences are built, since they need a keystore.
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val saved = SavedDataRepository(
            DataStoreModule.providePreferencesDataStore(context), DataStoreModule.provideEncryptedPreferences(context)
        )
        // The id is stored before the interceptor exists, so only the blocked scope keeps it from
        // being read.
        runBlocking { saved.saveDeviceUuid("device-1") }
        // The app scope's one thread is held, so the interceptor's read of the id waits behind it.
        val gate = CountDownLatch(1)
        val scope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())
        // Holds the executor's only thread until the latch opens.
        scope.launch { gate.await() }
        // OkHttp runs application interceptors in the order they are added, so the answering
        // interceptor sees the request after UserArgentInterceptor has set its header.
        val client = OkHttpClient.Builder().addInterceptor(UserArgentInterceptor(saved, scope)).addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .header("Sent-Agent", chain.request().header("User-Agent")!!).body("".toResponseBody()).build()
        }.build()
        val agentSent = { client.newCall(Request.Builder().url("https://localhost/").build()).execute().header("Sent-Agent")!! }

        // Sent while the scope is still blocked, so it must lack the id.
        val first = agentSent()
        gate.countDown()
        val deadline = System.currentTimeMillis() + 5000
        var later = agentSent()
        while (!later.endsWith(" device-1") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            later = agentSent()
        }

        // The first header must lack the id and the later one must carry it; a timeout leaves
        // later without the id and fails here.
        assertEquals(listOf(false, true), listOf(first, later).map { it.endsWith(" device-1") })
    }
}
