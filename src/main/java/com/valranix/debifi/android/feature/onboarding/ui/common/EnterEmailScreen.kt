/*
 * Renders an email entry step with a title, an email field, a submit button and a row of links
 * built from a base URL. The caller owns the screen's state: uiState supplies the email, the
 * enabled flags and the error state, and edits, submit and back are forwarded through the
 * callbacks. The base URL comes from a separate Hilt-provided view model. A preview renders the
 * screen with states from a preview provider.
 */
package com.valranix.debifi.android.feature.onboarding.ui.common

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.ui.common.BaseUrlViewModel
import androidx.compose.foundation.layout.FlowRow
import com.valranix.debifi.android.ui.design.InputField
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.design.ScreenTitle
import com.valranix.debifi.android.ui.design.SubmitButton
import com.valranix.debifi.android.utils.ui.Links

@Composable
fun EnterEmailScreen(
    title: String,
    buttonLabel: String,
    uiState: EnterEmailViewModel.UiState,
    onEmailChange: (email: String) -> Unit,
    onSubmit: () -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Because the base URL comes from this view model and not from uiState, the links can change
    // without the caller's state changing. collectAsStateWithLifecycle only collects while the
    // lifecycle is at least STARTED.
    val baseUrlViewModel: BaseUrlViewModel = hiltViewModel()
    val baseUrl by baseUrlViewModel.baseUrl.collectAsStateWithLifecycle()
    ScrollableScreen(onBack = onBackPressed, modifier = modifier) {
        Spacer(Modifier.height(12.dp))
        ScreenTitle(text = title)

        Spacer(modifier = Modifier.height(24.dp))

        // Maps the error state to field text. A Generic error with a null message shows "Unknown
        // error", and any other state, including non-error ones, gives null so no error text is
        // shown.
        val error = when (val error = uiState.state) {
            is EnterEmailViewModel.UiState.State.Error.ApiError.Generic -> error.message ?: "Unknown error"
            is EnterEmailViewModel.UiState.State.Error.ApiError.TooManyRequests -> "Request limit reached."
            is EnterEmailViewModel.UiState.State.Error.ValidationError.InvalidEmail -> "Invalid email address"
            else -> null
        }

        // Countdown hint shown only while the request limit is active
        val secondsUntilRetry =
            if (uiState.state is EnterEmailViewModel.UiState.State.Error.ApiError.TooManyRequests && uiState.secondsToRetry > 0) {
                "Please try again in: ${uiState.secondsToRetry}s"
            } else {
                // With TooManyRequests and secondsToRetry of 5, the hint reads "Please try again
                // in: 5s". At 0 it becomes null while the error text stays.
                null
            }
        // onDone reuses onSubmit, so the keyboard action submits the same way the button does. The
        // field and the button are enabled by separate uiState flags.
        InputField(
            value = uiState.email,
            onValueChange = onEmailChange,
            label = "Email",
            onDone = onSubmit,
            enabled = uiState.isInputEnabled,
            errorText = error,
            supportingText = secondsUntilRetry,
            keyboardType = KeyboardType.Email,
        )

        Spacer(modifier = Modifier.height(24.dp))

        SubmitButton(
            label = buttonLabel,
            onClick = onSubmit,
            enabled = uiState.isSubmitButtonEnabled,
        )

        Spacer(modifier = Modifier.height(24.dp))

        val context = LocalContext.current

        // Wrapping Links.open in a local function captures the current context, so it can be
        // passed as a plain (String) -> Unit reference.
        fun openLink(url: String) {
            Links.open(url, context)
        }

        FlowRow {
            EnterEmailLinks(baseUrl = baseUrl, onOpenLink = ::openLink)
        }
    }
}

@Previews
@Composable
private fun EnterEmailPreview(
    @PreviewParameter(EnterEmailPreviewProvider::class) uiState: EnterEmailViewModel.UiState,
) {
    DebApplicationTheme {
        // The callbacks are no-ops, so only uiState varies between preview renders.
        EnterEmailScreen(
            title = "Create account",
            buttonLabel = "Create account or login",
            uiState = uiState,
            onEmailChange = {},
            onSubmit = {},
            onBackPressed = {},
        )
    }
}
