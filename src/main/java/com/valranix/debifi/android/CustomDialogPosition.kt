/*
 * Two placement choices for a custom dialog: bottom or top.
 */
package com.valranix.debifi.android

enum class CustomDialogPosition{
    BOTTOM,
    TOP
}
