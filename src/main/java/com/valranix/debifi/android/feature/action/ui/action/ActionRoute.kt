package com.valranix.debifi.android.feature.action.ui.action

import kotlinx.serialization.Serializable

/**
 * Navigation route for Action screen.
 *
 * @param contractId The contract ID for which available actions are shown
 * @param paymentId Optional payment ID for payment-specific actions (like confirm partial repayment)
 * @param isCancel Whether the route was opened to cancel the contract
 */
@Serializable
data class ActionRoute(
  val contractId: String,
  val paymentId: String? = null,
  val isCancel: Boolean = false,
)
