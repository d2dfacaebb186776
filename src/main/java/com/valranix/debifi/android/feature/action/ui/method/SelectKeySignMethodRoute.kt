package com.valranix.debifi.android.feature.action.ui.method

import kotlinx.serialization.Serializable

/**
 * 署名方法選択画面のルート。
 */
@Serializable
data class SelectKeySignMethodRoute(
  val contractId: String,
  val notificationId: Long,
  val keySourceId: String,
  val kind: String,
)
