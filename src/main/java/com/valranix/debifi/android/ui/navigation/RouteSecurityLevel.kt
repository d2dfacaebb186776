/*
 * Three route security levels; declaration order fixes their ordinals.
 */
package com.valranix.debifi.android.ui.navigation

enum class RouteSecurityLevel {
    PUBLIC,
    AUTHENTICATED,
    SECURE,
}
