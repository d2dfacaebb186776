/*
 * Signs the user out by clearing saved credentials, waiting two seconds, wiping locally stored
 * server notifications and contracts, and then asking Firebase Messaging to delete this device's
 * push token. The steps run in the injected app scope's context inside a supervisor scope, so they
 * are not bound to the caller's own scope.
 */
package com.valranix.debifi.android.usecase

import com.google.firebase.messaging.FirebaseMessaging
import com.valranix.debifi.Database
import com.valranix.debifi.android.repository.SavedDataRepository
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class LogoutUseCase @Inject constructor(
    private val appScope: CoroutineScope,
    private val database: Database,
    private val savedDataRepository: SavedDataRepository
) {

    suspend operator fun invoke() =

        withContext(appScope.coroutineContext) {

            supervisorScope {
                savedDataRepository.clearCredentials()

                // add some delay
                delay(2.toDuration(DurationUnit.SECONDS))

                database.serverNotificationQueries.deleteAll()

                database.contractDbModelQueries.deleteAll()

                try {
                    // Token deletion completes asynchronously, and the listener does not act on
                    // its outcome. The catch only sees exceptions thrown while starting the call.
                    FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener { task ->
                        task.isSuccessful
                    }
                } catch (err: Exception) {
                    err.printStackTrace()
                }
            }
        }
}
