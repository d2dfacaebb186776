/*
 * Tells the key method screen whether to share a public key or sign.
 */
package com.valranix.debifi.android.feature.action.ui.transferMethod

enum class KeyUsageAction {
    ProvidePublicKey,
    SignTransaction,
}
