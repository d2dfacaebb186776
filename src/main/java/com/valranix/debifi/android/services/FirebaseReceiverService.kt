/*
 * Handles Firebase Cloud Messaging callbacks: data messages carrying a payload go to
 * PushNotificationUseCase with the notification's title and body, and each new token is stored and
 * marked unlinked.
 */
package com.valranix.debifi.android.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.usecase.PushNotificationUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FirebaseReceiverService : Hilt_FirebaseReceiverService() {

    @Inject lateinit var pushNotificationUseCase: PushNotificationUseCase
    @Inject lateinit var savedDataRepository: SavedDataRepository

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (!remoteMessage.data.containsKey("payload")) return
        // Messages without a payload, or with a null one, are dropped; title and body may be null.
        val payload = remoteMessage.data["payload"] ?: return
        pushNotificationUseCase.createNotification(
            remoteMessage.notification?.title,
            remoteMessage.notification?.body,
            payload,
        )
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is saved before the linked flag is cleared, both on the IO dispatcher in a
        // scope not tied to the service.
        CoroutineScope(Dispatchers.IO).launch {
            savedDataRepository.saveDeviceToken(token)
            savedDataRepository.setDeviceTokenLinked(false)
        }
    }
}
