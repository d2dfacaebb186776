package com.valranix.debifi.android.usecase

import android.util.Log
import com.valranix.debifi.android.data.api.model.SeenType
import com.valranix.debifi.android.feature.contract.data.ContractRepository
import com.valranix.debifi.android.feature.contract.data.mapper.ContractJsonDecoder
import com.valranix.debifi.android.feature.contract.model.ContractAction
import com.valranix.debifi.android.feature.notification.NotificationRepository
import com.valranix.debifi.android.model.Notification
import com.valranix.debifi.android.repository.ContractsRepository
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.db.ServerNotification
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope

/**
 * Use case for synchronizing notifications from the backend and handling notification-related logic.
 *
 * @param contractJsonDecoder Decoder for parsing contract payloads from notifications
 * @param contractRepository Repository for fetching contracts and their details
 * @param notificationRepository Repository for fetching notifications from the backend
 * @param savedDataRepository Repository for locally saved data such as the device token
 * @param pushNotificationUseCase Use case for creating push notifications
 */
class SyncNotificationsUseCase @Inject constructor(
    private val contractJsonDecoder: ContractJsonDecoder,
    private val contractRepository: ContractRepository,
    private val contractsRepository: ContractsRepository,
    private val notificationRepository: NotificationRepository,
    private val savedDataRepository: SavedDataRepository,
    private val pushNotificationUseCase: PushNotificationUseCase,
) {
    /**
     * Synchronizes notifications with the backend, fetches the latest notifications,
     * updates contract details, and shows a pending login request when no device token is stored.
     */
    suspend operator fun invoke() {
        // The same result feeds both the contract refresh and the pending login request, so both
        // act on this one fetch of all notifications.
        var result = notificationRepository.fetch(SeenType.All)
        val updatedContracts = result.notifications.changedContractsOrNull()
        if (updatedContracts != null) {
            updateContracts(updatedContracts)
        }
        // A pending login request is turned into a push notification only while no device token is
        // stored.
        if (!savedDataRepository.isExistDeviceToken()) {
            result.pendingLoginRequest?.let {
                pushNotificationUseCase.createLoginRequestNotification(
                    it,
                )
            }
        }

        // Fetch, too, the notifications recently read
        notificationRepository.fetch(SeenType.Read)
    }

    /**
     * Retrieves a notification by ID, syncing with the backend if not found locally.
     *
     * @param notificationId The ID of the notification to retrieve
     * @return The notification if found, null otherwise
     */
    suspend fun getNotification(notificationId: String): Notification? {
        // The backend is fetched only on a local miss. The second lookup can still return null if
        // the id is absent after syncing.
        return notificationRepository.findNotificationById(notificationId) ?: run {
            // If not found locally, fetch all notifications from the backend
            val result = notificationRepository.fetch(SeenType.All)
            val updatedContracts = result.notifications.changedContractsOrNull()
            if (updatedContracts != null) {
                updateContracts(updatedContracts)
            }
            notificationRepository.findNotificationById(notificationId)
        }
    }

    /**
     * Processes a notification and determines its associated contract action.
     *
     * This method:
     * - Validates that the notification has a contract ID
     * - Checks that the contract is not canceled
     * - Returns the first action of the contract
     *
     * @param notification The notification to process
     * @return The contract action if the notification is valid, null otherwise
     */
    suspend fun handleNotificationAction(notification: Notification): ContractAction? {
        // A notification without a contract id never yields an action.
        val id = notification.contractId ?: return null
        val contract = contractRepository.getContract(id)
        // A missing contract and a canceled contract both give null. Otherwise an empty action
        // list also gives null.
        return if (contract?.isCanceled == true) {
            null
        } else contract?.actions?.firstOrNull()
    }

    /**
     * Extracts unique contract IDs from a list of notifications.
     *
     * This method filters notifications to only those with contract-related events
     * and returns a set of unique contract IDs that need to be updated.
     *
     * @return Set of unique contract IDs that need updating, or null if no relevant notifications
     */
    private fun List<ServerNotification>.changedContractsOrNull(): Set<String>? {
        // Only notifications whose event is in this list can trigger a contract refresh. Any other
        // event is dropped.
        return filter { sn ->
            android.util.Log.d("DEV-DEBUG", "Processing notification: event=${sn.event}, type=${sn.event}")
            when (sn.event) {
                "contract_created",
                "contract_state_changed",
                // Transaction-related events
                "contract_new_transaction",
                "contract_transaction_confirmed",
                "contract_lender_escrow_confirmed",
                "contract_borrower_escrow_confirmed",
                // Loan payment-related events
                "contract_payment_transactions_created",
                "contract_payment_transactions_confirmed",
                "contract_repayment_transactions_created",
                "contract_repayment_transactions_confirmed",
                "contract_escrow_release_address_provided",
                // Payment transaction events
                "contract_payment_transactions_awaits_confirmation",
                "contract_escrow_release_awaiting_signature",
                "contract_payment_transaction_blockchain_confirmed",
                "contract_repayment_transaction_blockchain_confirmed" -> true
                else -> false
            }
        }.map { (_, _, data) ->
            data
        }
            .mapNotNull {
                // A payload that fails to decode is logged and skipped, so one bad notification
                // does not stop the others from being read.
                try {
                    android.util.Log.d("DEV-DEBUG", "Decoding contract from payload: $it")
                    val decoded = contractJsonDecoder.decode(it)
                    // The id is taken in this order: top-level id if not blank, then the nested
                    // contract id if not blank, then the contractId field. A null result is
                    // dropped by mapNotNull.
                    val contractId = when {
                        decoded.id.isNotBlank() -> decoded.id
                        !decoded.contract?.id.isNullOrBlank() -> decoded.contract?.id
                        else -> decoded.contractId
                    }
                    android.util.Log.d("DEV-DEBUG", "Extracted contract ID: $contractId")
                    contractId
                } catch (e: Exception) {
                    android.util.Log.e("DEV-DEBUG", "Failed to decode contract from payload: $e")
                    null
                }
            }
            .toSet()
            .ifEmpty {
                null
            }
    }

    /**
     * Updates multiple contracts concurrently by fetching their latest details from the backend.
     *
     * @param updatedContracts Set of contract IDs to update
     */
    private suspend fun updateContracts(updatedContracts: Set<String>) {
        // A failed fetch does not itself cancel the others. However, awaitAll rethrows the first
        // failure, which ends this scope and reaches the caller.
        supervisorScope {
            android.util.Log.d("DEV-DEBUG", "Updating contracts: $updatedContracts")
            // Each contract id gets its own coroutine, so all fetches run concurrently.
            updatedContracts.map { contractId ->
                async {
                    contractRepository.getContractDetails(contractId)
                }
            }.awaitAll()
        }
    }
}
