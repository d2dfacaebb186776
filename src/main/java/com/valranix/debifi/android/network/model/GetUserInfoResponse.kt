/*
 * Pairs a status string with one UserInfoModel in a single immutable value.
 */
package com.valranix.debifi.android.network.model

data class GetUserInfoResponse(val status: String, val user: UserInfoModel)
