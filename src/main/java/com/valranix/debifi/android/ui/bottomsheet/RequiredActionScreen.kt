/*
 * Draws the screens of a required-action flow: a PIN check, then a confirmation step, then an
 * outcome screen. RequiredActionScreen picks which screen to show from
 * RequiredActionViewModel.viewState. ShowPin watches PinCodeCheckViewModel state and calls its
 * `next` callback once the PIN is correct; that callback is how provideAction gets triggered.
 * RequiredActionResultScreen turns the view model's resultType, errorText and
 * shouldStartFromBeginning into a title, a description and a button that either resets navigation
 * to "Contracts" or retries the action. PreviewRequiredActionResultScreen copies that layout with
 * English literals and an inert button, so the @Previews functions can render without a view
 * model.
 */
package com.valranix.debifi.android.ui.bottomsheet

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.DebButton
import com.valranix.debifi.android.DebSpacer
import com.valranix.debifi.android.FullScreenLayoutWithPadding
import com.valranix.debifi.android.R
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.pincodesetup.PinCodeCheckViewModel
import com.valranix.debifi.android.ui.pincodesetup.PinInput
import com.valranix.debifi.android.utils.VibratorEffects

/**
 * Routes on viewState. Initial shows PIN entry, Confirm shows ConfirmActionTwoFactor, and every
 * other state falls through to the result screen. The branch is re-evaluated each time this
 * function recomposes.
 */
@Composable
fun RequiredActionScreen(navController: NavController, model: RequiredActionViewModel = hiltViewModel()) {
    if (model.viewState == RequiredActionViewState.Initial) {
        // The action is not started here directly; provideAction runs only from ShowPin's success
        // callback, after the PIN check passes.
        ShowPin(navController) { model.provideAction() }
    } else if (model.viewState == RequiredActionViewState.Confirm) {
        ConfirmActionTwoFactor(model)
    } else {
        // The else branch also catches states other than Success and Error. The result screen then
        // shows no icon and no button for them.
        RequiredActionResultScreen(navController, model)
    }
}

/**
 * Binds a PinInput to a PinCodeCheckViewModel. It reacts to that model's state by either
 * continuing via `next` or leaving the destination.
 */
@Composable
fun ShowPin(
    navController: NavController,
    next: () -> Unit
) {
    // hiltViewModel resolves this from the current ViewModelStoreOwner, so it is a separate
    // instance from the RequiredActionViewModel passed to RequiredActionScreen.
    val model = hiltViewModel<PinCodeCheckViewModel>()

    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
    // updates arriving while the screen is stopped are picked up when it resumes.
    val state = model.uiState.collectAsStateWithLifecycle()

    val context = LocalContext.current

    val enterTitle = stringResource(R.string.pin_enter_title)

    // The effect is keyed on the whole state value, so it restarts on every state change (compared
    // with equals). correctPin is checked first, so if both flags are true the success path wins
    // over leaving.
    LaunchedEffect((state.value)) {
        if (state.value.correctPin) {
            // Example: the user enters the right PIN, correctPin becomes true, the phone vibrates,
            // then next() runs, which in RequiredActionScreen calls model.provideAction().
            onSuccess(context, next)
        } else if (state.value.maxAttemptsReached) {
            // Once the attempt limit is reached this destination is popped off the back stack
            // instead of accepting more input.
            onBack(navController)
        }
    }

    PinInput(
        title = enterTitle,
        numEnteredChars = state.value.numEnteredChars,
        isError = state.value.wrongPin,
        showBackInTopBar = true,
        onKeyInput = model::onInput,
        onBackClick = { onBack(navController) }
    )
}

/**
 * The haptic pulse fires before `next` so the user gets feedback before any state change that
 * next() may cause.
 */
private fun onSuccess(context: Context, next: () -> Unit) {
    VibratorEffects.triggerShortPulse(context)
    next()
}

/**
 * The Boolean returned by popBackStack is ignored, so nothing happens here if there is no entry to
 * pop.
 */
private fun onBack(navController: NavController) {
    navController.popBackStack()
}

/**
 * Mirrors RequiredActionResultScreen's layout but takes the state and result as parameters and
 * uses English literals instead of string resources. Its button has an empty onClick and is drawn
 * for every state, even when buttonText is empty.
 */
@Composable
internal fun PreviewRequiredActionResultScreen(
    state: RequiredActionViewState,
    result: RequiredActionResult,
    errorText: String = "",
    shouldStartFromBeginning: Boolean = false
) {
    val title: String
    val description: String
    // The when assigns two vals with no else branch, so it must cover every RequiredActionResult.
    // A new result type needs a branch here and in RequiredActionResultScreen.
    when (result) {
        RequiredActionResult.ContractSigned -> {
            title = "Contract signed successfully"
            description = "You have successfully signed the contract"
        }

        RequiredActionResult.LoanTransferConfirmed -> {
            title = "Loan transfer confirmed"
            description = "You have successfully confirmed the loan transfer"
        }

        RequiredActionResult.RepaymentConfirmed -> {
            title = "Loan repayment confirmed"
            description = "Loan contract is completed"
        }

        RequiredActionResult.ReceiptConfirmed -> {
            title = "Receipt confirmed"
            description = "Loan repayment receipt confirmed"
        }

        RequiredActionResult.ContractAccepted -> {
            title = "Contract accepted"
            description = "Contract has been accepted"
        }

        RequiredActionResult.KycLinkProvided -> {
            title = "KYC link provided"
            description = "KYC application link has been successfully submitted"
        }

        // Failure results show the caller's errorText as the description; with the default
        // errorText of "" the description line is blank.
        RequiredActionResult.CannotProvideKycLink -> {
            title = "Cannot provide KYC link"
            description = errorText
        }

        RequiredActionResult.CannotSignContract -> {
            title = "Cannot sign the contract"
            description = errorText
        }

        RequiredActionResult.CannotConfirmLoanTransfer -> {
            title = "Cannot confirm loan transfer"
            description = errorText
        }

        RequiredActionResult.CannotConfirmRepayment -> {
            title = "Cannot confirm loan repayment"
            description = errorText
        }

        RequiredActionResult.CannotConfirmReceipt -> {
            title = "Cannot confirm receipt"
            description = errorText
        }

        RequiredActionResult.CannotAcceptContract -> {
            title = "Cannot accept the contract"
            description = errorText
        }

        RequiredActionResult.ContractCancelled -> {
            title = "Contract cancelled"
            description = "Contract has been successfully cancelled"
        }

        RequiredActionResult.CannotCancelContract -> {
            title = "Cannot cancel contract"
            description = errorText
        }

        RequiredActionResult.InvalidContractState -> {
            title = "Invalid contract state"
            description = errorText
        }
    }

    // Success gives "Success". Error gives "Close" when shouldStartFromBeginning is set, otherwise
    // "Try again". Any other state leaves the label empty.
    val buttonText = when {
        state == RequiredActionViewState.Success -> {
            "Success"
        }

        state == RequiredActionViewState.Error -> {
            if (shouldStartFromBeginning) {
                "Close"
            } else {
                "Try again"
            }
        }

        else -> {
            ""
        }
    }

    FullScreenLayoutWithPadding {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A fixed 100dp gap pushes the icon and text down from the top of the layout.
            Spacer(modifier = Modifier.height(100.dp))

            // Only Success and Error get an icon; any other state starts straight with the title.
            if (state == RequiredActionViewState.Success) {
                Image(
                    painter = painterResource(id = R.drawable.mini_success),
                    contentDescription = null
                )
            } else if (state == RequiredActionViewState.Error) {
                Image(
                    painter = painterResource(id = R.drawable.mini_error),
                    contentDescription = null
                )
            }
            // Title line at 28sp with a 36sp line height; long titles are cut with an ellipsis.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(alpha = 1.0f),
                textAlign = TextAlign.Center,
                color = Color(
                    red = 1f,
                    green = 1f,
                    blue = 1f,
                    alpha = 1f
                ),
                fontSize = 28.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp,
                lineHeight = 36.sp,
                textDecoration = TextDecoration.None,
                text = title,
                overflow = TextOverflow.Ellipsis
            )
            // Description line at 16sp with a 24sp line height, in a different colour from the
            // title.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(alpha = 1.0f),
                textAlign = TextAlign.Center,
                color = Color(
                    red = 0.8784314f,
                    green = 0.88235295f,
                    blue = 0.89411765f,
                    alpha = 1f
                ),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp,
                lineHeight = 24.sp,
                textDecoration = TextDecoration.None,
                text = description,
                overflow = TextOverflow.Ellipsis
            )
            // The extra error line appears only when errorText is non-empty, the state is Error
            // and the description is not already errorText. Cannot* results use errorText as their
            // description, so they never show it twice. Example: Error with ContractSigned and
            // errorText "x" shows the title, the success description, then "x".
            if (errorText.isNotEmpty() && state == RequiredActionViewState.Error && description != errorText) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(alpha = 1.0f),
                    textAlign = TextAlign.Center,
                    color = Color(
                        red = 0.8784314f,
                        green = 0.88235295f,
                        blue = 0.89411765f,
                        alpha = 1f
                    ),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp,
                    lineHeight = 24.sp,
                    textDecoration = TextDecoration.None,
                    text = errorText,
                    overflow = TextOverflow.Ellipsis
                )
            }

            // DebSpacer separates the text block from the button.
            DebSpacer()

            // The button does nothing in the preview; only RequiredActionResultScreen wires
            // navigation and retry.
            DebButton(modifier = Modifier.fillMaxWidth(), onClick = { }) {
                Text(text = buttonText)
            }
        }
    }
}

/**
 * Each preview wraps the screen in DebApplicationTheme so it renders with the app's styling.
 */
@Previews
@Composable
private fun RequiredActionScreenSuccessPreview() {
    DebApplicationTheme {
        PreviewRequiredActionResultScreen(
            RequiredActionViewState.Success,
            RequiredActionResult.ContractSigned
        )
    }
}

@Previews
@Composable
private fun RequiredActionScreenLoanTransferSuccessPreview() {
    DebApplicationTheme {
        PreviewRequiredActionResultScreen(
            RequiredActionViewState.Success,
            RequiredActionResult.LoanTransferConfirmed
        )
    }
}

@Previews
@Composable
private fun RequiredActionScreenRepaymentSuccessPreview() {
    DebApplicationTheme {
        PreviewRequiredActionResultScreen(
            RequiredActionViewState.Success,
            RequiredActionResult.RepaymentConfirmed
        )
    }
}

/**
 * errorText is left at its default "", so this preview's description line renders empty.
 */
@Previews
@Composable
private fun RequiredActionScreenErrorPreview() {
    DebApplicationTheme {
        PreviewRequiredActionResultScreen(
            RequiredActionViewState.Error,
            RequiredActionResult.CannotSignContract
        )
    }
}

/**
 * shouldStartFromBeginning = true turns the Error button label into "Close" instead of "Try
 * again".
 */
@Previews
@Composable
private fun RequiredActionScreenErrorWithClosePreview() {
    DebApplicationTheme {
        PreviewRequiredActionResultScreen(
            RequiredActionViewState.Error,
            RequiredActionResult.InvalidContractState,
            shouldStartFromBeginning = true
        )
    }
}

/**
 * Real outcome screen. It reads resultType, errorText, viewState and shouldStartFromBeginning from
 * the shared RequiredActionViewModel and uses localised string resources.
 */
@Composable
fun RequiredActionResultScreen(navController: NavController, viewModel: RequiredActionViewModel) {
    val title: String
    val description: String

    // resultType is nullable. null gives an empty title and description, so the screen can render
    // before any result is set.
    when (viewModel.resultType) {
        RequiredActionResult.ContractSigned -> {
            title = stringResource(R.string.contract_signed_title)
            description = stringResource(R.string.contract_signed_description)
        }

        RequiredActionResult.LoanTransferConfirmed -> {
            title = stringResource(R.string.loan_transfer_title)
            description = stringResource(R.string.loan_transfer_description)
        }

        RequiredActionResult.RepaymentConfirmed -> {
            title = stringResource(R.string.repayment_title)
            description = stringResource(R.string.repayment_description)
        }

        RequiredActionResult.ReceiptConfirmed -> {
            title = stringResource(R.string.receipt_title)
            description = stringResource(R.string.receipt_description)
        }

        RequiredActionResult.ContractAccepted -> {
            title = stringResource(R.string.contract_accepted_title)
            description = stringResource(R.string.contract_accepted_description)
        }

        RequiredActionResult.KycLinkProvided -> {
            title = stringResource(R.string.kyc_link_provided_title)
            description = stringResource(R.string.kyc_link_provided_description)
        }

        RequiredActionResult.CannotProvideKycLink -> {
            title = stringResource(R.string.cannot_provide_kyc_link)
            // For every Cannot* result and InvalidContractState the description comes from
            // viewModel.errorText, not from a resource.
            description = viewModel.errorText
        }

        RequiredActionResult.CannotSignContract -> {
            title = stringResource(R.string.cannot_sign_contract)
            description = viewModel.errorText
        }

        RequiredActionResult.CannotConfirmLoanTransfer -> {
            title = stringResource(R.string.cannot_confirm_loan_transfer)
            description = viewModel.errorText
        }

        RequiredActionResult.CannotConfirmRepayment -> {
            title = stringResource(R.string.cannot_confirm_repayment)
            description = viewModel.errorText
        }

        RequiredActionResult.CannotConfirmReceipt -> {
            title = stringResource(R.string.cannot_confirm_receipt)
            description = viewModel.errorText
        }

        RequiredActionResult.CannotAcceptContract -> {
            title = stringResource(R.string.cannot_accept_contract)
            description = viewModel.errorText
        }

        RequiredActionResult.ContractCancelled -> {
            title = stringResource(R.string.contract_cancelled_title)
            description = stringResource(R.string.contract_cancelled_description)
        }

        RequiredActionResult.CannotCancelContract -> {
            title = stringResource(R.string.cannot_cancel_contract)
            description = viewModel.errorText
        }

        RequiredActionResult.InvalidContractState -> {
            title = stringResource(R.string.invalid_contract_state)
            description = viewModel.errorText
        }

        // The null branch keeps both vals definitely assigned, which the compiler requires because
        // there is no else.
        null -> {
            title = ""
            description = ""
        }
    }

    // Same label rule as the preview, but resolved from string resources so it follows the device
    // locale.
    val buttonText = when {
        viewModel.viewState == RequiredActionViewState.Success -> {
            stringResource(R.string.success_button)
        }

        viewModel.viewState == RequiredActionViewState.Error -> {
            if (viewModel.shouldStartFromBeginning) {
                stringResource(R.string.common_close)
            } else {
                stringResource(R.string.common_try_again)
            }
        }

        else -> {
            ""
        }
    }

    // The layout matches PreviewRequiredActionResultScreen; a visual change here should be made in
    // both to keep previews accurate.
    FullScreenLayoutWithPadding {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(100.dp))

            // The icon choice is driven by viewState, not resultType, so a failure result paired
            // with Success state would still show the success icon.
            if (viewModel.viewState == RequiredActionViewState.Success) {
                Image(
                    painter = painterResource(id = R.drawable.mini_success),
                    contentDescription = null
                )
            } else if (viewModel.viewState == RequiredActionViewState.Error) {
                Image(
                    painter = painterResource(id = R.drawable.mini_error),
                    contentDescription = null
                )
            }
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(alpha = 1.0f),
                textAlign = TextAlign.Center,
                color = Color(
                    red = 1f,
                    green = 1f,
                    blue = 1f,
                    alpha = 1f
                ),
                fontSize = 28.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp,
                lineHeight = 36.sp,
                textDecoration = TextDecoration.None,
                text = title,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(alpha = 1.0f),
                textAlign = TextAlign.Center,
                color = Color(
                    red = 0.8784314f,
                    green = 0.88235295f,
                    blue = 0.89411765f,
                    alpha = 1f
                ),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp,
                lineHeight = 24.sp,
                textDecoration = TextDecoration.None,
                text = description,
                overflow = TextOverflow.Ellipsis
            )
            // Same rule as the preview: the separate error line only shows for Error state when
            // errorText is non-empty and not already used as the description.
            if (viewModel.errorText.isNotEmpty() && viewModel.viewState == RequiredActionViewState.Error && description != viewModel.errorText) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(alpha = 1.0f),
                    textAlign = TextAlign.Center,
                    color = Color(
                        red = 0.8784314f,
                        green = 0.88235295f,
                        blue = 0.89411765f,
                        alpha = 1f
                    ),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp,
                    lineHeight = 24.sp,
                    textDecoration = TextDecoration.None,
                    text = viewModel.errorText,
                    overflow = TextOverflow.Ellipsis
                )
            }

            // DebSpacer separates the text block from the action button below.
            DebSpacer()

            // Only Success and Error render a button. Any other state that reaches this screen
            // offers no way forward from here.
            if (viewModel.viewState == RequiredActionViewState.Success) {
                DebButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        navController.navigate("Contracts") {
                            popUpTo(navController.graph.id) {
                                inclusive = true
                            }
                            launchSingleTop = true
                        }

                    }) {
                    Text(text = buttonText)
                }
            } else if (viewModel.viewState == RequiredActionViewState.Error) {
                // On Error the button either resets to Contracts, exactly like the success path,
                // or retries.
                DebButton(modifier = Modifier.fillMaxWidth(), onClick = {
                    if (viewModel.shouldStartFromBeginning) {
                        navController.navigate("Contracts") {
                            popUpTo(navController.graph.id) {
                                inclusive = true
                            }
                            launchSingleTop = true
                        }
                    } else {
                        // The retry calls provideAction directly on the same view model, without
                        // passing through ShowPin again.
                        viewModel.provideAction()
                    }
                }) {
                    Text(text = buttonText)
                }
            }
        }
    }
}
