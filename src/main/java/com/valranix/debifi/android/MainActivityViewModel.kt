/*
 * Backs the main screen with authentication state, the current notification, an update check and
 * certificate renewal. On creation it starts three IO coroutines in viewModelScope: one stores the
 * update check result, one fetches the user role, and one syncs notifications every 10 seconds. A
 * push notification is looked up by id and held as Compose state for the UI to react to.
 * Certificate renewal runs only for linked devices whose certificate is not yet marked renewed.
 */
package com.valranix.debifi.android

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valranix.debifi.android.feature.onboarding.data.AuthRepository
import com.valranix.debifi.android.feature.onboarding.useCase.LinkDevice
import com.valranix.debifi.android.feature.onboarding.useCase.RenewCertificate
import com.valranix.debifi.android.feature.update.UpdateRepository
import com.valranix.debifi.android.model.Notification
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.repository.UserRepository
import com.valranix.debifi.android.usecase.SyncNotificationsUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

class MainActivityViewModel @Inject constructor(
    authRepository: AuthRepository,
    private val savedDataRepository: SavedDataRepository,
    private val syncNotificationsUseCase: SyncNotificationsUseCase,
    private val userRepository: UserRepository,
    private val linkDevice: LinkDevice,
    private val updateRepository: UpdateRepository,
    private val renewCertificate: RenewCertificate,
) : ViewModel() {

    /**
     * Compose snapshot state, so UI reading it recomposes once catchPushNotification assigns it.
     */
    var currentNotification: Notification? by mutableStateOf(null)
        private set

    /**
     * Stays false until the update fetch finishes, so isClientOutdated reports false before then.
     */
    private var clientOutdated: Boolean = false

    val authState: StateFlow<AuthRepository.AuthState> = authRepository.authState

    init {
        viewModelScope.launch(Dispatchers.IO) {
            clientOutdated = updateRepository.fetch().clientOutdated
        }
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.fetchUserRole()
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Ends when viewModelScope is cancelled.
            while (isActive) {
                syncNotificationsUseCase()
                delay(POLLING_INTERVAL_MS)
            }
        }
    }

    /**
     * runBlocking blocks the calling thread until the flow emits its first value.
     */
    fun isPinSet(): Boolean = runBlocking { savedDataRepository.isPinSet.first() }

    fun catchPushNotification(notificationId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            currentNotification = syncNotificationsUseCase.getNotification(notificationId)
        }
    }

    /**
     * Makes up to three attempts: at once, 2 s after a failure, then 5 s after that, about 7 s
     * after the first failure in all.
     */
    fun renewCertIfNeeded() = viewModelScope.launch(Dispatchers.IO) {
        // runCatching turns any thrown exception into a plain false, so a failure leads to the
        // next retry.
        suspend fun renewCertificate() = kotlin.runCatching { renewCertificate.invoke() }.isSuccess

        if (authState.value != AuthRepository.AuthState.Linked) return@launch
        val certRenewed = savedDataRepository.isCertRenewed.first()
        if (certRenewed) return@launch

        if (renewCertificate()) return@launch

        delay(DELAY_BEFORE_FIRST_RETRY)
        if (renewCertificate()) return@launch

        delay(DELAY_BEFORE_SECOND_RETRY)
        renewCertificate()
    }

    /**
     * A null notification or title yields false, since null == true is false.
     */
    fun isNotificationAction(): Boolean =
        currentNotification?.title?.contains(
            other = "Login verification",
            ignoreCase = true,
        ) == true

    fun isClientOutdated(): Boolean = clientOutdated

    /**
     * Returns null when no notification is held.
     */
    suspend fun checkNotificationAction() = currentNotification
        ?.let { syncNotificationsUseCase.handleNotificationAction(it) }

    /**
     * Does nothing unless the device is Linked at the moment of the call.
     */
    suspend fun updateDeviceToken() {
        if (authState.value == AuthRepository.AuthState.Linked) {
            linkDevice.updateDeviceToken()
        }
    }

    private companion object {
        const val POLLING_INTERVAL_MS = 10_000L
        const val DELAY_BEFORE_FIRST_RETRY = 2_000L
        const val DELAY_BEFORE_SECOND_RETRY = 5_000L
    }
}
