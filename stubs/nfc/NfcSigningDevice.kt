// Stand-in for an NFC signing device (a hardware wallet that speaks NDEF), which can't be had here.
// It holds its own BIP32 key and plays the device through Android's NFC intents to the activity that enabled
// foreground dispatch (MainActivity through NfcManager): tapped while the app imports a key, it shows an NDEF
// message with its xpub as JSON; when the app writes the unsigned PSBT record to it, it signs every input it holds
// a key for and shows the signed PSBT as its next NDEF message. The tag's I/O goes through a stand-in for the
// system's NFC tag service, so android.nfc.tech.Ndef runs as written. Air-gap: it also saves its key file and signs
// a PSBT file as it does from its SD card.
package stubs.nfc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.INfcTag
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.TagTechnology
import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import fr.acinq.bitcoin.ByteVector
import fr.acinq.bitcoin.Crypto
import fr.acinq.bitcoin.DeterministicWallet
import fr.acinq.bitcoin.KeyPath
import fr.acinq.bitcoin.psbt.Psbt
import java.io.File
import java.lang.reflect.Proxy
import java.security.SecureRandom
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter

/** A signing device whose BIP48 multisig (P2WSH) key is account [account] of a new random seed. */
class NfcSigningDevice(val account: Int = 0) {
    private val master = DeterministicWallet.generate(ByteVector(ByteArray(32).also { SecureRandom().nextBytes(it) }))

    /** Master key fingerprint, upper-case hex, as the device shows it. */
    val xfp: String = Crypto.hash160(master.publicKey.value).copyOf(4).joinToString("") { "%02X".format(it) }
    val derivationPath = "m/48h/0h/${account}h/2h"
    val xpub: String = master.derivePrivateKey(KeyPath(derivationPath.replace('h', '\''))).extendedPublicKey
        .encode(DeterministicWallet.xpub)

    /** The unsigned PSBT the app wrote last, and the one the device signed from it. */
    var receivedPsbt: Psbt? = null
        private set
    var signedPsbt: Psbt? = null
        private set

    private var shown: NdefMessage = NdefMessage(
        NdefRecord.createMime(
            "application/json",
            JSONObject()
                .put("xfp", xfp)
                .put("account", account)
                .put("bip48_2", JSONObject().put("xpub", xpub).put("deriv", derivationPath))
                .toString().toByteArray(),
        ),
    )

    init {
        // The phone has NFC; set before the activity asks for the adapter.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        val packageManager = ApplicationProvider.getApplicationContext<Context>().packageManager
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
    }

    /**
     * Holds the device to the phone: the system fills the tag into the foreground-dispatch PendingIntent that
     * [activity] registered and delivers it to the activity's onNewIntent.
     */
    fun tap(activity: Activity) {
        val dispatch = checkNotNull(shadowOf(NfcAdapter.getDefaultAdapter(activity)).intent) { "the app is not waiting for a tag" }
        val tag = Tag(byteArrayOf(0x04, 0x53, 0x71, 0x1a), intArrayOf(TagTechnology.NDEF), arrayOf(ndefExtras()), 1, 1L, tagService)
        // Robolectric's connect() only sets a flag; the tag holds the connected technology as the system's connect leaves it.
        tag.setConnectedTechnology(TagTechnology.NDEF)
        dispatch.send(
            activity, 0,
            Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag)
                .putExtra(NfcAdapter.EXTRA_ID, tag.id)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf<Parcelable>(shown)),
        )
        val delivered = checkNotNull(shadowOf(activity.application).nextStartedActivity) { "the tag was not dispatched" }
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, delivered)
    }

    private fun ndefExtras() = Bundle().apply {
        putParcelable(Ndef.EXTRA_NDEF_MSG, shown)
        putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 8192)
        putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE)
        putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_4)
    }

    /** The app wrote [message]: a PSBT record is signed with the device's keys and shown for the next tap. */
    private fun written(message: NdefMessage) {
        val record = message.records.first { it.tnf == NdefRecord.TNF_EXTERNAL_TYPE && String(it.type) == "bitcoin.org:psbt" }
        var psbt = Psbt.read(record.payload).right ?: error("the written record holds no PSBT")
        receivedPsbt = psbt
        for (index in psbt.inputs.indices) {
            for ((publicKey, path) in psbt.inputs[index].derivationPaths) {
                val key = master.derivePrivateKey(path.keyPath)
                if (key.publicKey == publicKey) psbt = psbt.sign(key.privateKey, index).right?.psbt ?: psbt
            }
        }
        signedPsbt = psbt
        shown = NdefMessage(NdefRecord.createExternal("bitcoin.org", "psbt", Psbt.write(psbt).toByteArray()))
    }

    /** Air-gap: the device's Generic JSON export (the key file), as it saves it to the SD card [dir]. */
    fun exportKeyFile(dir: File): File = File(dir, "coldcard-export.json").apply {
        val multisig = { path: String ->
            JSONObject().put("deriv", path)
                .put("xpub", master.derivePrivateKey(KeyPath(path.replace('h', '\''))).extendedPublicKey.encode(DeterministicWallet.xpub))
        }
        val json = JSONObject().put("xfp", xfp).put("account", account)
        writeText(json.put("bip48_1", multisig("m/48h/0h/${account}h/1h")).put("bip48_2", multisig(derivationPath)).toString())
    }

    /** Air-gap: signs the PSBT file [unsigned] from the SD card as it signs a written record; saves `<name>-signed.psbt` beside it. */
    fun signFile(unsigned: File): File {
        written(NdefMessage(NdefRecord.createExternal("bitcoin.org", "psbt", unsigned.readBytes())))
        return File(unsigned.parentFile, "${unsigned.nameWithoutExtension}-signed.psbt").apply { writeBytes(Psbt.write(signedPsbt!!).toByteArray()) }
    }

    /**
     * The system's tag service as the device answers it: connected, NDEF, writable. Its binder hands the same
     * service back when the intent carrying the tag is parcelled on its way to the app.
     */
    private val binder = Binder()
    private val tagService = Proxy.newProxyInstance(INfcTag::class.java.classLoader, arrayOf(INfcTag::class.java)) { _, method, args ->
        when (method.name) {
            "ndefRead" -> shown
            "ndefWrite" -> 0.also { written(args[1] as NdefMessage) }
            "asBinder" -> binder
            else -> when (method.returnType) {
                Boolean::class.javaPrimitiveType -> true
                Int::class.javaPrimitiveType -> 0
                else -> null
            }
        }
    } as INfcTag

    init {
        binder.attachInterface(tagService, "android.nfc.INfcTag")
    }
}
