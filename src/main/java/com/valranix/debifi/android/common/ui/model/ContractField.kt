/*
 * Describes each kind of field a contract view can show as a variant of one sealed interface, most
 * carrying text already formatted with currency or BTC units, plus a few raw values such as
 * BigDecimal rates and enum states. Two extension functions turn a BigDecimal and a PaymentMethod
 * into display text. The variants hold no logic; code that builds or renders them decides their
 * order and content.
 */
package com.valranix.debifi.android.common.ui.model

import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.feature.contract.model.PaymentMethod
import com.valranix.debifi.android.feature.contract.model.UserRole
import java.math.BigDecimal

/**
 * Because the interface is sealed, a when over ContractField can be exhaustive, so adding a
 * variant forces every such when to handle it before it compiles.
 */
sealed interface ContractField {
    data class BorrowerName(val name: String) : ContractField

    data class LenderName(val name: String) : ContractField

    /**
     * Only amountWithCurrency is required; the second value, copy value, copy flag and label
     * resource default to null or false.
     */
    data class Amount(
        val amountWithCurrency: String,
        val secondValue: String? = null,
        val valueForCopy: String? = null,
        val isCopyable: Boolean = false,
        val customLabelRes: Int? = null,
    ) : ContractField

    data class PaymentAmount(val valueInFiatWithCurrency: String) : ContractField

    data class AccruedInterests(
        val amountWithCurrency: String,
        val apr: BigDecimal,
        val secondValue: String? = null,
    ) : ContractField

    data class Duration(val durationInMonths: Int) : ContractField

    data class RepaymentAmount(val valueInFiatWithCurrency: String) : ContractField

    /**
     * The ltv stays a BigDecimal while the volume and fiat value arrive as preformatted strings.
     */
    data class Collateral(
        val isInitial: Boolean,
        val volumeInBtc: String,
        val valueInFiatWithCurrency: String,
        val ltv: BigDecimal,
    ) : ContractField

    data class OriginationFee(
        val volumeInBtc: String,
        val valueInFiatWithCurrency: String,
        val rateAsString: String?,
    ) : ContractField

    data class BitcoinRefundAddress(val address: String?) : ContractField

    data class LoanRefundAddress(
        val address: String?,
        val paymentType: PaymentMethod,
    ) : ContractField

    data class EscrowBalance(
        val volumeInBtc: String,
        val valueInFiatWithCurrency: String,
    ) : ContractField

    data class KycProvider(
        val providerName: String,
        val identityKind: String? = null,
    ) : ContractField

    data class KycApplicationLink(
        val linkUrl: String,
        val identityKind: String? = null,
        val userRole: UserRole,
    ) : ContractField

    data class KycApplicationDetails(
        val detailsUrl: String,
        val identityKind: String? = null,
        val userRole: UserRole,
    ) : ContractField

    data class KycApplicationId(
        val applicationId: String,
        val isCopyable: Boolean = false,
        val isPlatform: Boolean = false,
    ) : ContractField

    /**
     * A data object has a single instance and a readable toString, since this field carries no
     * values.
     */
    data object RejectedInfo : ContractField

    data class TransferAddress(
        val label: String,
        val address: String,
    ) : ContractField

    data class PaymentType(val type: PaymentMethod) : ContractField

    data class LoanTransferAddress(val address: String) : ContractField

    data class LoanOriginationAddress(val address: String) : ContractField

    data class TopStatus(
        val state: ContractState,
        val userRole: UserRole,
        val isIndividual: Boolean,
        val identityKind: String? = null,
    ) : ContractField

    data class RepaymentAmountTotal(val valueInFiatWithCurrency: String) : ContractField

    data class BlockStatus(val isConfirmed: Boolean) : ContractField

    data class CollateralRefund(val volumeInBtc: String) : ContractField

    data class TransactionId(val id: String) : ContractField

    data class TransactionFee(
        val volumeInBtc: String,
        val feeRate: String,
    ) : ContractField

    data class TxHash(val txHash: String) : ContractField

    data class LiquidationFee(
        val feeInBtc: String,
        val feeInCurrency: String,
        val currency: String,
        val feeRate: String,
    ) : ContractField

    data class LiquidationExchangeRate(
        val rate: String,
        val currency: String,
    ) : ContractField
}

/**
 * Whole values lose their decimals: 5.00 strips to 5 with scale 0 and prints 5, and 1E+2 prints
 * 100 rather than exponent form. Fractional values print unstripped, so 5.50 keeps its trailing
 * zero.
 */
fun BigDecimal.formatted() =
    if (this.stripTrailingZeros().scale() <= 0) {
        this.toBigInteger().toString()
    } else {
        this.toString()
    }

/**
 * Only a Blockchain method yields text: token "usdc" on blockchain "ethereum" gives "USDC
 * Ethereum", with just the first letter of the chain raised. Any other method gives null.
 */
fun PaymentMethod.formatTokenWithBlockchain(): String? {
    return if (this is PaymentMethod.Blockchain) {
        "${this.token.uppercase()} ${
        this.blockchain.replaceFirstChar {
            it.uppercase()
        }
       }"
    } else {
        null
    }
}
