package com.valranix.debifi.android.feature.onboarding.ui.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.valranix.debifi.android.feature.onboarding.ui.common.EnterEmailViewModel.UiState

/**
 * Supplies one UiState per preview, covering input, progress, validation error and API error
 * states.
 */
internal class EnterEmailPreviewProvider : PreviewParameterProvider<UiState> {
    /**
     * TooManyRequests appears with and without millisBeforeNextSend, and Generic appears with a
     * null and a non-null message, so each variant gets its own preview.
     */
    override val values: Sequence<UiState> = sequenceOf(
        UiState(message = "", state = UiState.State.Input),
        UiState(message = "email@example.com", state = UiState.State.Input),
        UiState(message = "email@example.com", state = UiState.State.InProgress),
        UiState(message = "email@example", state = UiState.State.Error.ValidationError.InvalidEmail),
        UiState(message = "email@example.com", millisBeforeNextSend = 58, state = UiState.State.Error.ApiError.TooManyRequests),
        UiState(message = "email@example.com", state = UiState.State.Error.ApiError.TooManyRequests),
        UiState(message = "email@example.com", state = UiState.State.Error.ApiError.Generic(null)),
        UiState(message = "email@example.com", state = UiState.State.Error.ApiError.Generic("Failed")),
    )
}
