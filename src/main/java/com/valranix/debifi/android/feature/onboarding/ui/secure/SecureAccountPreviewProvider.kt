package com.valranix.debifi.android.feature.onboarding.ui.secure

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.valranix.debifi.android.feature.onboarding.data.AuthRepository.AuthState

/**
 * Preview states for [SecureAccount]. All three share the same email prop —
 * only the completion flags differ.
 */
internal class SecureAccountPreviewProvider : PreviewParameterProvider<AuthState.HasSignUpToken> {
    /**
     * The three states complete steps in order; no state has all three flags true, so a fully
     * completed hub never appears in previews.
     */
    override val values: Sequence<AuthState.HasSignUpToken>
        get() = sequenceOf(
            // No step completed.
            AuthState.HasSignUpToken("email", false, false, false),
            // First step completed.
            AuthState.HasSignUpToken("email", true, false, false),
            // First two steps completed.
            AuthState.HasSignUpToken("email", true, true, false),
        )
}
