/*
 * Renders the confirmation step of a key-signing flow by choosing one screen from the view model's
 * current sign state: a success page, a failure page, a loading indicator, a TOTP entry screen or
 * a PIN check. Every action arrives as a callback from the caller, so these composables keep no
 * state and only forward user input. The success and failure pages share one centered layout: a
 * 100 dp top gap, an image, a title, a body text and then buttons.
 */
package com.valranix.debifi.android.feature.action.ui.sign.confirm

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.R
import com.valranix.debifi.android.common.ui.component.ActionButton
import com.valranix.debifi.android.common.ui.component.ActionOutlinedButton
import com.valranix.debifi.android.common.ui.component.Loading
import com.valranix.debifi.android.feature.action.ui.sign.SignType
import com.valranix.debifi.android.ui.design.DebImage
import com.valranix.debifi.android.ui.design.DebScreenCentered
import com.valranix.debifi.android.ui.design.DebSpacerBase
import com.valranix.debifi.android.ui.design.DebSpacerLarge
import com.valranix.debifi.android.ui.design.DebSpacerSmall
import com.valranix.debifi.android.ui.design.MainButton
import com.valranix.debifi.android.ui.design.ScreenTitle
import com.valranix.debifi.android.ui.design.TextBodyCenter
import com.valranix.debifi.android.ui.pin.CheckPinCode

@Composable
fun SignKeyConfirmScreen(
    uiState: SignKeyConfirmViewModel.UiState,
    handleValidPin: () -> Unit,
    handleInvalidPin: () -> Unit,
    handleTotpInput: (String) -> Unit,
    onBackClick: () -> Unit,
    onClose: () -> Unit,
    onStartOver: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Binding the state lets each branch work with its specific subtype. For example, the failure
    // page receives the SignError instance itself, and the TOTP branch can test which of its two
    // states it has.
    when (val state = uiState.signState) {
        is SignKeyConfirmViewModel.UiState.SignState.Success -> {
            // onClose is the only action offered after success; no route leads back into the flow
            // from this page.
            Success(uiState.signType, onClose = onClose, modifier)
        }
        is SignKeyConfirmViewModel.UiState.SignState.Error.SignError -> {
            Failure(
                uiState.signType,
                state,
                onTryAgain = onStartOver,
                onCancel = onCancel,
                modifier = modifier
            )
        }
        is SignKeyConfirmViewModel.UiState.SignState.InProgress -> {
            Loading(modifier)
        }
        is SignKeyConfirmViewModel.UiState.SignState.EnterTotp,
        is SignKeyConfirmViewModel.UiState.SignState.Error.TotpError -> {
            // EnterTotp and TotpError share one screen. The safe cast gives null for EnterTotp and
            // the error object for TotpError, so the TOTP screen can tell a first prompt from a
            // rejected code.
            SignKeyTotpScreen(handleTotpInput, state as? SignKeyConfirmViewModel.UiState.SignState.Error.TotpError, modifier)
        }
        is SignKeyConfirmViewModel.UiState.SignState.EnterPin -> {
            // The PIN check reports its outcome only through handleValidPin or handleInvalidPin,
            // and its back action goes to onBackClick. The arguments are passed by position, so
            // their order must match CheckPinCode's parameters.
            CheckPinCode(handleValidPin, modifier, handleInvalidPin, onBackClick)
        }
        // InvalidPin draws nothing. The effect is keyed on uiState, so onStartOver runs once when
        // this state first appears and again only if uiState changes, not on every recomposition.
        SignKeyConfirmViewModel.UiState.SignState.Error.InvalidPin -> {
            LaunchedEffect(uiState) {
                onStartOver()
            }
        }
    }
}

@Composable
private fun Success(signType: SignType, onClose: () -> Unit, modifier: Modifier = Modifier) {
    DebScreenCentered(
        modifier = modifier
    ) {
        DebSpacerBase(
            height = 100.dp
        )
        DebImage(
            resourceId = R.drawable.mini_success
        )
        DebSpacerBase()
        // LiquidationRelease and RepaymentOverdueLiquidationRelease share the same title and
        // description strings. A new SignType value would have to be added to both when
        // expressions.
        ScreenTitle(
            text = when (signType) {
                SignType.OriginationFee -> stringResource(R.string.success_origination_fee_title)
                SignType.FullRefund -> stringResource(R.string.success_full_refund_title)
                SignType.LiquidationRelease,
                SignType.RepaymentOverdueLiquidationRelease -> stringResource(R.string.success_liquidation_release_title)
                SignType.LiquidationRefund -> stringResource(R.string.success_liquidation_refund_title)
            },
            textAlign = TextAlign.Center,
            color = Color.White
        )

        DebSpacerSmall()
        TextBodyCenter(
            text = when (signType) {
                SignType.OriginationFee -> stringResource(R.string.success_origination_fee_description)
                SignType.FullRefund -> stringResource(R.string.success_full_refund_description)
                SignType.LiquidationRelease,
                SignType.RepaymentOverdueLiquidationRelease -> stringResource(R.string.success_liquidation_release_description)
                SignType.LiquidationRefund -> stringResource(R.string.success_liquidation_refund_description)
            },
        )
        DebSpacerLarge()
        MainButton(
            label = stringResource(R.string.common_close),
            onClick = onClose,
        )
    }
}

@Composable
private fun Failure(
    type: SignType,
    e: SignKeyConfirmViewModel.UiState.SignState.Error.SignError,
    onTryAgain: () -> Unit, onCancel: () -> Unit, modifier: Modifier = Modifier
) {
    DebScreenCentered(modifier = modifier) {
        DebSpacerBase(
            height = 100.dp
        )
        DebImage(
            resourceId = R.drawable.mini_error
        )
        DebSpacerBase()
        // The title and body text are the same for every sign type and every SignError.
        ScreenTitle(
            text = stringResource(R.string.invalid_format),
            textAlign = TextAlign.Center,
            color = Color(0xFFFF6961)
        )
        DebSpacerSmall()
        TextBodyCenter(
            text = stringResource(R.string.psbt_transfer_error),
        )
        DebSpacerLarge()
        // "Try again" is wired to the caller's onStartOver, the same callback the InvalidPin
        // branch runs.
        ActionButton(
            text = stringResource(R.string.common_try_again),
            onClick = onTryAgain
        )
        DebSpacerSmall()
        ActionOutlinedButton(
            text = stringResource(R.string.cancel),
            onClick = onCancel
        )
    }
}
