/*
 * Syncs server notifications into the local SQLDelight database and reads them back for the UI.
 * fetch picks a cursor id from the database based on the seen filter and calls one of two API
 * services, chosen by a saved flag. It then parses the map body into ServerNotification rows,
 * saves them and reports a recent login confirmation request if the batch holds one. save inserts
 * the batch in one transaction and then runs cleanup queries, with the login cleanup chosen by
 * which login events arrived. Reads run on Dispatchers.IO and writes on the injected dispatcher.
 */
package com.valranix.debifi.android.feature.notification

import android.content.Context
import android.util.Log
import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull
import app.cash.sqldelight.coroutines.asFlow
import com.valranix.debifi.Database
import com.valranix.debifi.android.data.api.model.SeenType
import com.valranix.debifi.android.data.api.model.asNotificationsApiResponse
import com.valranix.debifi.android.model.Notification
import com.valranix.debifi.android.network.ApiClientManager
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.utils.data.toUiModel
import com.valranix.debifi.db.ServerNotification
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.time.Duration.Companion.minutes
import org.json.JSONObject

@Singleton
class NotificationRepository @Inject constructor(
  private val apiClientManager: ApiClientManager,
  private val savedDataRepository: SavedDataRepository,
  private val db: Database,
  @ApplicationContext private val appContext: Context,
  private val dispatcher: CoroutineDispatcher,
) {

  /**
   * The all-default instance stands for both "nothing new" and a failed fetch, so callers cannot
   * tell the two apart.
   */
  data class FetchNotificationsResult(
    val notifications: List<ServerNotification> = emptyList(),
    val pendingLoginRequest: ServerNotification? = null,
  )

  suspend fun fetch(seen: SeenType): FetchNotificationsResult {
    try {
      // Read uses the first unread id, while All and Unread both use the last stored id. On an
      // empty table the query gives null, and null is passed on to the service unchanged.
      val lastNotificationId = when (seen) {
        is SeenType.All -> db.serverNotificationQueries.lastId().awaitAsOneOrNull()
        is SeenType.Read -> db.serverNotificationQueries.firstUnreadId().awaitAsOneOrNull()
        is SeenType.Unread -> db.serverNotificationQueries.lastId().awaitAsOneOrNull()
      }

      Log.w("DEV-DEBUG", "PERF NTF fetch using lastNotificationId: `${lastNotificationId}` ...")
      // useSecuredEndpoint is a Flow, and first() takes its current value. Only the non-secured
      // call also sends the URL-encoded certificate.
      val response = if (savedDataRepository.useSecuredEndpoint.first()) {
        val securedService = apiClientManager.getSecuredService()
        securedService.listNotifications(
          savedDataRepository.sessionToken,
          lastNotificationId,
          seen.type,
        )
      } else {
        val service = apiClientManager.apiService()
        service.listNotifications(
          savedDataRepository.sessionToken,
          savedDataRepository.urlEncodedCertificate,
          lastNotificationId,
          seen.type,
        )
      }

      val json = JSONObject(response.body() as Map<*, *>)
      val notifications = json.asNotificationsApiResponse()
      Log.w("DEV-DEBUG", "PERF NTF fetch finished with ${notifications.size} notifications")
      // Returning early skips save, so the cleanup queries run only when at least one notification
      // arrived.
      if (notifications.isEmpty()) {
        return FetchNotificationsResult()
      }
      save(notifications)
      // Only the freshly fetched batch is checked, so an older stored login request is never
      // reported here.
      val pendingLoginRequest = pendingLoginRequest(notifications)
      return FetchNotificationsResult(notifications = notifications, pendingLoginRequest = pendingLoginRequest)
    } catch (e: CancellationException) {
      // Cancellation is rethrown so the coroutine actually stops instead of being swallowed by the
      // general catch below.
      throw e
    } catch (e: Exception) {
      // Every other failure, including a non-map body, ends here and yields the same empty result as "no
      // new notifications".
      Log.w("DEV-DEBUG", "PERF NTF fetch failed: ${e}")
    }
    return FetchNotificationsResult()
  }

  /**
   * Paging is done in SQL through limit and offset, for example limit 20 with offset 40 for the
   * third page of 20.
   */
  suspend fun listNotifications(limit: Long, offset: Long): List<Notification> =
    withContext(Dispatchers.IO) {
      db.serverNotificationQueries.selectAll(limit, offset)
        .executeAsList()
        .map { it.toUiModel() }
    }

  suspend fun findNotificationById(id: String): Notification? = withContext(Dispatchers.IO) {
    try {
      db.serverNotificationQueries.queryById(id)
        .executeAsOne()
        .toUiModel()
    } catch (e: Exception) {
      // executeAsOne throws when the query does not return exactly one row, so an unknown id
      // becomes null here.
      null
    }
  }

  /**
   * asFlow re-runs the count query each time the notification table is reported changed.
   */
  fun observeNotificationsCount(): Flow<Long> =
    db.serverNotificationQueries.count().asFlow().mapNotNull { it.executeAsOne() }

  suspend fun count(): Long = withContext(Dispatchers.IO) {
    db.serverNotificationQueries.count()
      .executeAsOne()
  }

  // a login request is only considered pending for ten minutes after it was created
  private fun pendingLoginRequest(notifications: List<ServerNotification>): ServerNotification? {
    // firstOrNull takes the first match in response order, which is not necessarily the newest.
    val pendingLoginRequest = notifications.firstOrNull { n -> n.event == "login_confirmation_request_created" } ?: run {
      return null
    }

    Log.w("DEV-DEBUG", "NTF loadIsPendingLoginRequest: $pendingLoginRequest")
    // Instant.parse throws on a non-ISO-8601 created_at. fetch then returns an empty result even
    // though save has already stored the rows.
    val was = Instant.parse(pendingLoginRequest.created_at)
    val now = Clock.System.now()
    val ago = now - was
    Log.w("DEV-DEBUG", "NTF loadIsPendingLoginRequest: was: $was; now: $now => ago: $ago")

    // A request created 12 minutes ago gives ago = 12 min, which is more than 10, so null is
    // returned; one created exactly 10 minutes ago is still returned.
    if (ago > 10.minutes) {
      Log.w("DEV-DEBUG", "NTF loadIsPendingLoginRequest: too long ago: $ago")
      return null
    }

    return pendingLoginRequest
  }

  /**
   * Null titles and bodies are stored as empty strings.
   */
  private suspend fun save(notifications: List<ServerNotification>) = withContext(dispatcher) {
    db.transaction {
      notifications.forEach { notification ->
        db.serverNotificationQueries.insertNotification(
          notification.id,
          notification.event,
          notification.payload,
          notification.created_at,
          notification.title ?: "",
          notification.body ?: "",
          notification.contract_id,
          notification.is_read,
          notification.can_open,
        )
      }
    }

    // This runs in its own transaction after the insert commits, so the two steps are not atomic
    // together.
    disableOldNotificationsPerContract()

    // if `approved` then delete `confirmation_requested` notifications
    // else - keep only the last `confirmation_requested` notification
    if (notifications.any { n -> n.event == "login_confirmation_request_approved" }) {
      // Approval takes precedence: if a batch holds both approved and created events, the login
      // notifications are deleted rather than trimmed.
      deleteLoginNotification()
    } else if (notifications.any { n -> n.event == "login_confirmation_request_created" }) {
      keepOnlyLastConfirmLoginNotification()
    }
  }

  private suspend fun disableOldNotificationsPerContract() = withContext(dispatcher) {
    db.transaction {
      db.serverNotificationQueries.disableOldNotificationsPerContract()
    }
  }

  private suspend fun keepOnlyLastConfirmLoginNotification() = withContext(dispatcher) {
    db.transaction {
      db.serverNotificationQueries.keepOnlyLastConfirmLoginNotification()
    }
  }

  /**
   * Unlike the other writes, this delete is not wrapped in a transaction.
   */
  suspend fun deleteLoginNotification(): Unit = withContext(dispatcher) {
    db.serverNotificationQueries.deleteLoginNotification()
  }

  companion object {
    /**
     * The channel id and its description share the same text.
     */
    const val CHANNEL_ID = "Debifi notification channel"
    const val CHANNEL_DESCRIPTION = "Debifi notification channel"
    const val NOTIFICATION_ID_LOGIN_REQUEST = 2141123123
    const val NOTIFICATION_ID_OTHER = 2141123125
  }
}
