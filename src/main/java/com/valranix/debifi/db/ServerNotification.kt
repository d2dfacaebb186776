package com.valranix.debifi.db

/**
 * One row of the serverNotification table, in the column order of ServerNotificationQueries.
 */
public data class ServerNotification(
  public val id: String,
  public val event: String,
  public val payload: String,
  public val created_at: String,
  public val title: String?,
  public val body: String?,
  public val contract_id: String?,
  public val is_read: Long?,
  public val can_open: Long?,
)
