/*
 * Describes one key source by its Type, plus optional id, name, xfp and flags.
 */
package com.valranix.debifi.android.feature.key.model

/**
 * Only type is required; lastDerivationIndex defaults to -1.
 */
data class KeySource(
    val type: Type,
    val id: String = "",
    val enabled: Boolean = true,
    val lastDerivationIndex: Int = -1,
    val name: String = "",
    val xfp: String = "",
    val hardware: Boolean = false
) {
    enum class Type {
        Mnemonic, ColdCardMk4, ColdCardQ
    }
}
