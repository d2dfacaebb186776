/*
 * Enumerates the ten sources an explore content entry can be tagged with.
 */
package com.valranix.debifi.android.ui.explore

enum class ExploreSourceType { MEDIUM, YOUTUBE, BTCPRAGUE, CRYPTOPOLITAN, MITRADE, BITCOINMAGAZINE, BITCOINCOM, THESTREET, X, DEBIFIBLOG }
