/*
 * Verification owners; toIdentityVerificationOwner maps any unrecognised string to None.
 */
package com.valranix.debifi.android.feature.contract.model

enum class IdentityVerificationOwner { None, Offeror, Platform }
