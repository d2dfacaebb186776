/*
 * Holds a card title, ordered step labels and the current step's index.
 */
package com.valranix.debifi.android.feature.action.ui.base

data class StatusSteps(
    val title: String,
    val stepTexts: List<String>,
    val stepIndex: Int
)
