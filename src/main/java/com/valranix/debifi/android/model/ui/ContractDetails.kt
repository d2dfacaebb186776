/*
 * Extends Contract with the detail fields of one contract and turns its string amounts and state
 * into display statuses. The deposit and loan-transfer statuses add the unconfirmed and confirmed
 * volumes and compare them, and the confirmed volume alone, against a target. Every call parses
 * the strings again as BigDecimal. The repayment status comes only from the state string, and the
 * converted deposit value is formatted to two decimals.
 */
package com.valranix.debifi.android.model.ui

/**
 * Params without val are passed on to Contract.
 */
class ContractDetails(
    id: String,
    state: String,
    amount: String,
    currency: String,
    currentLtvPercent: Number,
    periodInMonth: Long,
    youProvidedPublicKey: Boolean,
    youConfirmed: Boolean,
    counterpartyConfirmed: Boolean,
    derivationIndex: Long,
    userRole: String,
    hasReleaseBtcAddress: Boolean,
    identityKind: String?,
    val interestValue: String,
    val aprPercent: Double,
    val initialDepositVolume: String,
    val unconfirmedEscrowVolume: String,
    val confirmedEscrowVolume: String,
    val unconfirmedPaidVolume: String,
    val confirmedPaidVolume: String,
    val lenderName: String,
    val borrowerName: String,
    val paymentMethod: Map<String, Any>,
    val confirmedEscrowValue: String,
    val initialExchangeRate: String,
    val repaymentValue: String?,
    val kycApplicationId: String?,
    val kycProvider: String?,
    val kycApplicationLink: String?,
    val originationFeeRate: String?,
    val originationFeeVolume: String?,
    val originationFeeValue: String?
) : Contract(
    id = id,
    state = state,
    amount = amount,
    currency = currency,
    currentLtvPercent = currentLtvPercent,
    periodInMonth = periodInMonth,
    youProvidedPublicKey = youProvidedPublicKey,
    youConfirmed = youConfirmed,
    counterpartyConfirmed = counterpartyConfirmed,
    derivationIndex = derivationIndex,
    userRole = userRole,
    hasReleaseBtcAddress = hasReleaseBtcAddress,
    identityKind = identityKind
) {


    /**
     * Total below initialDepositVolume gives INITIAL. A total that reaches it while the confirmed
     * part alone is still short gives BTC_IS_SENT_TO_ESCROW. For example, with initial 1.0,
     * unconfirmed 0.4 and confirmed 0.7, the total 1.1 is at least 1.0 but 0.7 is below it, so the
     * result is sent. A non-numeric string makes toBigDecimal throw NumberFormatException, which
     * is not caught here.
     */
    fun getBtcDepositStatus(): BtcDepositStatus {
        return when {
            (unconfirmedEscrowVolume.toBigDecimal() + confirmedEscrowVolume.toBigDecimal()) < initialDepositVolume.toBigDecimal() -> {
                BtcDepositStatus.INITIAL
            }

            (unconfirmedEscrowVolume.toBigDecimal() + confirmedEscrowVolume.toBigDecimal()) >= initialDepositVolume.toBigDecimal() &&
                    confirmedEscrowVolume.toBigDecimal() < initialDepositVolume.toBigDecimal() -> {
                BtcDepositStatus.BTC_IS_SENT_TO_ESCROW
            }

            else -> BtcDepositStatus.BTC_LOCKED_IN_ESCROW
        }
    }

    /**
     * Uses the same rule as getBtcDepositStatus with the inherited amount as the target. For
     * example, amount 500 with unconfirmed 500 and confirmed 0 gives LOAN_TRANSFER_SENT.
     */
    fun getLoanTransferStatus(): LoanTransferStatus {
        return when {
            (unconfirmedPaidVolume.toBigDecimal() + confirmedPaidVolume.toBigDecimal()) < amount.toBigDecimal() -> {
                LoanTransferStatus.INITIAL
            }

            ((unconfirmedPaidVolume.toBigDecimal() + confirmedPaidVolume.toBigDecimal()) >= amount.toBigDecimal() &&
                    confirmedPaidVolume.toBigDecimal() < amount.toBigDecimal()) -> {
                LoanTransferStatus.LOAN_TRANSFER_SENT
            }

            else -> LoanTransferStatus.LOAN_TRANSFER_CONFIRMED
        }
    }

    /**
     * Matching is exact and case-sensitive, and "progress" and any unlisted state both give
     * REPAYMENT_AWAITING.
     */
    fun getRepaymentStatus(): RepaymentStatus {
        return when (state) {
            "completed" -> RepaymentStatus.REPAYMENT_CONFIRMED
            "progress" -> RepaymentStatus.REPAYMENT_AWAITING
            "repayment_confirmation_required" -> RepaymentStatus.REPAYMENT_MADE
            else -> RepaymentStatus.REPAYMENT_AWAITING
        }
    }

    /**
     * For example, 0.5 times a rate of 40000 gives "20000.00". Any parse failure returns an empty
     * string. The format follows the default locale, so the decimal separator can be a comma.
     */
    fun getInitialDepositVolumeConverted(): String {
        return try {
            val value = initialDepositVolume.toDouble() *
                    initialExchangeRate.toDouble()
            String.format("%.2f", value)
        } catch (e: Exception) {
            ""
        }
    }


}
