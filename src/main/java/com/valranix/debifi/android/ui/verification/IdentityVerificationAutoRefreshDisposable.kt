/*
 * Compose disposable result that stops the view model's auto-refresh when its effect leaves
 * composition.
 */
package com.valranix.debifi.android.ui.verification

import androidx.compose.runtime.DisposableEffectResult

class IdentityVerificationAutoRefreshDisposable(private val viewModel: IdentityVerificationViewModel) :
    DisposableEffectResult {
    override fun dispose() {
        viewModel.stopAutoRefresh()
    }
}
