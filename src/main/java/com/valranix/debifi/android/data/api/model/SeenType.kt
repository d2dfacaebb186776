/*
 * Closed set of seen filters, each holding its wire string in type.
 */
package com.valranix.debifi.android.data.api.model

sealed class SeenType(val type: String) {
  data object All: SeenType("all")
  data object Read: SeenType("read")
  data object Unread: SeenType("unread")
}
