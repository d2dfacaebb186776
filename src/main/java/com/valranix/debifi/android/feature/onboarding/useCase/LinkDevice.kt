/*
 * Links this device to the account by its stored token, falling back to the device UUID. invoke
 * throws on failure and marks the account activated only after success, while updateDeviceToken is
 * a best-effort relink.
 */
package com.valranix.debifi.android.feature.onboarding.useCase

import com.valranix.debifi.android.common.api.throwIfError
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.repository.SecurityRepository
import com.valranix.debifi.android.utils.network.DataState
import javax.inject.Inject

class LinkDevice @Inject constructor(
    private val securityRepository: SecurityRepository,
    private val savedDataRepository: SavedDataRepository
) {
    suspend operator fun invoke() {
        val deviceUuid = savedDataRepository.getDeviceUuid()
        // Falls back to the device UUID when no token is stored
        val deviceToken = savedDataRepository.getDeviceToken() ?: deviceUuid

        val result = securityRepository.linkDevice(deviceToken)

        result.throwIfError()

        savedDataRepository.markAccountAsActivated()
    }

    suspend fun updateDeviceToken() {
        // Returns early when the token is already linked or none is stored; unlike invoke, there
        // is no UUID fallback.
        if (savedDataRepository.isLinkedDeviceToken()) return
        val deviceToken = savedDataRepository.getDeviceToken() ?: return
        val result = securityRepository.linkDevice(deviceToken)
        // Non-success results are ignored, so the flag stays unset and a later call retries.
        when (result) {
            is DataState.Success<*> -> {
                savedDataRepository.setDeviceTokenLinked(true)
            }

            else -> {}
        }
    }
}
