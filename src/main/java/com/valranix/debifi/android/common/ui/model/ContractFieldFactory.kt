/*
 * Turns one Contract into ordered lists of ContractField entries, one list per stage of the loan
 * flow, such as signing, KYC, transfers, receipts, repayment and refunds. Each public list builder
 * starts from an empty mutable list and appends fields made by the single-field create methods, so
 * the order of the add calls is the order of the result. All data is read from the contract given
 * to the constructor, and no method keeps state of its own, so builders can be called in any order
 * and more than once. Fields that depend on optional data come back null and are skipped through
 * let. Those lists can therefore be shorter than their builders list.
 */
package com.valranix.debifi.android.common.ui.model

import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.contract.model.Contract
import com.valranix.debifi.android.feature.contract.model.ContractAction
import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.feature.contract.model.PaymentMethod
import com.valranix.debifi.android.feature.contract.model.UserRole

import java.math.BigDecimal

class ContractFieldFactory(
	private val contract: Contract
) {

	/**
	 * Standard summary list: peer, amount, duration, accrued interest, payment type and
	 * collateral, in that order.
	 */
	fun default(): List<ContractField> = mutableListOf<ContractField>().apply {
		add(createPeerName())
		add(createAmount())
		add(createDuration())
		add(createAccruedInterests())
		add(createPaymentType())

		add(createCollateral())
	}

	/**
	 * Returns a status field only for a contract that is not canceled and is in one of the seven
	 * listed KYC states. A canceled contract, or any other state, gives null.
	 */
	fun createTopStatusOrNull(): ContractField? = if (contract.isCanceled.not() && (
				      contract.state == ContractState.KycAwaiting ||
				      contract.state == ContractState.KycPresentationAwaiting ||
				      contract.state == ContractState.KycAcceptAwaiting ||
				      contract.state == ContractState.KycAcceptRequired ||
				      contract.state == ContractState.KycPendingApplication ||
				      contract.state == ContractState.KycApplicationLinkRequired ||
				      contract.state == ContractState.KycConfirmationAwaiting
		      )) {
			ContractField.TopStatus(
				state = contract.state,
				userRole = contract.userRole,
				isIndividual = contract.isIndividual,
				identityKind = contract.kycData?.kind ?: when (contract.isIndividual) {
					true -> "kyc"
					else -> "kyb"
				}
			)
		} else {
			null
		}

	/**
	 * Yields zero, one or two address fields. The borrower's origination address comes from
	 * paymentMethod and the lender's repayment address from repaymentMethod. Each is added only
	 * when that method is a Blockchain method with token USDT on Ethereum, compared
	 * case-insensitively, so USDT on another chain adds nothing.
	 */
	fun createTransferDetails(): List<ContractField> = mutableListOf<ContractField>().apply {
		val borrowerPaymentMethod = contract.paymentMethod
		if (borrowerPaymentMethod is PaymentMethod.Blockchain &&
			borrowerPaymentMethod.token.equals("USDT", ignoreCase = true) &&
			borrowerPaymentMethod.blockchain.equals("Ethereum", ignoreCase = true)
		) {
			add(
				ContractField.TransferAddress(
					label = "Borrower's USDT Ethereum origination address",
					address = borrowerPaymentMethod.address
				)
			)
		}

		val lenderAddress = contract.repaymentMethod
		if (lenderAddress is PaymentMethod.Blockchain &&
			lenderAddress.token.equals("USDT", ignoreCase = true) &&
			lenderAddress.blockchain.equals("Ethereum", ignoreCase = true)
		) {
			add(
				ContractField.TransferAddress(
					label = "Lender's USDT Ethereum repayment address",
					address = lenderAddress.address
				)
			)
		}
	}

	/**
	 * Unlike default(), the amount here comes from paymentVolume. A transfer address row is
	 * appended only when createLoanTransferAddress finds a USDT Ethereum payment method.
	 */
	fun loanTransfer(): List<ContractField> = mutableListOf<ContractField>().apply {
		add(createPeerName())

		add(createLoanTransferAmount())

		add(createPaymentType())

		createLoanTransferAddress()?.let { add(it) }
	}

	fun kycAcceptance(): List<ContractField> = mutableListOf<ContractField>().apply {
		add(createBorrowerName())
		add(createAmount())
		add(createPaymentType())

		add(createCollateral())
	}

	/**
	 * Only identityVerificationKind "platform" or "offeror", in any letter case, produces rows. A
	 * null or any other kind leaves the list empty.
	 */
	fun kycApplication(): List<ContractField> = mutableListOf<ContractField>().apply {
		when (contract.identityVerificationKind?.lowercase()) {
			"platform", "offeror" -> {
				val kycKind = contract.kycData?.kind ?: when {
					contract.isIndividual -> "kyc"
					else                  -> "kyb"
				}

				// Compared after lowercasing, matching the case-insensitive branch above.
				val isPlatformId = contract.identityVerificationKind?.lowercase() == "platform"
				// A platform-verified lender is handled apart in early states. In KycAwaiting,
				// three placeholder rows holding "-" are added and the builder stops. In
				// KycPresentationAwaiting or KycAcceptAwaiting the list stays empty. Every other
				// state falls through to the general path below.
				if (isPlatformId && contract.userRole == UserRole.Lender) {
					when (contract.state) {
						ContractState.KycAwaiting                                    -> {
							add(
								ContractField.KycApplicationId(
									applicationId = "-",
									isCopyable = false,
									isPlatform = isPlatformId,
								)
							)

							add(
								ContractField.KycProvider(
									providerName = "-",
									identityKind = kycKind
								)
							)

							add(
								ContractField.KycApplicationLink(
									linkUrl = "-",
									identityKind = kycKind,
									userRole = contract.userRole
								)
							)

							// return@apply leaves only the apply block, so the list returned holds
							// just the three placeholders and none of the rows built below.
							return@apply
						}

						ContractState.KycPresentationAwaiting, ContractState.KycAcceptAwaiting -> {
							return@apply
						}

						else                                                         -> Unit
					}
				}

				// For offeror verification this holds the verification URL instead of an
				// application ID, so the same row carries either one.
				val kycProviderIdOrLink: String?
				val kycProviderName: String
				val kycProviderLink: String?

				when {
					// Sharing-request data wins only for platform verification with an application
					// present. Its link falls back from providerTraderURL to kycData.providerUrl
					// and then to identityVerificationUrl.
					isPlatformId && contract.identityVerificationSharingRequest?.application != null -> {
						kycProviderIdOrLink = contract.identityVerificationSharingRequest?.application?.id ?: "-"
						kycProviderName = contract.identityVerificationSharingRequest?.application?.providerName ?: "-"
						kycProviderLink = contract.identityVerificationSharingRequest?.providerTraderURL ?: contract.kycData?.providerUrl ?: contract.identityVerificationUrl
					}

					else -> {
						// Example: offeror verification with identityVerificationUrl null and no
						// kycData gives the ID "-" and a provider from
						// identityVerificationProviderName, or "-". It also gives a null link, so
						// the ID row is not copyable.
						kycProviderIdOrLink = when (isPlatformId) {
							true -> contract.kycData?.applicationId ?: "-"
							else -> contract.identityVerificationUrl ?: "-"
						}
						kycProviderName = contract.kycData?.providerName ?: contract.identityVerificationProviderName ?: "-"
						kycProviderLink = contract.kycData?.providerUrl ?: contract.identityVerificationUrl
					}
				}

				// The ID row is copyable whenever a link exists or verification is platform, even
				// when the ID itself fell back to "-".
				add(
					ContractField.KycApplicationId(
						applicationId = kycProviderIdOrLink,
						isCopyable = kycProviderLink != null || isPlatformId,
						isPlatform = isPlatformId,
					)
				)

				add(
					ContractField.KycProvider(
						providerName = kycProviderName,
						identityKind = kycKind
					)
				)

				// Only a platform-verified lender gets the link row, which shows "-" when no link
				// was found.
				if (isPlatformId && contract.userRole == UserRole.Lender) {
					add(
						ContractField.KycApplicationLink(
							linkUrl = kycProviderLink ?: "-",
							identityKind = kycKind,
							userRole = contract.userRole
						)
					)
				}
			}
		}
	}

	/**
	 * Adds at most one link row. Platform prefers kycData.providerUrl over
	 * identityVerificationUrl, while offeror uses identityVerificationUrl only. A null link, or
	 * any other kind, yields an empty list.
	 */
	fun kycApplicationLink(): List<ContractField> = mutableListOf<ContractField>().apply {
		val kycKind = contract.kycData?.kind ?: when {
			contract.isIndividual -> "kyc"
			else                  -> "kyb"
		}

		when (contract.identityVerificationKind?.lowercase()) {
			"platform", "offeror" -> {
				val kycLink = when (contract.identityVerificationKind?.lowercase()) {
					"platform" -> contract.kycData?.providerUrl ?: contract.identityVerificationUrl
					else       -> contract.identityVerificationUrl
				}

				kycLink?.let {
					add(
						ContractField.KycApplicationLink(
							linkUrl = it,
							identityKind = kycKind,
							userRole = contract.userRole
						)
					)
				}
			}
		}
	}

	/**
	 * A borrower also gets the repayment total. The call has no arguments, so Kotlin resolves it
	 * to the public parameterless createRepaymentAmountTotal, which gives a RepaymentAmountTotal
	 * field and not the Amount built by the private overload.
	 */
	fun provideKycLinkContractDetails(): List<ContractField> = mutableListOf<ContractField>().apply {
		add(createPeerName())
		add(createAmount())
		add(createPaymentType())
		add(createDuration())
		if (contract.userRole == UserRole.Borrower) {
			add(createRepaymentAmountTotal())
		}
	}

	/**
	 * Same fields as provideKycLinkContractDetails without the repayment total, with the amount
	 * placed before the peer name.
	 */
	fun provideKycLinkContractDetailsBorrower(): List<ContractField> = mutableListOf<ContractField>().apply {
		add(createAmount())
		add(createPeerName())
		add(createPaymentType())
		add(createDuration())
	}

	/**
	 * Same as loanTransfer, but the amount row is copyable and shows a single value with no "="
	 * second line.
	 */
	fun loanTransferWithCopyableAmount(): List<ContractField> = mutableListOf<ContractField>().apply {
		add(createPeerName())

		add(createLoanTransferCopyableAmount())

		add(createPaymentType())

		createLoanTransferAddress()?.let { add(it) }
	}

	fun originationFee(): List<ContractField> = mutableListOf<ContractField>().apply {
		add(createPeerName())
		add(createAmount())
		add(createOriginationFee())
	}

	/**
	 * Differs from refundSignature only by the trailing Bitcoin refund address row.
	 */
	fun fullRefundSignature(): List<ContractField> = mutableListOf<ContractField>().apply {
		add(createLenderName())
		add(createCollateralRefund())
		add(createBitcoinRefundAddress())
	}

	fun refundSignature(): List<ContractField> = mutableListOf<ContractField>().apply {
		add(createLenderName())
		add(createCollateralRefund())
	}

	fun btcDeposit(): List<ContractField> = mutableListOf<ContractField>().apply {
		add(createPeerName())
		add(createAmount())
		add(createCollateral())
	}

	fun signContract(): List<ContractField> = mutableListOf<ContractField>().apply {
		add(createPeerName())
		add(createAmount())
		add(createPaymentType())
		add(createDuration())
		// Marks the collateral as initial; every other builder here uses the default of false.
		add(createCollateral(isInitial = true))
	}

	/**
	 * The rejected row comes first and only when isRejected is exactly true, so null counts as not
	 * rejected. The address, tx hash and block status rows appear only when the action carries
	 * those values.
	 */
	fun repaymentReceipt(action: ContractAction.ConfirmPartialRepayment): List<ContractField> =
		mutableListOf<ContractField>().apply {
			if (action.isRejected == true) {
				add(createRejectedInfo())
			}
			add(createPeerName())
			add(createTransactionId(txId = action.paymentId))
			add(createRepaymentAmount(action))
			createRepaymentBlockchainAddress(action)?.let { add(it) }
			createRepaymentTxHash(action)?.let { add(it) }
			createRepaymentBlockStatus(action)?.let { add(it) }
		}

	/**
	 * Mirrors repaymentReceipt for the loan payment, except that the amount takes its token from
	 * paymentMethod instead of repaymentMethod.
	 */
	fun paymentReceipt(action: ContractAction.ConfirmLoanReceived): List<ContractField> =
		mutableListOf<ContractField>().apply {
			if (action.isRejected == true) {
				add(createRejectedInfo())
			}
			add(createPeerName())
			add(createTransactionId(action.paymentId))
			add(createPaymentAmount(action))
			createPaymentBlockchainAddress(action)?.let { add(it) }
			createPaymentTxHash(action)?.let { add(it) }
			createPaymentBlockStatus(action)?.let { add(it) }
		}

	fun repaymentConfirmation(): List<ContractField> = mutableListOf<ContractField>().apply {
		// Passing isBorrower = false selects the private overload and drops the "=" second value.
		add(createRepaymentAmountTotal(isBorrower = false))
		add(createLoanRefundAddress())
	}

	fun makeRepayment(): List<ContractField> = mutableListOf<ContractField>().apply {
		add(createPeerName())
		// Same amount row as elsewhere, labelled with the repayment string resource.
		add(createAmount(R.string.repayment_amount))
		add(createPaymentType())
		add(createLoanRefundAddress())
	}

	fun refundAddressRequired(): List<ContractField> = mutableListOf<ContractField>().apply {
		add(createLenderName())
		add(createCollateral())
		add(createBitcoinRefundAddress())
	}

	/**
	 * Shows the other party: a borrower sees a lender name row and a lender sees a borrower name
	 * row, both filled from peerName. The when has no else branch, so every role must be listed
	 * here.
	 */
	fun createPeerName(): ContractField = when (contract.userRole) {
		UserRole.Borrower -> createLenderName()
		UserRole.Lender   -> createBorrowerName()
	}

	private fun createLenderName(): ContractField =
		ContractField.LenderName(name = contract.peerName)

	private fun createCollateralRefund(): ContractField =
		ContractField.CollateralRefund(volumeInBtc = contract.collateralVolume.formatted())

	/**
	 * When the repayment method gives a token string, the main value uses only its first
	 * space-separated word, so a token string "A B" contributes "A". With no token it uses the
	 * currency code. The "=" line repeats the same repaymentValue with the currency code, for
	 * borrowers only, and no conversion is applied.
	 */
	private fun createRepaymentAmountTotal(isBorrower: Boolean = true): ContractField {
		val token = contract.repaymentMethod.formatTokenWithBlockchain()
		val amount = token?.let {
			"${contract.repaymentValue.formatted()} ${token.split(" ")[0]}"
		} ?: run {
			"${contract.repaymentValue.formatted()} ${contract.currency.currencyCode}"
		}

		return ContractField.Amount(
			amountWithCurrency = amount,
			secondValue = if (isBorrower) {
				"=${contract.repaymentValue.formatted()} ${contract.currency.currencyCode}"
			} else {
				null
			}
		)
	}

	private fun createTransactionFee(): ContractField =
		ContractField.TransactionFee("0.0000667", "10 sat/vB")

	/**
	 * The rate is written with toString, while the volume and value go through formatted().
	 */
	fun createOriginationFee(): ContractField =
		ContractField.OriginationFee(
			volumeInBtc = contract.originationFeeVolume.formatted(),
			valueInFiatWithCurrency = contract.originationFeeValue.formatted() + " " + contract.currency,
			rateAsString = contract.originationFeeRate.toString()
		)

	private fun createBorrowerName(): ContractField =
		ContractField.BorrowerName(name = contract.peerName)

	/**
	 * The primary value is the amount with the currency code. When the repayment method gives a
	 * token string T, a second value "=<amount> T" repeats the same number with no conversion.
	 * customLabelRes lets callers such as makeRepayment relabel the row.
	 */
	fun createAmount(customLabelRes: Int? = null): ContractField {
		val amount = "${contract.amount.formatted()} ${contract.currency.currencyCode}"
		val fiatAmount = contract.repaymentMethod.formatTokenWithBlockchain()?.let {
			"=${contract.amount.formatted()} $it"
		}

		return ContractField.Amount(amountWithCurrency = amount, secondValue = fiatAmount, customLabelRes = customLabelRes)
	}

	private fun createCopyableAmount(): ContractField {
		val amount = "${contract.amount.formatted()} ${contract.currency.currencyCode}"
		val fiatAmount = contract.repaymentMethod.formatTokenWithBlockchain()?.let {
			"${contract.amount.formatted()} $it"
		}

		return ContractField.Amount(amountWithCurrency = fiatAmount ?: amount, secondValue = null, isCopyable = true)
	}

	/**
	 * Like createAmount, but based on paymentVolume instead of amount.
	 */
	private fun createLoanTransferAmount(): ContractField {
		val amount = "${contract.paymentVolume.formatted()} ${contract.currency.currencyCode}"
		val fiatAmount = contract.repaymentMethod.formatTokenWithBlockchain()?.let {
			"=${contract.paymentVolume.formatted()} $it"
		}

		return ContractField.Amount(amountWithCurrency = amount, secondValue = fiatAmount)
	}

	/**
	 * Shows the token form when a token string exists, otherwise the currency form. valueForCopy
	 * holds only the formatted number, so copying leaves out any unit.
	 */
	private fun createLoanTransferCopyableAmount(): ContractField {
		val amount = "${contract.paymentVolume.formatted()} ${contract.currency.currencyCode}"
		val fiatAmount = contract.repaymentMethod.formatTokenWithBlockchain()?.let {
			"${contract.paymentVolume.formatted()} $it"
		}

		return ContractField.Amount(
			amountWithCurrency = fiatAmount ?: amount,
			secondValue = null,
			isCopyable = true,
			valueForCopy = contract.paymentVolume.formatted()
		)
	}

	fun createDuration(): ContractField =
		ContractField.Duration(durationInMonths = contract.durationInMonths)

	fun createAccruedInterests(): ContractField =
		ContractField.AccruedInterests(
			amountWithCurrency = "${contract.interestValue.formatted()} ${contract.currency.currencyCode}",
			apr = contract.apr,
			secondValue = contract.repaymentMethod.formatTokenWithBlockchain()?.let {
				"=${contract.interestValue.formatted()} $it"
			}
		)

	private fun createTransactionId(txId: String): ContractField =
		ContractField.TransactionId(id = txId)

	/**
	 * For blockchain methods the unit is the repayment method's token. Otherwise it is
	 * contract.currency in its string form, whereas createPaymentAmount uses currencyCode.
	 */
	private fun createRepaymentAmount(action: ContractAction.ConfirmPartialRepayment): ContractField =
		when (contract.repaymentMethod) {
			is PaymentMethod.Blockchain -> ContractField.RepaymentAmount(
				valueInFiatWithCurrency = "${action.amount.formatted()} ${(contract.repaymentMethod as PaymentMethod.Blockchain).token}"
			)

			else                        -> ContractField.RepaymentAmount(
				valueInFiatWithCurrency = "${action.amount.formatted()} ${contract.currency}"
			)
		}

	private fun createPaymentAmount(action: ContractAction.ConfirmLoanReceived): ContractField =
		when (contract.paymentMethod) {
			is PaymentMethod.Blockchain -> ContractField.PaymentAmount(
				valueInFiatWithCurrency = "${action.amount.formatted()} ${(contract.paymentMethod as PaymentMethod.Blockchain).token}"
			)

			else                        -> ContractField.PaymentAmount(
				valueInFiatWithCurrency = "${action.amount.formatted()} ${contract.currency.currencyCode}"
			)
		}

	/**
	 * Null when the action has no block confirmation flag, so the receipt leaves out the row.
	 */
	private fun createPaymentBlockStatus(action: ContractAction.ConfirmLoanReceived): ContractField? =
		action.isConfirmedBlock?.let { ContractField.BlockStatus(isConfirmed = it) }

	private fun createRepaymentBlockStatus(action: ContractAction.ConfirmPartialRepayment): ContractField? =
		action.isConfirmedBlock?.let { ContractField.BlockStatus(isConfirmed = it) }

	private fun createPaymentTxHash(action: ContractAction.ConfirmLoanReceived): ContractField? =
		action.txHash?.let { ContractField.TxHash(txHash = it) }

	private fun createRepaymentTxHash(action: ContractAction.ConfirmPartialRepayment): ContractField? =
		action.txHash?.let { ContractField.TxHash(txHash = it) }

	/**
	 * Both receipts show the action's blockchain address as a LoanOriginationAddress field.
	 */
	private fun createPaymentBlockchainAddress(action: ContractAction.ConfirmLoanReceived): ContractField? =
		action.blockchainAddress?.let { ContractField.LoanOriginationAddress(address = it) }

	private fun createRepaymentBlockchainAddress(action: ContractAction.ConfirmPartialRepayment): ContractField? =
		action.blockchainAddress?.let { ContractField.LoanOriginationAddress(address = it) }

	private fun createBitcoinRefundAddress(): ContractField =
		ContractField.BitcoinRefundAddress(address = contract.bitcoinRefundAddress)

	private fun createLoanRefundAddress(): ContractField =
		ContractField.LoanRefundAddress(
			address = contract.loanRefundAddress,
			paymentType = contract.repaymentMethod
		)

	fun createPaymentType(): ContractField =
		ContractField.PaymentType(type = contract.paymentMethod)

	/**
	 * Null unless paymentMethod is a Blockchain method with token USDT on Ethereum, compared
	 * case-insensitively. A null token fails the == true check.
	 */
	private fun createLoanTransferAddress(): ContractField? =
		(contract.paymentMethod as? PaymentMethod.Blockchain)?.let { paymentMethod ->
			if (paymentMethod.token?.equals("USDT", ignoreCase = true) == true &&
				paymentMethod.blockchain.equals("Ethereum", ignoreCase = true)
			) {
				ContractField.LoanTransferAddress(address = paymentMethod.address)
			} else {
				null
			}
		}

	fun createCollateral(isInitial: Boolean = false): ContractField =
		ContractField.Collateral(
			isInitial = isInitial,
			volumeInBtc = contract.collateralVolume.formatted(),
			valueInFiatWithCurrency = "${contract.collateralValue.formatted()} ${contract.currency}",
			ltv = contract.ltv
		)

	fun createLiquidationExchangeRate(): ContractField =
		ContractField.LiquidationExchangeRate(
			rate = contract.liquidationExchangeRate.formatted(), currency = contract.currency.currencyCode
		)

	fun createLiquidationFee(): ContractField =
		ContractField.LiquidationFee(
			feeInBtc = contract.liquidationFeeVolume.formatted(),
			feeInCurrency = contract.liquidationFeeValue.formatted(),
			currency = contract.currency.currencyCode,
			feeRate = contract.liquidationFeePercent.formatted()
		)

	/**
	 * The repayment row here is the RepaymentAmountTotal field from the parameterless overload.
	 */
	fun provideLiquidationAddress(): List<ContractField> = mutableListOf<ContractField>().apply {
		add(createPeerName())
		add(createRepaymentAmountTotal())
		add(createPaymentType())
		add(createLiquidationExchangeRate())
		add(createLiquidationFee())
	}

	/**
	 * when compares with BigDecimal equals, which also checks scale. Only a zero of scale 0 maps
	 * to "0", and any other value, including a zero such as 0.00, goes through formatted().
	 */
	fun createEscrowBalance(): ContractField =
		ContractField.EscrowBalance(
			volumeInBtc = when (contract.collateralVolume) {
				BigDecimal.ZERO -> "0"
				else            -> contract.collateralVolume.formatted()
			},
			valueInFiatWithCurrency = when (contract.collateralValue) {
				BigDecimal.ZERO -> "0"
				else            -> "${contract.collateralValue.formatted()} ${contract.currency}"
			}
		)

	/**
	 * Public parameterless overload: calls written as createRepaymentAmountTotal() resolve here,
	 * while calls that pass isBorrower reach the private overload that builds an Amount.
	 */
	fun createRepaymentAmountTotal(): ContractField =
		ContractField.RepaymentAmountTotal(
			valueInFiatWithCurrency = "${contract.repaymentValue.formatted()} ${contract.currency}"
		)

	private fun createRejectedInfo(): ContractField =
		ContractField.RejectedInfo
}
