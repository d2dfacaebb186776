/*
 * Turns NFC foreground dispatch on and off as the repository's state changes, and sends tag
 * intents back to the repository. initialize collects state only while the activity is at least
 * STARTED. Each Starting state enables dispatch with its own code, and Idle disables it. Dispatch
 * relaunches the same activity as single-top, so the host must route new intents to
 * handleNewIntent and call onStop when it stops.
 */
package com.valranix.debifi.android.nfc

import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

class NfcManager(
    private val activity: ComponentActivity,
    private val nfcRepository: com.valranix.debifi.android.nfc.NfcRepository
) {

    /**
     * Null until initialize runs, and stays null on devices without NFC, so starting and stopping
     * a scan then do nothing.
     */
    private var nfcAdapter: NfcAdapter? = null

    fun initialize() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity)
        // Each call launches another collector, so call this only once.
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                nfcRepository.state.collect { state ->
                    when (state) {
                        is com.valranix.debifi.android.nfc.NfcRepository.State.ExportPsbt.Starting -> {
                            // The code goes into the intent's "EXTRA_REQUEST_NFC_CODE" extra; the
                            // PendingIntent's own request code is always 0.
                            onStartNfcScan(3)
                        }
                        is com.valranix.debifi.android.nfc.NfcRepository.State.ImportKey.Starting -> {
                            onStartNfcScan(1)
                        }
                        is com.valranix.debifi.android.nfc.NfcRepository.State.ImportPsbt.Starting -> {
                            onStartNfcScan(2)
                        }
                        is com.valranix.debifi.android.nfc.NfcRepository.State.Idle -> onStopNfcScan()
                        else -> Unit
                    }
                }
            }
        }
    }

    fun handleNewIntent(intent: Intent) {
        if (isNfcIntent(intent)) nfcRepository.onIntent(intent)
    }

    fun onStop() {
        onStopNfcScan()
        // Dispatch is disabled before the repository is cancelled.
        nfcRepository.cancel()
    }

    private fun onStartNfcScan(requestCode: Int) {
        nfcAdapter?.enableForegroundDispatch(activity, getNfcPendingIntent(requestCode), null, null)
    }

    private fun onStopNfcScan() {
        try {
            nfcAdapter?.disableForegroundDispatch(activity)
        } catch (e: IllegalStateException) {
            // Ignored: foreground dispatch can only be disabled while the activity is resumed
        }
    }

    /**
     * Matches only NDEF and tag discovery; other NFC actions are dropped.
     */
    private fun isNfcIntent(intent: Intent) = listOf(
        NfcAdapter.ACTION_NDEF_DISCOVERED, NfcAdapter.ACTION_TAG_DISCOVERED
    ).contains(intent.action)

    private fun getNfcPendingIntent(requestCode: Int) =
        PendingIntent.getActivity(
            activity, 0,
            Intent(activity, activity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP
            ).also { it.putExtra("EXTRA_REQUEST_NFC_CODE", requestCode) },
            getFlagCompat()
        )

    /**
     * From Android 12 a PendingIntent must state its mutability; mutable lets the system add tag
     * extras to the intent.
     */
    private fun getFlagCompat(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
    }
}
