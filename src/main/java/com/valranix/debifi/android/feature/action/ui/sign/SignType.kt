/*
 * Lists the five kinds of signature a contract can request, each paired with a lowercase string in
 * apiKind.
 */
package com.valranix.debifi.android.feature.action.ui.sign

enum class SignType(val apiKind: String) {
    OriginationFee("origination_fee"),
    FullRefund("full_refund"),
    LiquidationRelease("ltv_liquidation_release"),
    LiquidationRefund("ltv_liquidation_refund"),
    RepaymentOverdueLiquidationRelease("repayment_overdue_liquidation_release");
}
