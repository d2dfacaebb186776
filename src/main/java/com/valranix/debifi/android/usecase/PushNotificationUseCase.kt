/*
 * Builds and posts system notifications that open the app: a general one that launches
 * MainActivity with a payload, and a login-request one that launches LoginRequestActivity for a
 * stored ServerNotification. Both methods wrap their intent in an immutable PendingIntent and post
 * only when POST_NOTIFICATIONS is granted. Before notifying, they create the shared
 * high-importance channel if it does not exist yet. Both use the same notify id, so a new
 * notification replaces whichever one is showing.
 */
package com.valranix.debifi.android.usecase

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import com.valranix.debifi.android.LoginRequestActivity
import com.valranix.debifi.android.MainActivity
import com.valranix.debifi.android.R
import com.valranix.debifi.db.ServerNotification
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject

class PushNotificationUseCase @Inject constructor(
    @ApplicationContext private val appContext: Context

) {

    fun createNotification(title: String?, body: String?, payload: String) {

        val intent = Intent(appContext, MainActivity::class.java)

        // With SINGLE_TOP, if MainActivity is already on top, the intent goes to that instance
        // instead of starting a new one.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

        intent.putExtra("payload", payload)
        intent.putExtra("notifyId", 2141123125)

        // PendingIntent matching ignores extras but compares the target component. The two methods
        // therefore get separate PendingIntents despite sharing request code 0, and
        // FLAG_UPDATE_CURRENT swaps in the latest payload.
        val pendingIntent = PendingIntent.getActivity(
            appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
                    or PendingIntent.FLAG_IMMUTABLE
        )

        // The channel id must equal the one created in createNotificationChannel, or the
        // notification is not shown on Android 8 and later.
        var builder = Notification.Builder(appContext, "Debifi notification channel")
            .setContentTitle(title ?: "Debifi app")
            .setContentText(body)
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.notification_icon)
            .setAutoCancel(true)

        val notification = builder.build()

        // If the permission is denied, nothing is posted and no error is reported.
        if (
            ActivityCompat.checkSelfPermission(
                appContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            val notificationManager = NotificationManagerCompat.from(appContext)

            createNotificationChannel(notificationManager)

            notificationManager.notify(2141123123, notification)

        }
    }


    fun createLoginRequestNotification(notification: ServerNotification){
        val intent = Intent(appContext, LoginRequestActivity::class.java)

        // Starts LoginRequestActivity in a fresh task, clearing any activities already in that
        // task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        intent.putExtra("notificationId", notification.id)
        intent.putExtra("payload", notification.payload)
        intent.putExtra("notifyId", 2141123123)

        val pendingIntent = PendingIntent.getActivity(
            appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
                    or PendingIntent.FLAG_IMMUTABLE
        )

        var builder = Notification.Builder(appContext, "Debifi notification channel")


        // For example, an event of "login_request" becomes "Login request".
        val firstUpperNotificationTitle: String = notification.event.replace("_", " ").replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }

        val loginNotification = builder.setContentTitle("Debifi app")
            .setContentText(firstUpperNotificationTitle)
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.key)
            .setTicker(firstUpperNotificationTitle)
            .setAutoCancel(true)
            .build()

        if (
            ActivityCompat.checkSelfPermission(
                appContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            val notificationManager = NotificationManagerCompat.from(appContext)

            createNotificationChannel(notificationManager)

            notificationManager.notify(2141123123, loginNotification)

        }
    }

    // create notification channel
    private fun createNotificationChannel(notificationManager: NotificationManagerCompat) {

        val notificationChannelId = "Debifi notification channel"

        // Once a channel exists, its importance, lights and vibration can no longer be changed by
        // the app. Edits below only affect devices where the channel has not been created yet.
        val channel = notificationManager.getNotificationChannel(notificationChannelId)

        if (channel != null) {
            Log.w("DEV-DEBUG", "NTF createNotificationChannel: channel already exists")
            return
        }

        Log.w("DEV-DEBUG", "NTF createNotificationChannel ...")
        val notificationChannel = NotificationChannel(
            notificationChannelId, notificationChannelId,
            NotificationManager.IMPORTANCE_HIGH
        )

        notificationChannel.description = notificationChannelId
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.RED
        notificationChannel.enableVibration(true)
        // Values are millisecond durations alternating off and on, starting with a 100 ms wait.
        notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)

        notificationManager.createNotificationChannel(notificationChannel)

    }
}
