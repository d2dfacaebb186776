/*
 * Supplies Compose previews with one route string per entry of mainNavTabs, kept in that list's
 * order.
 */
package com.valranix.debifi.android.ui.main

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

private class MainNavigationBarPreviewProvider : PreviewParameterProvider<String> {
    override val values: Sequence<String> = mainNavTabs.map { it.route }.asSequence()
}
