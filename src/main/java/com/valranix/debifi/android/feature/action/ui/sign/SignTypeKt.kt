/*
 * Maps each SignType to a display label; both liquidation-release types read "Liquidation
 * release", so the label alone cannot tell them apart.
 */
@file:JvmName("SignTypeKt")

package com.valranix.debifi.android.feature.action.ui.sign

fun SignType.asText(): String {
    return when (this) {
        SignType.OriginationFee -> "Origination fee release"
        SignType.FullRefund -> "Refund"
        SignType.LiquidationRelease -> "Liquidation release"
        SignType.LiquidationRefund -> "Liquidation refund"
        SignType.RepaymentOverdueLiquidationRelease -> "Liquidation release"
    }
}
