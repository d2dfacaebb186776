/*
 * Keeps an in-memory, paged list of notifications and publishes it as one PagingData snapshot
 * through notificationFlow. At startup one coroutine reads the stored count, loads the first page
 * and then collects count changes, while a second coroutine asks the repository to fetch all
 * notifications. Calls to list append later pages; a rising count instead reloads the first page
 * and resets paging. Action-required notifications whose contract is canceled or has no actions
 * are marked as not openable.
 */
package com.valranix.debifi.android.ui.notifications

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.valranix.debifi.android.LoginRequestActivity
import com.valranix.debifi.android.data.api.model.SeenType
import com.valranix.debifi.android.feature.contract.data.ContractRepository
import com.valranix.debifi.android.feature.contract.model.ContractAction
import com.valranix.debifi.android.feature.notification.NotificationRepository
import com.valranix.debifi.android.model.Notification
import com.valranix.debifi.android.repository.SavedDataRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class NotificationsViewModel @Inject constructor(
    val notificationsRepository: NotificationRepository,
    var savedDataRepository: SavedDataRepository,
    val contractRepository: ContractRepository,
    @ApplicationContext private val appContext: Context
) : ViewModel() {

    val notificationFlow: MutableStateFlow<PagingData<Notification>> = MutableStateFlow(PagingData.from(listOf()))
    private var notifications: MutableList<Notification> = mutableListOf()
    /**
     * The notNull delegate throws if this is read before init's first coroutine assigns it from
     * count(), so list must not run before that point.
     */
    private var notificationsCount by Delegates.notNull<Long>()
    private var isLoadingNotifications = false
    private var notificationsPageLimit = 10L
    private var notificationsPage = 0

    init {
        viewModelScope.launch {
            notificationsCount = notificationsRepository.count()
            getNotification()
            observeNewNotifications()
        }
        viewModelScope.launch {
            fetchNotifications()
        }
    }

    suspend fun list() {
        // Stops paging once the loaded list has as many items as the stored count, for example 25
        // of 25.
        if (notificationsCount == notifications.size.toLong()) return

        // Skips a call while another load is still in progress, so two calls cannot fetch the same
        // page at once.
        if (isLoadingNotifications) return

        isLoadingNotifications = true

        val newNotifications = notificationsRepository.listNotifications(
            limit = notificationsPageLimit, offset = notificationsPageLimit * notificationsPage
        ).map {
            if (it.isActionRequired()) {
                val hasActions = hasContractActions(it)
                if (!hasActions) {
                    it.canOpen = false
                }
            }
            it
        }.filter { new -> notifications.count { exist -> exist.id == new.id } == 0 }

        notifications.addAll(newNotifications)

        notificationFlow.emit(PagingData.from(notifications))

        notificationsPage++

        isLoadingNotifications = false
    }

    fun getNotification() {
        viewModelScope.launch {
            list()
        }
    }

    private suspend fun observeNewNotifications() {
        notificationsRepository.observeNotificationsCount().collect {
            // Only a higher count triggers a reload; an equal or lower count is ignored and leaves
            // notificationsCount unchanged.
            if (it <= notificationsCount) return@collect

            notificationsCount = it

            val newNotifications = notificationsRepository.listNotifications(
                limit = notificationsPageLimit,
                offset = 0
            ).map { notification ->
                if (notification.isActionRequired()) {
                    val hasActions = hasContractActions(notification)
                    if (!hasActions) {
                        notification.canOpen = false
                    }
                }
                notification
            }

            // Replace the loaded list with the newest first page
            notifications.clear()
            notifications.addAll(newNotifications.filter { new -> notifications.count { exist -> exist.id == new.id } == 0 })
            // Setting the page to 1 makes the next list call continue at offset 10, right after
            // the reloaded first page.
            notificationsPage = 1

            notificationFlow.emit(PagingData.from(notifications))
        }
    }

    private suspend fun fetchNotifications() {
        notificationsRepository.fetch(seen = SeenType.All)
    }

    fun findNotificationById(id: String): Notification? =
        notifications.find { item -> item.id == id }

    suspend fun handleNotificationAction(notification: Notification): ContractAction? {
        // Login confirmation events open LoginRequestActivity and return null, so the caller has
        // no contract action to run.
        if (notification.event == "login_confirmation_request_created") {
            val intent = Intent(appContext, LoginRequestActivity::class.java).apply {
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("notificationId", notification.id)
                putExtra("payload", notification.payload)
                putExtra("notifyId", 2141123123)
            }
            appContext.startActivity(intent)
            return null
        }

        val contractId = notification.contractId ?: return null

        val latestContract = contractRepository.getContract(contractId)

        // A canceled contract yields no action; a missing contract also ends as null through the
        // safe calls below.
        if (latestContract != null && latestContract.isCanceled) {
            return null
        }

        val action = latestContract?.actions?.firstOrNull()

        return action
    }

    /**
     * Returns true when the notification has no contract id or the contract is not found, so those
     * notifications stay openable; it returns false only for a canceled contract or one with an
     * empty action list.
     */
    suspend fun hasContractActions(notification: Notification): Boolean {
        val contractId = notification.contractId ?: return true

        val latestContract = contractRepository.getContract(contractId)
            ?: return true

        if (latestContract.isCanceled) return false

        return latestContract.actions.isNotEmpty()

    }
}
