/*
 * Lists the currency and network choices a payment filter can offer; each constant carries the
 * string resource id used for its display name.
 */
package com.valranix.debifi.android.ui.main

import androidx.annotation.StringRes
import com.valranix.debifi.android.R

enum class FilterPaymentMethod(@param:StringRes val displayNameRes: Int) {
    ALL_CURRENCIES(R.string.filter_all_currencies),
    USDT_ETHEREUM(R.string.filter_usdt_ethereum),
    USDT_LIQUID(R.string.filter_usdt_liquid),
    USDT_TRON(R.string.filter_usdt_tron),
    USDC_ETHEREUM(R.string.filter_usdc_ethereum),
    USDC_LIQUID(R.string.filter_usdc_liquid),
    USD(R.string.filter_usd),
    EUR(R.string.filter_eur),
    POUND(R.string.filter_pound),
    CHF(R.string.filter_chf),
}
