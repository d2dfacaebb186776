package com.valranix.debifi.android.common.ui.model

import com.valranix.debifi.android.feature.contract.model.PaymentMethod
import java.math.BigDecimal

/**
 * Whole values print without decimals or exponent: 5.00 gives "5", 1E+3 gives "1000"; 1.50 stays
 * "1.50".
 */
fun BigDecimal.formatted() =
    if (this.stripTrailingZeros().scale() <= 0) {
        this.toBigInteger().toString()
    } else {
        this.toString()
    }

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
