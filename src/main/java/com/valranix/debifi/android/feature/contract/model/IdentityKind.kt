/*
 * Identity kinds; toIdentityKind yields KYB only for "kyb", ignoring case.
 */
package com.valranix.debifi.android.feature.contract.model

enum class IdentityKind { KYC, KYB }
