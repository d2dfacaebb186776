/*
 * Holds the event-type strings the server can send and decides which of them mark a notification
 * as needing user action. Notification calls isTypeActionRequired once per instance with its event
 * field, so these constants are the only spellings that can count.
 */
package com.valranix.debifi.android.model

object ServerNotificationTypes {
    const val CONTRACT_CREATED = "contract_created"
    const val CONTRACT_STATE_CHANGED = "contract_state_changed"
    const val CONTRACT_NEW_CHAT_MESSAGE = "contract_new_chat_message"
    const val LOGIN_CONFIRMATION_REQUEST_CREATED = "login_confirmation_request_created"
    const val LOGIN_CONFIRMATION_REQUEST_APPROVED = "login_confirmation_request_approved"
    const val CONTRACT_NEW_TRANSACTION = "contract_new_transaction"
    const val CONTRACT_TRANSACTION_CONFIRMED = "contract_transaction_confirmed"
    const val CONTRACT_LENDER_ESCROW_CONFIRMED = "contract_lender_escrow_confirmed"
    const val CONTRACT_BORROWER_ESCROW_CONFIRMED = "contract_borrower_escrow_confirmed"
    const val CONTRACT_PAYMENT_TRANSACTIONS_CREATED = "contract_payment_transactions_created"
    const val CONTRACT_PAYMENT_TRANSACTIONS_CONFIRMED = "contract_payment_transactions_confirmed"
    const val CONTRACT_ESCROW_RELEASE_ADDRESS_PROVIDED = "contract_escrow_release_address_provided"
    const val CONTRACT_PAYMENT_TRANSACTIONS_AWAITS_CONFIRMATION = "contract_payment_transactions_awaits_confirmation"
    const val CONTRACT_ESCROW_RELEASE_AWAITING_SIGNATURE = "contract_escrow_release_awaiting_signature"
    const val CONTRACT_PAYMENT_TRANSACTION_BLOCKCHAIN_CONFIRMED = "contract_payment_transaction_blockchain_confirmed"
    const val CONTRACT_REPAYMENT_TRANSACTIONS_CREATED = "contract_repayment_transactions_created"
    const val CONTRACT_REPAYMENT_TRANSACTIONS_CONFIRMED = "contract_repayment_transactions_confirmed"
    const val CONTRACT_REPAYMENT_TRANSACTION_BLOCKCHAIN_CONFIRMED = "contract_repayment_transaction_blockchain_confirmed"

    /**
     * Exact, case-sensitive equality against 12 of the 18 constants; chat messages, approved login
     * confirmations, payment blockchain confirmations and the three repayment types return false,
     * as does any other string. Event names used by Notification's fallback text, such as
     * accept_offer_required, are not in this set, so those notifications never report action
     * required.
     */
    fun isTypeActionRequired(type: String): Boolean {
        return type == CONTRACT_CREATED ||
            type == CONTRACT_STATE_CHANGED ||
            type == CONTRACT_NEW_TRANSACTION ||
            type == CONTRACT_TRANSACTION_CONFIRMED ||
            type == LOGIN_CONFIRMATION_REQUEST_CREATED ||
            type == CONTRACT_LENDER_ESCROW_CONFIRMED ||
            type == CONTRACT_BORROWER_ESCROW_CONFIRMED ||
            type == CONTRACT_PAYMENT_TRANSACTIONS_CREATED ||
            type == CONTRACT_PAYMENT_TRANSACTIONS_CONFIRMED ||
            type == CONTRACT_ESCROW_RELEASE_ADDRESS_PROVIDED ||
            type == CONTRACT_PAYMENT_TRANSACTIONS_AWAITS_CONFIRMATION ||
            type == CONTRACT_ESCROW_RELEASE_AWAITING_SIGNATURE
    }
}
