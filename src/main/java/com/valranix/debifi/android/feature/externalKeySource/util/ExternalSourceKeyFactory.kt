package com.valranix.debifi.android.feature.externalKeySource.util

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.os.Build
import com.valranix.debifi.android.feature.key.model.ExternalKey
import com.valranix.debifi.android.feature.key.model.KeyAccount
import com.valranix.debifi.android.feature.key.model.KeyXfp
import org.json.JSONObject
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

/**
 *  Function to parse external source Key
 */
fun ExternalKey.Companion.createFromJson(jsonString: String): ExternalKey {
    // Malformed JSON or any missing or mistyped field throws a JSONException, so a partially
    // filled key is never returned.
    val obj = JSONObject(jsonString)
    val bip48 = obj.getJSONObject("bip48_1")

    val xpub = bip48.getString("xpub")
    val derivation = bip48.getString("deriv")
    val xfp = KeyXfp(obj.getString("xfp"))
    val account = KeyAccount(obj.getInt("account"))

    return ExternalKey(xpub, derivation, xfp, account)
}

/**
 * Reads NDEF messages from an [Intent] in a type-safe, API-level–aware way.
 * Yields [NdefMessage] instances one at a time via a lazy [Sequence].
 */
private fun Intent.getNdefMessages(): Sequence<NdefMessage> {
    // The typed overload only exists from API 33; older devices use the deprecated untyped call.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getNdefMessagesApi33()
    } else {
        @Suppress("DEPRECATION")
        getNdefMessagesBelowApi33()
    }
}

/** API < 33: manually extract and cast from the raw parcelable array. */
@Suppress("DEPRECATION")
private fun Intent.getNdefMessagesBelowApi33(): Sequence<NdefMessage> = sequence {
    val rawArray = getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES) ?: return@sequence
    // Entries that are null or not NdefMessage are dropped silently.
    rawArray.filterIsInstance<NdefMessage>().forEach { yield(it) }
}

/**
 * API >= 33: typed extraction — no cast needed.
 * A missing extra ends the sequence without yielding anything.
 */
private fun Intent.getNdefMessagesApi33(): Sequence<NdefMessage> = sequence {
    val typedArray = getParcelableArrayExtra(
        NfcAdapter.EXTRA_NDEF_MESSAGES,
        NdefMessage::class.java
    ) ?: return@sequence
    // A null element throws NullPointerException here instead of being skipped as on older APIs.
    typedArray.forEach { yield(it!!) }
}
