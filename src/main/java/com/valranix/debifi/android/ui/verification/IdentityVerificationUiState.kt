/*
 * Holds what a verification screen renders. By default it describes a loading KYC screen with
 * required status, no application and no error.
 */
package com.valranix.debifi.android.ui.verification

import com.valranix.debifi.android.feature.contract.model.IdentityKind
import com.valranix.debifi.android.network.model.IdentityVerificationApplication

data class IdentityVerificationUiState(
    val isLoading: Boolean = true,
    val status: IdentityVerificationStatus = IdentityVerificationStatus.PROVIDER_REQUIRED,
    val kind: IdentityKind = IdentityKind.KYC,
    val application: IdentityVerificationApplication? = null,
    val error: String? = null
)
