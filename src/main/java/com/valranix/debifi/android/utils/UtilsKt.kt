@file:JvmName("UtilsKt")

package com.valranix.debifi.android.utils

/**
 * Removes line feeds anywhere, then trim strips outer whitespace including carriage returns.
 */
fun removeIrrelevantSymbols(source: String): String = source.replace("\n", "").trim()

/**
 * For example, 21 gives "21st", 112 gives "112th" and 0 gives "0th".
 */
fun currentWordPrefix(id: Int): String {
    // 11th, 12th and 13th take "th" despite their last digit
    val lastDigit = if (id % 100 in 11..13) 0 else id % 10
    return when (lastDigit) {
        1 -> "${id}st"
        2 -> "${id}nd"
        3 -> "${id}rd"
        else -> {
            "${id}th"
        }
    }
}
