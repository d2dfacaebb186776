/*
 * Supplies sample UiState values, and a preview that uses this provider renders once per entry:
 * empty input, filled input, in progress, a validation error and API errors.
 */
package com.valranix.debifi.android.feature.onboarding.ui.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.valranix.debifi.android.feature.onboarding.ui.common.EnterEmailViewModel.UiState

/**
 * Internal, so only code in this module can use it. The invalid sample address has no top-level
 * domain, which matches the InvalidEmail state it is paired with.
 */
internal class EnterEmailPreviewProvider : PreviewParameterProvider<UiState> {
    /**
     * TooManyRequests appears with and without secondsToRetry, and Generic appears with a
     * null and a non-null message, so each variant gets its own preview.
     */
    override val values: Sequence<UiState> = sequenceOf(
        UiState(email = "", state = UiState.State.Input),
        UiState(email = "email@example.com", state = UiState.State.Input),
        UiState(email = "email@example.com", state = UiState.State.InProgress),
        UiState(email = "email@example", state = UiState.State.Error.ValidationError.InvalidEmail),
        UiState(email = "email@example.com", secondsToRetry = 58, state = UiState.State.Error.ApiError.TooManyRequests),
        UiState(email = "email@example.com", state = UiState.State.Error.ApiError.TooManyRequests),
        UiState(email = "email@example.com", state = UiState.State.Error.ApiError.Generic(null)),
        UiState(email = "email@example.com", state = UiState.State.Error.ApiError.Generic("Failed")),
    )
}
