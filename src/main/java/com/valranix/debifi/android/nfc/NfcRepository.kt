/*
 * Tracks one NFC import or export at a time as an observable state and acts on NFC tag intents by
 * a request code. A caller first sets a Starting state through importKey, exportPsbt or
 * importPsbt. When a tag intent arrives, onIntent routes it by its request code: it parses a key
 * from the first NDEF record's JSON, picks the PSBT record by its external type, or writes the
 * pending PSBT to the tag on a background thread. Results appear in the state flow as Success or
 * Failed, and cancel resets it to Idle.
 */
package com.valranix.debifi.android.nfc

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Build
import android.os.Parcelable
import com.valranix.debifi.android.feature.key.model.ExternalKey
import com.valranix.debifi.android.feature.key.model.KeyAccount
import com.valranix.debifi.android.feature.key.model.KeyXfp
import java.util.Arrays
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.concurrent.thread
import kotlin.text.Charsets
import kotlin.text.toHexString
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject

@Singleton
class NfcRepository @Inject constructor() {
    companion object {
        const val IMPORT_PUB_KEY = 1
        const val IMPORT_SIGNED_TRANSACTION = 2
        const val EXPORT_TRANSACTION = 3

        const val EXTRA_REQUEST_NFC_CODE = "EXTRA_REQUEST_NFC_CODE"

        /**
         * These type bytes both label the record written on export and select the record on
         * import, so both sides must match.
         */
        private val psbtTypeBytes: ByteArray = "bitcoin.org:psbt".toByteArray()
    }

    sealed interface State {
        data object Idle : State
        data object Initial : State
        sealed interface ImportKey : State {
            data object Starting : ImportKey
            data object TransferInProgress : ImportKey
            data class Success(val key: ExternalKey) : ImportKey
            data object Failed : ImportKey
        }

        sealed interface ExportPsbt : State {
            data object TransferInProgress : ExportPsbt
            data object Success : ExportPsbt
            data class Starting(val unsignedPsbtHex: String) : ExportPsbt
            data class Failed(val message: String) : ExportPsbt
        }

        sealed interface ImportPsbt : State {
            data class Success(val psbtHex: String) : ImportPsbt
            data object Starting : ImportPsbt
            data object TransferInProgress : ImportPsbt
            data class Failed(val message: String) : ImportPsbt
        }
    }

    /**
     * The flow starts at Initial, which differs from Idle; only cancel sets Idle.
     */
    private val _state = MutableStateFlow<State>(State.Initial)
    val state: StateFlow<State> = _state.asStateFlow()

    fun cancel() {
        _state.value = State.Idle
    }

    fun importKey() {
        _state.value = State.ImportKey.Starting
    }

    fun exportPsbt(unsignedPsbtHex: String) {
        _state.value = State.ExportPsbt.Starting(unsignedPsbtHex)
    }

    fun importPsbt() {
        _state.value = State.ImportPsbt.Starting
    }

    fun onIntent(intent: Intent) {
        // An intent without a tag returns here and leaves the state unchanged.
        val tag: Tag = intent.parcelable<Tag>(NfcAdapter.EXTRA_TAG) ?: run {
            return
        }

        // A missing extra defaults to 0, which matches no branch, so the intent is ignored.
        when (intent.getIntExtra(EXTRA_REQUEST_NFC_CODE, 0)) {
            IMPORT_PUB_KEY -> {
                onImportKey(getRecordsFromIntent(intent))
            }

            IMPORT_SIGNED_TRANSACTION -> {
                onImportTransaction(getRecordsFromIntent(intent))
            }

            EXPORT_TRANSACTION -> {
                onExportTransaction(tag)
            }
        }
    }

    /**
     * Records from all messages are flattened in order. A missing extra gives an empty list, which
     * onImportKey turns into Failed and onImportTransaction into Failed("psbtRecord is null").
     */
    private fun getRecordsFromIntent(intent: Intent): List<NdefRecord> {
        @Suppress("DEPRECATION")
        val rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
        val records: MutableList<NdefRecord> = mutableListOf()
        rawMsgs?.filterIsInstance<NdefMessage>()?.forEach { message ->
            records.addAll(message.records.toList())
        }
        return records
    }

    private fun onImportKey(records: List<NdefRecord>) {
        if (records.isEmpty()) {
            _state.value = State.ImportKey.Failed
            return
        }

        try {
            // Only the first record is read. Its UTF-8 text must be a JSON object with a "bip48_2"
            // object holding "xpub" and "deriv" strings, plus a top-level "xfp" string and an
            // "account" int.
            val payload = records[0].payload.toString(Charsets.UTF_8)
            val json = JSONObject(payload)

            val externalKey = ExternalKey(
                xPub = json.getJSONObject("bip48_2").getString("xpub"),
                derivationPath = json.getJSONObject("bip48_2").getString("deriv"),
                xfp = KeyXfp(json.getString("xfp")),
                account = KeyAccount(json.getInt("account")),
            )
            _state.value = State.ImportKey.Success(externalKey)
        } catch (e: Exception) {
            // Malformed JSON, a missing key or a wrong value type throws and lands here, so Failed
            // carries no detail.
            _state.value = State.ImportKey.Failed
        }
    }

    private fun onExportTransaction(tag: Tag) {
        val state = _state.value
        // A tap writes only while exportPsbt's Starting state holds the hex. Any other state,
        // including TransferInProgress from an earlier tap, makes the tap do nothing.
        if (state !is State.ExportPsbt.Starting) return
        val unsignedPsbt = state.unsignedPsbtHex

        // Connecting and writing block, so they run on a new thread. MutableStateFlow accepts
        // value updates from any thread.
        thread {
            _state.value = State.ExportPsbt.TransferInProgress
            try {
                val ndefTag = Ndef.get(tag) ?: run {
                    _state.value = State.ExportPsbt.Failed("Tag does not support NDEF")
                    return@thread
                }

                // If connect throws an IOException, the outer catch reports it as Failed with its
                // message.
                ndefTag.connect()
                if (!ndefTag.isConnected) {
                    _state.value = State.ExportPsbt.Failed("Cannot connect to tag")
                    return@thread
                }

                // The payload is the PSBT's bytes decoded from the hex, as the import reads them. The
                // ID is empty.
                val ndefRecord = NdefRecord(
                    NdefRecord.TNF_EXTERNAL_TYPE,
                    psbtTypeBytes,
                    byteArrayOf(),
                    unsignedPsbt.hexToByteArray(),
                )
                val ndefMessage = NdefMessage(arrayOf(ndefRecord))
                // The finally block closes the tag even when the write throws, and the exception
                // still reaches the outer catch.
                try {
                    ndefTag.writeNdefMessage(ndefMessage)
                } finally {
                    ndefTag.close()
                }
                _state.value = State.ExportPsbt.Success
            } catch (ex: Exception) {
                _state.value = State.ExportPsbt.Failed(ex.message ?: "Unknown error")
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun onImportTransaction(records: List<NdefRecord>) {
        val psbtRecord = records.find {
            // Arrays.equals compares contents, whereas == on arrays would compare references and
            // never match.
            Arrays.equals(it.type, psbtTypeBytes)
        }

        if (psbtRecord != null) {
            // The payload bytes become lowercase hex, so bytes 0x70 0x73 give "7073".
            val psbtHex = psbtRecord.payload.toHexString()
            _state.value = State.ImportPsbt.Success(psbtHex)
        } else {
            _state.value = State.ImportPsbt.Failed("psbtRecord is null")
        }
    }

    /**
     * From API 33 the typed overload is used; older versions cast, which yields null when the
     * extra has another type.
     */
    private inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra(key) as? T
        }
}
