/*
 * Enumerates two key methods, Nfc and Airgap, carrying no extra data.
 */
package com.valranix.debifi.android.feature.key.model

enum class KeyMethod {
    Nfc, Airgap
}
