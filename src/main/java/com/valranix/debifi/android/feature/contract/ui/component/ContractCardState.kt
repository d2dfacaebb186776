/*
 * Renders a contract's status as a small colored dot beside a one-line text label in a horizontal
 * row. ContractCardState first picks the label: cancellation is checked before anything else, then
 * the contract state is matched, with the user role and the verification kind choosing between
 * variant strings for some states. A separate check picks the dot color, which only varies for
 * cancellation and a few KYC states. The preview builds a sample lender contract so the composable
 * can be rendered in the IDE.
 */
package com.valranix.debifi.android.feature.contract.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.feature.contract.model.PaymentMethod
import com.valranix.debifi.android.feature.contract.model.UserRole
import com.valranix.debifi.android.feature.contract.ui.model.ContractUiModel
import com.valranix.debifi.android.ui.design.accentColor
import com.valranix.debifi.android.ui.design.darkGreen
import com.valranix.debifi.android.ui.design.orangeYellow

/**
 * The caller's modifier is applied only to the label Text, not to the surrounding Row, so padding
 * or sizing passed in leaves the dot unaffected.
 */
@Composable
fun ContractCardState(
    contract: ContractUiModel,
    modifier: Modifier = Modifier
) {
    // Verification kind falls back to "kyb" for non-individuals and "kyc" otherwise
    val isKyb = (contract.kycData?.kind ?: if (!contract.isIndividual) "kyb" else "kyc") == "kyb"

    // Branches are checked in order, so a canceled contract always shows the canceled label
    // whatever its state. For example, a canceled contract in KeyRequired still reads as canceled.
    val stateLabel = when {
        contract.isCanceled -> stringResource(R.string.state_canceled)
        contract.state == ContractState.KeyRequired -> stringResource(R.string.state_key_required)
        // The label names the other party: a borrower sees the text awaiting the lender and a
        // lender sees the text awaiting the borrower. This when has no else, so it only compiles
        // while Borrower and Lender are the only roles.
        contract.state == ContractState.KeyAwaiting -> when (contract.userRole) {
            UserRole.Borrower -> stringResource(R.string.state_key_awaiting_lender)
            UserRole.Lender -> stringResource(R.string.state_key_awaiting_borrower)
        }
        contract.state == ContractState.SignRequired -> stringResource(R.string.state_sign_required)
        contract.state == ContractState.SignAwaiting -> when (contract.userRole) {
            UserRole.Borrower -> stringResource(R.string.state_sign_awaiting_lender)
            UserRole.Lender -> stringResource(R.string.state_sign_awaiting_borrower)
        }
        contract.state == ContractState.DepositRequired -> stringResource(R.string.state_deposit_required)
        contract.state == ContractState.DepositAwaiting -> stringResource(R.string.state_collateral_deposit_awaiting)
        contract.state == ContractState.LoanRequired -> stringResource(R.string.state_loan_required)
        contract.state == ContractState.LoanAwaiting -> stringResource(R.string.state_loan_awaiting)

        contract.state == ContractState.LoanConfirmationRequired -> stringResource(R.string.state_loan_confirmation_required)
        contract.state == ContractState.LoanConfirmationAwaiting -> stringResource(R.string.state_loan_confirmation_awaiting)

        // FeeRequired and FeeAwaiting share the awaiting text, so the card does not tell the two
        // apart.
        contract.state == ContractState.FeeRequired -> stringResource(R.string.state_fee_awaiting)
        contract.state == ContractState.FeeAwaiting -> stringResource(R.string.state_fee_awaiting)
        contract.state == ContractState.InProgress -> stringResource(R.string.state_progress)
        // The partial-confirmation sub-state of InProgress is shown with the same progress label
        // as InProgress itself.
        contract.state == ContractState.InProgressPartialConfirmationRequired -> stringResource(R.string.state_progress)

        contract.state == ContractState.RepaymentConfirmationRequired -> stringResource(R.string.state_repayment_confirmation_awaiting)
        contract.state == ContractState.RepaymentConfirmationAwaiting -> stringResource(R.string.state_repayment_confirmation_awaiting)
        // The partial-confirmation pair is shown crosswise to its names: the awaiting variant
        // shows the progress label and the required variant shows the repayment-awaiting label.
        contract.state == ContractState.RepaymentPartialConfirmationAwaiting -> stringResource(R.string.state_progress)
        contract.state == ContractState.RepaymentPartialConfirmationRequired -> stringResource(R.string.state_repayment_awaiting)
        contract.state == ContractState.RepaymentAwaiting -> stringResource(R.string.state_repayment_awaiting)
        contract.state == ContractState.RepaymentRequired -> stringResource(R.string.state_repayment_required_label)

        // The refund-address labels are chosen by state alone and name a fixed party, borrower for
        // Required and lender for Awaiting, regardless of the viewer's role.
        contract.state == ContractState.RefundAddressRequired -> stringResource(R.string.state_refund_address_awaiting_borrower)
        contract.state == ContractState.RefundAddressAwaiting -> stringResource(R.string.state_refund_address_awaiting_lender)
        contract.state == ContractState.RefundSignatureRequired -> stringResource(R.string.state_refund_signature_awaiting)
        contract.state == ContractState.RefundSignatureAwaiting -> stringResource(R.string.state_refund_signature_awaiting)
        contract.state == ContractState.Completed -> stringResource(R.string.state_completed)
        // isKyb, derived above, switches every KYC-family label between its business and
        // individual wording.
        contract.state == ContractState.KycAwaiting -> when {
            isKyb -> stringResource(R.string.state_kyb_awaiting)
            else -> stringResource(R.string.state_kyc_awaiting)
        }
        contract.state == ContractState.KycPresentationAwaiting -> if (isKyb) {
            stringResource(R.string.state_kyb_verification_process)
        } else {
            stringResource(R.string.state_kyc_verification_process)
        }
        // The KYB wording appears only when the viewer is the borrower and the kind is kyb. A
        // lender on a kyb contract still gets the KYC text.
        contract.state == ContractState.KycPendingApplication -> when {
            contract.userRole == UserRole.Borrower && isKyb -> stringResource(R.string.state_kyb_pending_application)
            else -> stringResource(R.string.state_kyc_pending_application)
        }
        // Both role branches resolve to the same strings, so in practice only isKyb decides this
        // label.
        contract.state == ContractState.KycApplicationLinkRequired -> when (contract.userRole) {
            UserRole.Borrower -> when {
                isKyb -> stringResource(R.string.state_kyb_link_required)
                else -> stringResource(R.string.state_kyc_link_required)
            }
            UserRole.Lender -> when {
                isKyb -> stringResource(R.string.state_kyb_link_required)
                else -> stringResource(R.string.state_kyc_link_required)
            }
        }
        // The two sides see different texts: the borrower waits for confirmation, while the lender
        // gets the same accept-required label used for KycAcceptRequired.
        contract.state == ContractState.KycConfirmationAwaiting -> when (contract.userRole) {
            UserRole.Borrower -> stringResource(R.string.state_confirmation_awaiting)
            UserRole.Lender -> stringResource(R.string.state_accept_required)
        }

        contract.state == ContractState.LiquidationBorrowerAddressRequired -> stringResource(R.string.state_liquidation_borrower_address_required)
        contract.state == ContractState.LiquidationLenderAddressRequired -> stringResource(R.string.state_liquidation_lender_address_required)
        contract.state == ContractState.LiquidationBorrowerAddressAwaiting -> stringResource(R.string.state_liquidation_borrower_address_awaiting)
        contract.state == ContractState.LiquidationLenderAddressAwaiting -> stringResource(R.string.state_liquidation_lender_address_awaiting)
        contract.state == ContractState.LiquidationLenderReleaseSignRequired -> stringResource(R.string.state_liquidation_lender_release_sign_required)

        contract.state == ContractState.LiquidationNeedSignRelease -> stringResource(R.string.state_liquidation_need_sign_release)
        // Both sign-release states share one label, so the overdue variant is not distinguished on
        // the card.
        contract.state == ContractState.LiquidationRepaymentOverdueNeedSignRelease -> stringResource(R.string.state_liquidation_need_sign_release)
        contract.state == ContractState.LiquidationRepaymentOverdueNeedSignAkh -> stringResource(R.string.state_liquidation_refund_akh_sign_awaiting)
        contract.state == ContractState.LiquidationRepaymentOverdueWaitForProcess -> stringResource(R.string.state_liquidation_repayment_overdue_wait_for_process)

        contract.state == ContractState.LiquidationRefundLenderSignAwaiting -> stringResource(R.string.state_liquidation_refund_lender_sign_awaiting)
        contract.state == ContractState.LiquidationRefundSignRequired -> stringResource(R.string.state_liquidation_refund_sign_required)
        contract.state == ContractState.LiquidationReview -> stringResource(R.string.state_liquidation_review)
        contract.state == ContractState.LiquidationWaitBorrowerSignRefund -> stringResource(R.string.state_liquidation_wait_borrower_sign_refund)
        contract.state == ContractState.LiquidationWaitForProcess -> stringResource(R.string.state_liquidation_wait_for_process)
        contract.state == ContractState.LiquidationWaitForProcessRelease -> stringResource(R.string.state_liquidation_wait_for_process_release)
        contract.state == ContractState.LiquidationWaitProcessRelease -> stringResource(R.string.state_liquidation_wait_process_release)

        // Same rule as the pending-application branch: the KYB text only for a borrower on a kyb
        // contract, the KYC text otherwise.
        contract.state == ContractState.KycAcceptAwaiting -> when {
            contract.userRole == UserRole.Borrower && isKyb -> stringResource(R.string.state_kyb_accept_awaiting)
            else -> stringResource(R.string.state_kyc_accept_awaiting)
        }
        contract.state == ContractState.KycAcceptRequired -> stringResource(R.string.state_accept_required)
        // The liquidated label differs by role, giving the borrower and the lender separate texts
        // for the same outcome.
        contract.state == ContractState.Liquidated -> when (contract.userRole) {
            UserRole.Borrower -> stringResource(R.string.state_liquidated_borrower)
            UserRole.Lender -> stringResource(R.string.state_liquidated_lender)
        }
        // Unknown yields an empty label, but the Row still draws the dot next to empty text.
        contract.state == ContractState.Unknown -> ""

        else -> {
            // Any state not matched by a branch above throws during composition, so each state
            // that can reach this card needs its own branch.
            throw NoWhenBranchMatchedException()
        }
    }

    // Cancellation again wins first, so a canceled contract in KycAwaiting shows the error color
    // rather than darkGreen. Only the listed KYC states get darkGreen or orangeYellow; all other
    // states fall to accentColor.
    val dotColor = when {
        contract.isCanceled -> MaterialTheme.colorScheme.error
        contract.state == ContractState.KycAwaiting -> darkGreen
        contract.state == ContractState.KycPresentationAwaiting -> orangeYellow
        contract.state == ContractState.KycPendingApplication -> darkGreen
        contract.state == ContractState.KycAcceptAwaiting -> orangeYellow
        // Matches the label split above: the borrower, who is waiting, sees darkGreen and the
        // lender, who must act, sees orangeYellow.
        contract.state == ContractState.KycConfirmationAwaiting -> when (contract.userRole) {
            UserRole.Borrower -> darkGreen
            UserRole.Lender -> orangeYellow
        }
        else -> accentColor
    }
    // The 8dp gap separates the dot from the label, and centering vertically keeps the dot level
    // with the 20sp text line.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically

    ) {

        // An 8dp box with a circular background draws the status dot in the color chosen above.
        Box(
            modifier = Modifier
                .size(8.dp)
                .background(dotColor, CircleShape)
        )
        // The fixed 14sp size, normal weight and 20sp line height replace the bodyLarge values
        // while keeping its other style attributes.
        Text(
            text = stateLabel,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp
            ),
            color = MaterialTheme.colorScheme.onSurface,
            modifier = modifier
        )
    }

}
@Preview(showBackground = true)
@Composable
fun ContractCardStatePreview() {
    // Renders the card with the sample model below using default modifiers.
    ContractCardState(previewContract())
}
/**
 * The sample is a lender contract in SignRequired. It should render the sign-required label with
 * the accent dot, provided the model's cancellation flag, which is not set here, is false.
 */
private fun previewContract() = ContractUiModel(
    id = "preview-123",
    state = ContractState.SignRequired,
    userRole = UserRole.Lender,
    amount = "500",

    currency = "USDT",

    paymentMethod = PaymentMethod.Bank,
    durationInMonths = 3,
    apr = "15%",
    actions = emptyList(),
    isIndividual = true
)
