/*
 * Writes a JSON key file into the app cache, reads it back through ReadFileUseCase and parses it
 * with ExternalKey.createFromJson, then runs CheckExternalKeyUseCase on the result twice. Both use
 * cases inside the check and CreateNewKeySource share one KeySourcesRepository, so the source
 * created between the two checks is what turns the second result from Success into XfpInUse.
 */
package com.valranix.debifi.android.feature.action.useCase

import android.net.Uri
import com.valranix.debifi.android.feature.externalKeySource.util.createFromJson
import com.valranix.debifi.android.feature.key.data.KeySourcesRepository
import com.valranix.debifi.android.feature.key.model.ExternalKey
import com.valranix.debifi.android.feature.key.model.KeyAccount
import com.valranix.debifi.android.feature.key.model.KeySource
import com.valranix.debifi.android.feature.key.model.KeyXfp
import com.valranix.debifi.android.testing.SignedInApp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckExternalKeyUseCaseTest {

    @Test
    fun airGapKeyFileParsesAndIsRefusedOnceItsFingerprintIsInUse() = runBlocking {
        val app = SignedInApp()
        val keySources = KeySourcesRepository(app.apiClientManager, app.savedData, app.scope)
        // GetKeySource and GetKeySources are built over the same repository that
        // CreateNewKeySource writes to below; separate repositories would hide the new source from
        // the second check.
        val check = CheckExternalKeyUseCase(GetKeySource(keySources), GetKeySources(keySources))
        val file = File(app.context.cacheDir, "ccxp-0F056943.json").apply {
            writeText("""{"xfp": "0F056943", "account": 0, "bip48_1": {"xpub": "xpub6E8i", "deriv": "m/48'/0'/0'/1'"}}""")
        }

        // The file is passed as a file Uri, so the same read path as a picked document is used,
        // and its content goes straight to the parser.
        val key = ExternalKey.createFromJson(ReadFileUseCase(app.context, Dispatchers.IO)(Uri.fromFile(file)))

        // Fingerprint and account are wrapped in KeyXfp and KeyAccount, so equality holds only if
        // the parser fills every field as written in the JSON.
        assertEquals(ExternalKey("xpub6E8i", "m/48'/0'/0'/1'", KeyXfp("0F056943"), KeyAccount(0)), key)
        // No key source exists yet, so the fresh fingerprint passes.
        assertEquals(ExternalKeyResult.Success(key), check(null, key))
        val created = CreateNewKeySource(keySources)(KeySource.Type.ColdCardMk4, key.xfp.value)
        // The expected error carries the very source returned by CreateNewKeySource, so it matches
        // only if the check finds that source by the key's fingerprint.
        assertEquals(ExternalKeyResult.Error.XfpInUse(created), check(null, key))
        app.stop()
    }
}
