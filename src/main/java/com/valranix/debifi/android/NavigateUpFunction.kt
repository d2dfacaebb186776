/*
 * Packages navigateUp on a NavHostController as a () -> Unit callback.
 */
package com.valranix.debifi.android

import androidx.navigation.NavHostController

internal class NavigateUpFunction(private val receiver: NavHostController) : () -> Unit {
  override fun invoke() {
    receiver.navigateUp()
  }
}
