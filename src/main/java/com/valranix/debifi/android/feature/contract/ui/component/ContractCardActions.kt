/*
 * Turns a contract's pending actions into a column of full-width buttons, one for each action that
 * survives filtering. ContractCardActions decides which actions to show, picks a label for each
 * from the contract's payment method, KYC data and state, and passes it to the private
 * ActionButton. ActionButton draws the styled button with a trailing chevron. A click returns the
 * original ContractAction object to the caller's onClick, so this code never acts on an action
 * itself.
 */
package com.valranix.debifi.android.feature.contract.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.contract.model.ContractAction
import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.feature.contract.model.PaymentMethod
import com.valranix.debifi.android.feature.contract.ui.model.ContractUiModel
import com.valranix.debifi.android.ui.design.DebSpacerSmall
import com.valranix.debifi.android.ui.design.orangeYellow
import com.valranix.debifi.android.ui.design.primaryText
import java.math.BigDecimal

/**
 * Labels come from stringResource, so they are resolved during composition and follow the current
 * locale.
 */
@Composable
fun ContractCardActions(
    contract: ContractUiModel,
    onClick: (ContractAction) -> Unit,
) {
    // Returning before the Column means nothing is emitted at all, not even the spacer, for a
    // contract with no actions or a canceled one.
    if (contract.actions.isEmpty() || contract.isCanceled) return

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Because the spacer is the first child of a spacedBy column, the first button sits the
        // spacer's height plus 8dp below the content above it.
        DebSpacerSmall()

        contract.actions.forEach { action ->
            if (action is ContractAction.ConfirmLoanReceived) {
                // ConfirmLoanReceived is hidden only for bank payments with no unconfirmed volume.
                // A Bank contract with 0 or less gets no button, a Bank contract with 50 gets one,
                // and other payment methods always get one.
                val isBankDepositWithoutPayout =
                    contract.paymentMethod is PaymentMethod.Bank &&
                            contract.unconfirmedPaidVolume <= BigDecimal.ZERO
                if (isBankDepositWithoutPayout) return@forEach
            }

            // With no else branch, this when must cover every ContractAction subtype to compile,
            // so a new subtype needs a label here. The two partial-confirmation labels take the
            // last six characters of paymentId, or the whole id if it is shorter.
            val text = when (action) {
                is ContractAction.ProvideKey -> stringResource(R.string.state_key_required_action)
                is ContractAction.SignContract -> stringResource(R.string.state_sign_required_action)
                is ContractAction.MakeDeposit -> stringResource(R.string.state_deposit_required_action)
                is ContractAction.TransferLoan -> stringResource(R.string.state_loan_required_action)
                is ContractAction.ConfirmLoanReceived -> stringResource(
                    R.string.state_loan_partial_confirmation_required_action,
                    action.paymentId.takeLast(6)
                )

                is ContractAction.SignFee -> stringResource(R.string.state_fee_required_action)
                is ContractAction.ConfirmRepayment -> stringResource(R.string.state_repayment_confirmation_required_action)
                is ContractAction.ConfirmPartialRepayment -> stringResource(
                    R.string.state_repayment_partial_confirmation_required_action,
                    action.paymentId.takeLast(6)
                )

                is ContractAction.MakeRepayment -> stringResource(R.string.state_repayment_required)

                is ContractAction.ProvideRefundAddress -> stringResource(
                    R.string.state_refund_address_required_action
                )

                is ContractAction.SignRefund -> stringResource(R.string.state_refund_signature_required_action)
                is ContractAction.ProvideLiquidationRefundAddress -> stringResource(
                    R.string.state_liquidation_address_required_action
                )

                is ContractAction.ProvideLiquidationReleaseAddress -> stringResource(
                    R.string.state_liquidation_address_required_action
                )

                is ContractAction.SignLiquidationRelease -> stringResource(R.string.sign_key_release_button)
                is ContractAction.SignLiquidationRepaymentOverdue -> stringResource(R.string.sign_key_release_button)
                is ContractAction.SignLiquidationRefund -> stringResource(R.string.sign_key_refund_button)
                is ContractAction.AcceptKyc -> {
                    // A non-null kycData.kind takes precedence; otherwise isIndividual supplies
                    // "kyc" or "kyb". Only an exact "kyb" counts as corporate: kind null with
                    // isIndividual false gives true, while kind "KYB" gives false.
                    val isCorporate = (contract.kycData?.kind ?: if (contract.isIndividual) {
                        "kyc"
                    } else {
                        "kyb"
                    }) == "kyb"
                    // The KYC or KYB review label is used only while the state is
                    // KycConfirmationAwaiting; every other state gets the generic accept label.
                    if (contract.state == ContractState.KycConfirmationAwaiting) {
                        if (isCorporate) {
                            stringResource(R.string.state_kyb_review_and_accept_button)
                        } else {
                            stringResource(R.string.state_kyc_review_and_accept_button)
                        }
                    } else {
                        stringResource(R.string.state_accept_required)
                    }
                }

                is ContractAction.ProvideKycLink -> {
                    // The corporate test is derived the same way as for AcceptKyc, so the two stay
                    // consistent only if both are edited together.
                    val isCorporate = (contract.kycData?.kind ?: if (contract.isIndividual) {
                        "kyc"
                    } else {
                        "kyb"
                    }) == "kyb"
                    // In KycAcceptAwaiting the button reads as a verification requirement; in any
                    // other state it asks for the KYC or KYB link.
                    if (contract.state == ContractState.KycAcceptAwaiting) {
                        if (isCorporate) {
                            stringResource(R.string.kyb_verification_required)
                        } else {
                            stringResource(R.string.kyc_verification_required)
                        }
                    } else {
                        if (isCorporate) {
                            stringResource(R.string.action_provide_kyb_link)
                        } else {
                            stringResource(R.string.action_provide_kyc_link)
                        }
                    }
                }

                is ContractAction.CancelContract -> {
                    // Cancelling reuses the KYC cancel label whatever the contract's state.
                    stringResource(R.string.state_kyc_cancel_button)
                }
            }

            // Each button's lambda captures its own action, so the caller receives the exact
            // instance that was labelled.
            ActionButton(
                text = text,
                onClick = { onClick(action) },
            )
        }
    }
}

/**
 * The caller's modifier is always extended with fillMaxWidth. The colors default to orangeYellow
 * on primaryText.
 */
@Composable
private fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = orangeYellow,
    contentColor: Color = primaryText,
) {
    // Zero content padding leaves the inner Row's 12dp and 14dp padding as the only inset, so the
    // row's background area spans the whole button.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text all width not taken by the 20dp icon, so long labels wrap
            // instead of pushing the chevron out.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = contentColor,
            )
            // The chevron has no content description; the Text supplies the button's readable
            // label.
            Icon(
                painter = painterResource(R.drawable.arrow_right_chevron),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
        }
    }
}
