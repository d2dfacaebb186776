/*
 * Turns a per-item key function into a lookup by index; an out-of-range index throws.
 */
package com.valranix.debifi.android.ui.contracts

private class ItemKeyLookup<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any by { index -> key(items[index]) }
