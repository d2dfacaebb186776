/*
 * Shows one contract's details in a bottom-sheet card. ContractDetailsContent asks the view model
 * to load the contract for contractId and then branches on the view model's contractHolder state:
 * it shows nothing while loading, the card once loaded, and an error text on failure.
 * ContractDetailsContentWrapper draws the rounded card with its contract-ID header and stacks the
 * caller's rows beneath it. The loaded branch fills those rows from ContractExtended.details,
 * hiding or replacing identity-verification fields depending on the user's role and the contract
 * state. Collateral is a separate, theme-styled layout of the same volume and equivalent-value
 * pair.
 */
package com.valranix.debifi.android.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.valranix.debifi.android.R
import com.valranix.debifi.android.model.ui.Contract
import com.valranix.debifi.android.model.ui.ContractExtended
import com.valranix.debifi.android.ui.design.accentColor
import com.valranix.debifi.android.ui.design.darkGrey
import com.valranix.debifi.android.ui.design.ErrorRed
import com.valranix.debifi.android.ui.design.grey300
import com.valranix.debifi.android.ui.design.white
import com.valranix.debifi.android.utils.UiObjectState

/**
 * Card shell: the Column spaces every child 16dp apart, so the header row and each row the caller
 * emits, including each Delimiter, get the same gap without their own padding.
 */
@Composable
fun ContractDetailsContentWrapper(contract: Contract, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Column(modifier
        .clip(RoundedCornerShape(12.dp, 12.dp, 12.dp, 12.dp))
        .background(Color(0.15294118f, 0.15294118f, 0.15294118f, 1.0f))
        .padding(16.dp, 16.dp, 16.dp, 16.dp)
        .alpha(1.0f),
        Arrangement.spacedBy(16.dp, Alignment.Top),
        Alignment.Start
    ) {
        // Row height is fixed at 20dp to match the 20sp lineHeight of both labels, so a single
        // line fits exactly.
        Row(
            Modifier
                .fillMaxWidth()
                .height(20.dp)
                .clip(RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp))
                .background(Color.Transparent)
                .padding(0.dp, 0.dp, 0.dp, 0.dp)
                .alpha(1.0f),
            Arrangement.spacedBy(6.dp, Alignment.Start),
            Alignment.CenterVertically
        ) {
            Text(
                text = "Contract ID",
                modifier = Modifier.alpha(1.0f),
                color = Color(1.0f, 1.0f, 1.0f, 1.0f),
                fontSize = 14.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                textDecoration = TextDecoration.None,
                letterSpacing = 0.sp,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = contract.shortId,
                modifier = Modifier.alpha(1.0f),
                color = Color(0.8f, 0.972549f, 0.73333335f, 1.0f),
                fontSize = 14.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                textDecoration = TextDecoration.None,
                letterSpacing = 0.sp,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis
            )
        }
        // Caller rows are emitted after the header inside the same Column, so they inherit its
        // 16dp spacing and start alignment.
        content()
    }
}

@Composable
fun ContractDetailsContent(
    navController: NavController,
    contractId: String,
    modifier: Modifier = Modifier,
    model: ContractDetailsViewModel = hiltViewModel()
) {
    // Keyed on contractId, so recompositions with the same id do not reload. A new id restarts the
    // effect, cancelling the previous coroutine first.
    LaunchedEffect(contractId) {
        model.loadContractById(contractId)
    }
    val holder = model.contractHolder
    // Exactly one of the three branches runs. Loading emits nothing, so the sheet stays empty
    // until data arrives.
    when (holder) {
        is UiObjectState.Loading -> {

        }
        is UiObjectState.Success -> {
            val contract = (model.contractHolder as UiObjectState.Success<ContractExtended>).data
            ContractDetailsContentWrapper(contract.details, modifier.fillMaxWidth()) {

                // Shows the counterparty. Only the exact string "LENDER" shows the borrower; any
                // other role, including an unexpected value, shows the lender.
                if (contract.details.userRole == "LENDER")
                    CommonProperty(propertyName = stringResource(id = R.string.borrower), propertyValue =  contract.details.borrowerName)
                else
                    CommonProperty(propertyName = stringResource(id = R.string.lender), propertyValue =  contract.details.lenderName)

                Delimiter()

                // Amount and currency are joined with a space, e.g. amount "1000" and currency
                // "USD" render as "1000 USD".
                CommonProperty(propertyName = stringResource(id = R.string.amount), propertyValue =  contract.details.amount + " ${contract.details.currency}")

                Delimiter()

                CommonProperty(propertyName = stringResource(id = R.string.period), propertyValue =  stringResource(id = R.string.months_format, contract.details.periodInMonth))

                Delimiter()

                // A missing "kind" key gives null, whose toString() is "null", so it falls into
                // the token branch. There, missing "token" or "blockchain" entries also render as
                // the literal text "null" inside the template.
                CommonProperty(propertyName = stringResource(id = R.string.payment_type), propertyValue =  if (contract.details.paymentMethod["kind"].toString() == "bank")
                        stringResource(id = R.string.bank_transfer)
                    else
                        "${contract.details.paymentMethod["token"]} ${contract.details.paymentMethod["blockchain"]}")

                Delimiter()

                // The fixed 42dp height equals the 16sp label line plus 2dp spacing plus the 24sp
                // volume line.
                Column(
                    Modifier.width(296.dp).height(42.dp)
                        .clip(RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp))
                        .background(Color.Transparent)
                        .padding(0.dp, 0.dp, 0.dp, 0.dp)
                        .alpha(1.0f),
                    Arrangement.spacedBy(2.dp, Alignment.Top),
                    Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.collateral_details),
                        modifier = Modifier.alpha(1.0f),
                        color = grey300,
                        fontSize = 12.sp,
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                        textDecoration = TextDecoration.None,
                        letterSpacing = 0.sp,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Fall back to the initial deposit while the escrow is not confirmed yet
                        val volume = contract.details.confirmedEscrowVolume.takeIf { !it.isBlank() } ?: contract.details.initialDepositVolume
                        // The value is chosen independently of the volume above. takeIf yields
                        // null for an empty or whitespace-only string, and the elvis then uses the
                        // converted initial deposit. One of the two can therefore come from the
                        // escrow while the other comes from the initial deposit.
                        val value = contract.details.confirmedEscrowValue.takeIf { !it.isBlank() } ?: contract.details.getInitialDepositVolumeConverted()
                        Text(
                            text = stringResource(R.string.btc_value_format, volume),
                            color = white,
                            fontSize = 16.sp,
                            fontStyle = FontStyle.Normal,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start,
                            textDecoration = TextDecoration.None,
                            letterSpacing = 0.sp,
                            lineHeight = 24.sp,
                            overflow = TextOverflow.Ellipsis
                        )
                        Text(
                            text = stringResource(R.string.equal_value_format, value, contract.details.currency),
                            color = grey300,
                            fontSize = 12.sp,
                            fontStyle = FontStyle.Normal,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start,
                            textDecoration = TextDecoration.None,
                            letterSpacing = 0.sp,
                            lineHeight = 16.sp,
                            overflow = TextOverflow.Ellipsis
                        )
                        // The LTV chip gets its own rounded dark background and padding, so it
                        // reads as a badge beside the collateral figures.
                        Row(
                            Modifier
                                .clip(RoundedCornerShape(6.dp))
                                .background(darkGrey)
                                .padding(6.dp, 2.dp, 6.dp, 2.dp),
                            Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                            Alignment.Top
                        ) {
                            Text(
                                text = stringResource(R.string.ltv_format, contract.details.currentLtvPercent),
                                color = accentColor,
                                fontSize = 11.sp,
                                fontStyle = FontStyle.Normal,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Start,
                                textDecoration = TextDecoration.None,
                                letterSpacing = 0.sp,
                                lineHeight = 16.sp,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }

                // The identity block needs a non-null application id, and an identityKind that is
                // not "none" in any letter case. A null identityKind passes, because the safe call
                // yields null and null != true.
                if (contract.details.kycApplicationId != null && contract.details.identityKind?.equals("none", true) != true) {

                    // This check is case-sensitive, unlike the one above: only the exact "kyb"
                    // gives the KYB label. Any other value, including null, gives KYC.
                    val header = (if (contract.details.identityKind == "kyb") stringResource(R.string.kyb) else stringResource(R.string.kyc))

                    Delimiter()

                    // A borrower always sees the identity details. Any other role sees them only
                    // once the state has left pending_awaiting_identity_verification_sharing.
                    val showKYCDetails =
                        contract.details.userRole == "BORROWER" || contract.details.state != "pending_awaiting_identity_verification_sharing"

                    // While the details are hidden, the application id is replaced by the
                    // "processing" text and cannot be copied.
                    if (showKYCDetails)
                        CopyableProperty(propertyName = stringResource(R.string.application_id_format, header),
                            propertyValue =  contract.details.kycApplicationId.toString(),
                            tailLength = 6
                        )
                    else
                        CommonProperty(propertyName = stringResource(R.string.application_id_format, header), propertyValue =  stringResource(R.string.processing),
                        )

                    Delimiter()

                    // Shows "processing" when the provider is null or the details are hidden, so a
                    // null provider never renders as "null".
                    CommonProperty(
                        propertyName = stringResource(R.string.provider_format, header),
                        propertyValue = if (contract.details.kycProvider != null && showKYCDetails)
                            contract.details.kycProvider.toString() else stringResource(R.string.processing))

                    // The application-link row is added only for the lender, after its own
                    // Delimiter.
                    if (contract.details.userRole == "LENDER") {

                        Delimiter()

                        // The link is offered only when the details are visible and the link is
                        // neither null nor "-". Otherwise the row shows "-" with the same label.
                        if (showKYCDetails && contract.details.kycApplicationLink != null && contract.details.kycApplicationLink != "-")
                            CopyableLinkProperty(
                                propertyName = stringResource(R.string.borrowers_format, "$header ${stringResource(R.string.application)}"),
                                linkText = stringResource(R.string.application_details),
                                link = contract.details.kycApplicationLink,
                            )
                        else
                            CommonProperty(
                                propertyName = stringResource(R.string.borrowers_format, "$header ${stringResource(R.string.application)}"),
                                propertyValue = "-")

                    }
                }
            }
        }
        is UiObjectState.Error -> {
            // The Error state shows text only when hasErrors is true; otherwise this branch, like
            // Loading, renders nothing.
            if (model.hasErrors)
                Text(model.errorText, color = ErrorRed)
        }
    }
}

/**
 * Uses the same format strings as the inline collateral row but takes its sizes from MaterialTheme
 * typography instead of fixed sp values.
 */
@Composable
fun Collateral(title: String, volume: String, value: String, currency: String, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth(), Arrangement.spacedBy(2.dp, Alignment.Top), Alignment.Start) {
        Text(title, color = grey300, style = MaterialTheme.typography.bodySmall)

        // alignByBaseline on both texts overrides the Row's Top alignment, so the larger volume
        // and the smaller value share a text baseline.
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start), verticalAlignment = Alignment.Top) {
            Text(text = stringResource(R.string.btc_value_format, volume), style = MaterialTheme.typography.bodyLarge, color = white,
                modifier = Modifier.alignByBaseline())
            Text(text = stringResource(R.string.equal_value_format, value, currency), modifier = Modifier.alignByBaseline(), color = grey300,
                style = MaterialTheme.typography.bodySmall)
        }
    }
}
