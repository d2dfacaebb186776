/*
 * Adapts a NavController's navigateToNotifications call into a () -> Unit callback.
 */
package com.valranix.debifi.android

import androidx.navigation.NavController
import unnamed.navigateToNotifications

internal class NavigateToNotificationsFunction(private val receiver: NavController) : () -> Unit {
  override fun invoke() {
    receiver.navigateToNotifications()
  }
}
