// Stand-in for Firebase Cloud Messaging's delivery (the FCM servers and Google Play services can't be had here).
// It hands a data message to the app the way Play services does: a RECEIVE broadcast goes through the real
// firebase-messaging FcmBroadcastProcessor, which queues it and starts the app's MESSAGING_EVENT service; that start
// is then run under Robolectric, so FirebaseReceiverService.onMessageReceived gets the RemoteMessage as on a device.
// A registration token is issued the way firebase-messaging hands a new one to the app: a NEW_TOKEN intent through
// the same processor, so FirebaseReceiverService.onNewToken gets it.
package stubs.push

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.valranix.debifi.android.services.FirebaseReceiverService
import java.security.SecureRandom
import java.util.Base64
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

object PushStandIn {
    private var messageCount = 0

    /** Delivers a high-priority data message carrying [data] (for example "payload") and waits until it is handled. */
    fun deliver(data: Map<String, String>) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val receive = Intent("com.google.android.c2dm.intent.RECEIVE")
            .setPackage(app.packageName)
            .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
            .putExtra("message_type", "gcm")
            .putExtra("from", "stand-in-sender")
            .putExtra("google.message_id", "0:stand-in:${++messageCount}")
            .putExtra("google.sent_time", System.currentTimeMillis())
        data.forEach { (key, value) -> receive.putExtra(key, value) }
        handOver(app, receive)
    }

    /** Issues a fresh random registration token to the app, as FCM does on a new or refreshed registration; returns it. */
    fun issueToken(): String {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val token = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(96).also { SecureRandom().nextBytes(it) })
        // Foreground, so the processor starts the service as for a message rather than binding to it (no binding here).
        handOver(app, Intent("com.google.firebase.messaging.NEW_TOKEN").addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("token", token))
        return token
    }

    /** Runs [intent] through firebase-messaging's processor to the app's messaging service and waits until it is handled. */
    private fun handOver(app: Application, intent: Intent) {
        FcmBroadcastProcessor(app).process(intent)
        val start = checkNotNull(shadowOf(app).nextStartedService) { "no messaging service was started" }
        val service = Robolectric.buildService(FirebaseReceiverService::class.java, start).create().startCommand(0, 1).get()
        val deadline = System.currentTimeMillis() + 10_000
        while (!shadowOf(service).isStoppedBySelf) {
            check(System.currentTimeMillis() < deadline) { "the messaging service did not finish the message" }
            Thread.sleep(10)
            shadowOf(app.mainLooper).idle()
        }
    }
}
