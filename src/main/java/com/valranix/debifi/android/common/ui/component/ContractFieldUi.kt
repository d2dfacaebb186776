/*
 * Renders contract details as labelled Jetpack Compose rows. The ContractField overload picks a
 * label, formatted value and optional secondary text or badge for each subtype. It then hands most
 * of them to the generic label/value overload, and the rest to LoanTransferAddressText,
 * KycApplicationDetailsUi, StatusPill or an inline rejection block. Copyable rows and
 * CopyableAmountFieldUi both go through copyToClipboard, which puts plain text on the system
 * clipboard and shows a toast. The private String extensions at the end format the APR badge
 * number and the collateral fiat amount before display.
 */
package com.valranix.debifi.android.common.ui.component

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.valranix.debifi.android.R
import com.valranix.debifi.android.common.ui.model.ContractField
import com.valranix.debifi.android.feature.action.ui.contract.elements.KycApplicationDetailsUi
import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.feature.contract.model.PaymentMethod
import com.valranix.debifi.android.feature.contract.model.UserRole
import com.valranix.debifi.android.ui.design.accentColor
import com.valranix.debifi.android.ui.design.darkGrey
import com.valranix.debifi.android.ui.design.grey300
import com.valranix.debifi.android.ui.design.orangeYellow
import java.math.RoundingMode
import java.util.Locale

/**
 * Dispatches on the ContractField subtype, and each branch emits at most one element. Several
 * branches format values inline. LoanOriginationAddress keeps the first and last 10 characters
 * once the address is longer than 20, so a 34-character address shows 10 + "..." + 10. TxHash does
 * the same with 5 and 5 beyond 10 characters. EscrowBalance and RepaymentAmountTotal show "-" for
 * an empty string, "0" or "0.0".
 */
@Composable
fun ContractFieldUi(
    field: ContractField,
    modifier: Modifier = Modifier
) {
    // The APR goes through formatNumber before it fills the badge template, so an apr of 12.0
    // shows as "12" while 12.5 stays "12.5".
    when (field) {
        is ContractField.AccruedInterests -> ContractFieldUi(
            label = stringResource(id = R.string.accrued_interests),
            value = field.amountWithCurrency,
            modifier = modifier,
            secondaryValue = field.secondValue,
            badge = stringResource(
                R.string.common_apr,
                field.apr.toString().formatNumber()
            )
        )

        is ContractField.TransferAddress -> LoanTransferAddressText(
            address = field.address,
            title = field.label
        )

        is ContractField.TopStatus -> {
            // A null identityKind falls back on isIndividual: individuals get "kyc" and others get
            // "kyb". Only the exact value "kyb" selects the KYB strings below, and any other value
            // is treated as KYC.
            val identityKind = field.identityKind ?: if (field.isIndividual) "kyc" else "kyb"
            val isKyb = identityKind == "kyb"
            // Only the seven KYC-related states produce text, and every other state maps to null
            // so no pill is drawn. KycAcceptRequired uses one string for both kinds.
            val status = when (field.state) {
                ContractState.KycAwaiting -> if (isKyb) stringResource(id = R.string.state_kyb_awaiting) else stringResource(id = R.string.state_kyc_awaiting)
                ContractState.KycPresentationAwaiting -> if (isKyb) stringResource(id = R.string.state_kyb_verification_process) else stringResource(id = R.string.state_kyc_verification_process)
                ContractState.KycAcceptAwaiting -> if (isKyb) stringResource(id = R.string.state_kyb_accept_awaiting) else stringResource(id = R.string.state_kyc_accept_awaiting)
                ContractState.KycAcceptRequired -> stringResource(id = R.string.state_accept_required)
                ContractState.KycPendingApplication -> if (isKyb) stringResource(id = R.string.state_kyb_pending_application) else stringResource(id = R.string.state_kyc_pending_application)
                ContractState.KycApplicationLinkRequired -> if (isKyb) stringResource(id = R.string.state_kyb_link_required) else stringResource(id = R.string.state_kyc_link_required)
                // Who is waiting depends on the viewer. The borrower sees "confirmation awaiting",
                // while the lender sees the same "accept required" text as KycAcceptRequired.
                ContractState.KycConfirmationAwaiting -> when (field.userRole) {
                    UserRole.Borrower -> stringResource(id = R.string.state_confirmation_awaiting)
                    UserRole.Lender -> stringResource(id = R.string.state_accept_required)
                }

                else -> null
            }
            // When status is null this branch emits nothing at all, so the caller's modifier,
            // including any padding, is not applied.
            status?.let { name ->
                StatusPill(
                    text = name,
                    modifier = modifier
                )
            }
        }

        is ContractField.Amount -> ContractFieldUi(
            label = field.customLabelRes?.let { stringResource(id = it) }
                ?: stringResource(id = R.string.amount),
            value = field.amountWithCurrency,
            modifier = modifier,
            secondaryValue = field.secondValue,
            copyable = field.isCopyable,
            copyValue = field.valueForCopy,
        )

        is ContractField.KycProvider -> ContractFieldUi(
            label = stringResource(id = if (field.identityKind == "kyb") R.string.kyb_provider else R.string.kyc_provider),
            value = field.providerName,
            modifier = modifier
        )

        is ContractField.KycApplicationDetails -> {
            // A link counts only if the trimmed URL is neither empty nor "-". For example, "  -  "
            // trims to "-" and yields no link.
            val hasLink = field.detailsUrl.trim().isNotEmpty() && field.detailsUrl.trim() != "-"
            // The lender sees the borrower-prefixed labels because the application belongs to the
            // other party. The kyb/kyc choice again matches only the exact string "kyb".
            val label = when (field.userRole) {
                UserRole.Borrower -> stringResource(id = if (field.identityKind == "kyb") R.string.kyb_application_label else R.string.kyc_application_label)
                UserRole.Lender -> stringResource(id = if (field.identityKind == "kyb") R.string.borrower_kyb_application_label else R.string.borrower_kyc_application_label)
            }
            // The displayed value is a fixed link caption rather than the URL itself. The trimmed
            // URL travels separately as copyValue, and "-" stands in for both when there is no
            // link.
            val value = if (hasLink) {
                stringResource(R.string.application_details_link)
            } else {
                "-"
            }

            KycApplicationDetailsUi(
                label = label,
                value = value,
                copyValue = if (hasLink) field.detailsUrl.trim() else "-",
                isClickable = true,
                modifier = modifier
            )
        }

        is ContractField.KycApplicationId -> {
            // A "-" id passes through unchanged. Platform ids show only their last six characters
            // inside the dotted format, and takeLast returns the whole id if it is shorter. Other
            // ids show a generic link caption.
            val fieldValue = when {
                field.applicationId == "-" -> "-"
                field.isPlatform -> stringResource(
                    R.string.id_with_dots_format,
                    field.applicationId.takeLast(6)
                )

                else -> stringResource(id = R.string.application_link)
            }

            // copyValue is always the raw, untrimmed applicationId, even when only six characters
            // are displayed, and the row is not clickable.
            KycApplicationDetailsUi(
                label = stringResource(id = R.string.application_id),
                value = fieldValue,
                copyValue = field.applicationId,
                isClickable = false,
                modifier = modifier
            )
        }

        is ContractField.KycApplicationLink -> {
            // Applies the same link test and role-based labels as KycApplicationDetails, but reads
            // linkUrl instead of detailsUrl.
            val hasLink = field.linkUrl.trim().isNotEmpty() && field.linkUrl.trim() != "-"
            val label = when (field.userRole) {
                UserRole.Borrower -> stringResource(id = if (field.identityKind == "kyb") R.string.kyb_application_label else R.string.kyc_application_label)
                UserRole.Lender -> stringResource(id = if (field.identityKind == "kyb") R.string.borrower_kyb_application_label else R.string.borrower_kyc_application_label)
            }
            val value = if (hasLink) {
                stringResource(id = R.string.application_details_link)
            } else {
                "-"
            }

            KycApplicationDetailsUi(
                label = label,
                value = value,
                copyValue = if (hasLink) field.linkUrl.trim() else "-",
                isClickable = true,
                modifier = modifier
            )
        }

        is ContractField.BorrowerName -> ContractFieldUi(
            label = stringResource(id = R.string.borrower),
            value = field.name,
            modifier = modifier
        )

        is ContractField.Collateral -> ContractFieldUi(
            label = if (field.isInitial) stringResource(id = R.string.initial_collateral) else stringResource(
                id = R.string.collateral_details
            ),
            value = stringResource(id = R.string.btc_value_format, field.volumeInBtc),
            modifier = modifier,
            secondaryValue = stringResource(
                id = R.string.equal_value_format,
                field.valueInFiatWithCurrency.trimmedDecimalOnly(),
                ""
            ),
            badge = stringResource(id = R.string.ltv_format, field.ltv.toString()),
            badgeColor = orangeYellow,
            badgeBackground = darkGrey,
        )

        is ContractField.TransactionFee -> ContractFieldUi(
            label = stringResource(id = R.string.transaction_fee),
            value = stringResource(id = R.string.btc_value_format, field.volumeInBtc),
            modifier = modifier,
            badge = field.feeRate,
            badgeColor = grey300,
            badgeBackground = darkGrey,
        )

        is ContractField.LenderName -> ContractFieldUi(
            label = stringResource(id = R.string.lender),
            value = field.name,
            modifier = modifier
        )

        is ContractField.PaymentType -> ContractFieldUi(
            label = stringResource(id = R.string.payment_type_new),
            value = when (val type = field.type) {
                is PaymentMethod.Bank -> stringResource(id = R.string.payment_method_bank)
                is PaymentMethod.Blockchain -> {
                    // Only the blockchain part is lowercased and then capitalised with the default
                    // locale, because replaceFirstChar binds to it alone. For example, token
                    // "usdt" on "ETHEREUM" becomes "USDT Ethereum".
                    type.token.uppercase() + " " + type.blockchain.lowercase()
                        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                }

                is PaymentMethod.Product -> stringResource(id = R.string.payment_method_product)
            },
            modifier = modifier,
        )

        is ContractField.Duration -> ContractFieldUi(
            label = stringResource(id = R.string.period),
            value = stringResource(id = R.string.months_format, field.durationInMonths),
            modifier = modifier
        )

        is ContractField.LoanTransferAddress -> LoanTransferAddressText(
            address = field.address,
            title = stringResource(R.string.loan_origination_address_label)
        )

        is ContractField.OriginationFee -> ContractFieldUi(
            label = stringResource(id = R.string.origination_fee),
            value = stringResource(id = R.string.btc_value_format, field.volumeInBtc),
            modifier = modifier,
            badgeColor = orangeYellow,
            badgeBackground = darkGrey,
        )

        is ContractField.TransactionId -> ContractFieldUi(
            label = stringResource(R.string.transaction_id_label),
            value = stringResource(R.string.transaction_id, field.id.takeLast(6)),
            modifier = modifier,
        )

        is ContractField.PaymentAmount -> ContractFieldUi(
            label = stringResource(R.string.loan_payment_amount),
            value = field.valueInFiatWithCurrency,
            modifier = modifier,
        )

        is ContractField.RepaymentAmount -> ContractFieldUi(
            label = stringResource(R.string.loan_repayment_receipt_amount),
            value = field.valueInFiatWithCurrency,
            modifier = modifier,
        )

        is ContractField.CollateralRefund -> ContractFieldUi(
            label = stringResource(R.string.collateral_refund),
            value = stringResource(id = R.string.btc_value_format, field.volumeInBtc),
            modifier = modifier,
        )

        is ContractField.LiquidationExchangeRate -> ContractFieldUi(
            label = stringResource(R.string.liquidation_exchange_rate),
            value = stringResource(
                R.string.btc_value_format,
                "1"
            ),
            modifier = modifier,
            secondaryValue = stringResource(
                R.string.equal_value_format,
                field.rate,
                field.currency
            ),
        )

        is ContractField.LiquidationFee -> ContractFieldUi(
            label = stringResource(R.string.liquidation_fee_title),
            value = stringResource(id = R.string.btc_value_format, field.feeInBtc),
            modifier = modifier,
            secondaryValue = stringResource(
                R.string.equal_value_format,
                field.feeInCurrency,
                field.currency
            ),
            badge = stringResource(R.string.liquidation_fee, field.feeRate),
            badgeColor = orangeYellow,
            badgeBackground = darkGrey,
        )

        is ContractField.EscrowBalance -> ContractFieldUi(
            label = stringResource(R.string.escrow_balance),
            value = if (field.volumeInBtc.isEmpty().not() && (field.volumeInBtc == "0" || field.volumeInBtc == "0.0").not())
                stringResource(id = R.string.btc_value_format, field.volumeInBtc)
            else "-",
            modifier = modifier,
            secondaryValue = if (field.valueInFiatWithCurrency.isEmpty().not() && (field.valueInFiatWithCurrency == "0" || field.valueInFiatWithCurrency == "0.0").not())
                field.valueInFiatWithCurrency
            else "-",
        )

        is ContractField.RepaymentAmountTotal -> ContractFieldUi(
            label = stringResource(R.string.repayment_amount),
            value = if (field.valueInFiatWithCurrency.isEmpty().not() && (field.valueInFiatWithCurrency == "0" || field.valueInFiatWithCurrency == "0.0").not())
                field.valueInFiatWithCurrency
            else "-",
            modifier = modifier,
        )

        is ContractField.LoanOriginationAddress -> ContractFieldUi(
            label = stringResource(R.string.loan_origination_address_label),
            value = if (field.address.length <= 20) field.address
            else "${field.address.take(10)}...${field.address.takeLast(10)}",
            modifier = modifier,
            copyable = true,
            copyValue = field.address,
        )

        is ContractField.TxHash -> ContractFieldUi(
            label = stringResource(R.string.tx_hash),
            value = if (field.txHash.length <= 10) field.txHash
            else "${field.txHash.take(5)}...${field.txHash.takeLast(5)}",
            modifier = modifier,
            copyable = true,
            copyValue = field.txHash,
        )

        is ContractField.BlockStatus -> ContractFieldUi(
            label = stringResource(R.string.block_status),
            value = if (field.isConfirmed) stringResource(R.string.block_status_confirmed)
            else stringResource(R.string.block_status_unconfirmed),
            modifier = modifier,
        )

        is ContractField.RejectedInfo -> Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Builds an icon-and-title row with the explanatory body text beneath it, both in
            // orangeYellow.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The icon is decorative: a null contentDescription keeps accessibility services
                // from announcing it.
                Image(
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(R.drawable.ic_rejected),
                    contentDescription = null,
                )
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    color = orangeYellow,
                    style = MaterialTheme.typography.labelMedium,
                    text = stringResource(R.string.state_rejected_by_platform_title)
                )
            }
            // The 4dp top padding separates the body from the title row, since this Column uses
            // Arrangement.Top with no spacing.
            Text(
                modifier = Modifier.padding(top = 4.dp),
                color = orangeYellow,
                style = MaterialTheme.typography.bodyMedium,
                text = stringResource(R.string.state_rejected_by_platform)
            )
        }

        is ContractField.BitcoinRefundAddress -> ContractFieldUi(
            label = "Bitcoin refund address",
            value = field.address ?: "-",
            modifier = modifier,
        )

        is ContractField.LoanRefundAddress -> ContractFieldUi(
            label = when (val type = field.paymentType) {
                is PaymentMethod.Bank -> stringResource(id = R.string.payment_method_bank)
                is PaymentMethod.Blockchain -> {
                    // Builds the label with the same token/blockchain formatting as PaymentType.
                    // Here the payment method becomes the label and the address is the value, with
                    // "-" when the address is null.
                    type.token.uppercase() + " " + type.blockchain.lowercase()
                        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                }

                is PaymentMethod.Product -> stringResource(id = R.string.payment_method_product)
            },
            value = field.address ?: "-",
            modifier = modifier,
        )
    }
}

/**
 * Lays out a grey label above one row holding the value, an optional copy icon, optional secondary
 * text and an optional badge, in that order. When copyable is true the whole row copies copyValue,
 * or value if that is null.
 */
@Composable
fun ContractFieldUi(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    secondaryValue: String? = null,
    badge: String? = null,
    badgeColor: Color = MaterialTheme.colorScheme.primary,
    badgeBackground: Color = darkGrey,
    copyable: Boolean = false,
    copyValue: String? = null,
) {
    // The 2dp arrangement spacing plus the 2dp Spacer put 6dp between the label and the value row:
    // 2 + 2 + 2.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.bodySmall,
            color = grey300
        )
        Spacer(modifier = Modifier.height(2.dp))
        // The clickable modifier sits on the Row, so tapping the value, icon, secondary text or
        // badge all trigger the copy.
        Row(
            modifier = if (copyable) {
                // The context is read only in the copyable case, and it is captured by the click
                // lambda because the click runs outside composition.
                val context = LocalContext.current
                // The full copyValue lets callers show a shortened value but copy the complete
                // one. For example, TxHash displays "abcde...vwxyz" but copies the whole hash.
                Modifier.clickable { copyToClipboard(context, copyValue ?: value) }
            } else Modifier,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // alignByBaseline lines up this bodyLarge value with the bodySmall secondary text. The
            // icon and badge, which carry no baseline modifier, fall back to CenterVertically.
            Text(
                modifier = Modifier.alignByBaseline(),
                text = value,
                style = MaterialTheme.typography.bodyLarge,
                color = if (copyable) MaterialTheme.colorScheme.primary else Color.Unspecified
            )
            if (copyable) {
                Icon(
                    painter = painterResource(id = R.drawable.copy),
                    contentDescription = "Copy",
                    tint = MaterialTheme.colorScheme.primary
                )
            }
            // The secondary text appears only when non-null. An empty string is still rendered and
            // still takes a 4dp gap.
            secondaryValue?.let {
                Text(
                    modifier = Modifier.alignByBaseline(),
                    text = it,
                    style = MaterialTheme.typography.bodySmall,
                    color = grey300
                )
            }
            // The background is applied before the padding, so the rounded fill also covers the
            // 6dp by 2dp inner padding around the badge text.
            badge?.let {
                Text(
                    modifier = Modifier
                        .background(
                            color = badgeBackground,
                            shape = RoundedCornerShape(6.dp)
                        )
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    text = it,
                    style = MaterialTheme.typography.labelSmall,
                    color = badgeColor,
                )
            }
        }
    }
}

/**
 * Looks up the clipboard through ContextCompat and puts the text on it as a plain-text clip
 * labelled "Amount", whatever the caller is copying. If the service lookup returns null, the safe
 * call skips the copy but the toast is still shown.
 */
private fun copyToClipboard(context: Context, text: String) {
    val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
    val clip = ClipData.newPlainText("Amount", text)
    clipboard?.setPrimaryClip(clip)
    Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show()
}

/**
 * Always copyable: the label sits above a clickable row of the value in accentColor and a copy
 * icon. Unlike the generic overload, it has no secondary text or badge and uses 8dp spacing
 * between the value and the icon.
 */
@Composable
fun CopyableAmountFieldUi(
    label: String,
    value: String,
    modifier: Modifier = Modifier
) {
    // The context is read once at composition so the click lambda can pass it to copyToClipboard.
    val context = LocalContext.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.bodySmall,
            color = grey300
        )
        Spacer(modifier = Modifier.height(2.dp))
        Row(
            modifier = Modifier.clickable { copyToClipboard(context, value) },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = value,
                style = MaterialTheme.typography.bodyLarge,
                color = accentColor
            )
            Icon(
                painter = painterResource(id = R.drawable.copy),
                contentDescription = "Copy",
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}

// Drops the fractional part of whole numbers; anything else is returned unchanged.
private fun String.formatNumber(): String {
    // Strings that do not parse as a Double come back unchanged.
    val number = this.toDoubleOrNull() ?: return this
    // A whole number loses its ".0", so "12.0" becomes "12". A string with a fractional part is
    // returned as written, so "12.50" stays "12.50" rather than the parsed 12.5.
    return if (number % 1.0 == 0.0) {
        number.toInt().toString()
    } else {
        this
    }
}

// Converts a fraction to a percentage string, or "-" when not a number.
private fun String.formatOriginationRate(): String {
    // Multiplies by 100 and drops a whole-number fraction, so "0.25" gives 25.0 and then "25".
    // Non-numeric input gives "-".
    val number = this.toDoubleOrNull()?.times(100) ?: return "-"
    return if (number % 1.0 == 0.0) number.toInt().toString()
    else number.toString()
}

// Rounds the leading number to three decimals, keeping a trailing currency part if present.
private fun String.trimmedDecimalOnly(): String {
    // Splits on single spaces, so "1234.56789 USD" becomes ["1234.56789", "USD"].
    val split = split(" ")
    // If the first part is not a decimal, the original string is returned untouched.
    val decimal = split.firstOrNull()?.toBigDecimalOrNull() ?: return this
    // Rounds half-up to three places and then drops trailing zeros. "1234.56789" gives "1234.568",
    // and "100.000" gives "100" because toPlainString prevents the "1E+2" form that
    // stripTrailingZeros produces.
    return decimal
        .setScale(3, RoundingMode.HALF_UP)
        .stripTrailingZeros()
        .toPlainString()
        .let {
            // The suffix is kept only when there are exactly two parts. "10 US $" has three parts,
            // so it returns just "10".
            if (split.size == 2) {
                it + " " + split[1]
            } else {
                it
            }
        }
}
