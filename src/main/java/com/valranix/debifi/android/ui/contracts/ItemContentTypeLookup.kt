/*
 * Turns a per-item content-type function into a lookup by list index.
 */
package com.valranix.debifi.android.ui.contracts

private class ItemContentTypeLookup<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? by { index -> contentType(items[index]) }
