/*
 * Builds terms and privacy page URLs by joining a base URL, a slash and a fixed path, and opens a
 * link with an ACTION_VIEW intent.
 */
package com.valranix.debifi.android.utils.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

object Links {
    fun terms(baseUrl: String) = join(baseUrl, "app-terms-of-service")
    fun privacy(baseUrl: String) = join(baseUrl, "app-privacy-policy")

    private fun join(base: String, path: String) =
        "${base.trimEnd(*charArrayOf())}/${path.trimStart(*charArrayOf())}"

    fun open(link: String, context: Context) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(link))
        )
    }
}
