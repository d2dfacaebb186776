package com.valranix.debifi.android

import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import com.valranix.debifi.android.feature.onboarding.data.AuthRepository.AuthState
import kotlinx.coroutines.launch

internal suspend fun MainActivity.updateDeviceTokenOrRenewCert(authState: State<AuthState>) {
  // A linked device updates its token and renews the certificate;
  // otherwise the certificate is only marked as renewed
  if (authState.value == AuthState.Linked) {
    viewModel.updateDeviceToken()
    viewModel.renewCertIfNeeded()
  } else {
    // Launched rather than awaited, so this returns before the flag is saved.
    lifecycleScope.launch {
      savedDataRepository.setCertRenewed(true)
    }
  }
}
