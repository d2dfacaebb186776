/*
 * Exposes PinManager.onPinSuccess as a () -> Unit callback.
 */
package com.valranix.debifi.android

import com.valranix.debifi.android.ui.pin.PinManager

internal class OnPinSuccessFunction(private val receiver: PinManager) : () -> Unit {
  override fun invoke() {
    receiver.onPinSuccess()
  }
}
