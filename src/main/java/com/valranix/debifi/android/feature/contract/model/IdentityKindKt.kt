@file:JvmName("IdentityKindKt")

package com.valranix.debifi.android.feature.contract.model

// Anything other than "kyb" (case-insensitive) is treated as KYC.
fun String.toIdentityKind(): IdentityKind =
    if (equals("kyb", ignoreCase = true)) IdentityKind.KYB else IdentityKind.KYC

// Unknown values fall back to None.
fun String.toIdentityVerificationOwner(): IdentityVerificationOwner =
    when (lowercase()) {
        "offeror" -> IdentityVerificationOwner.Offeror
        "none" -> IdentityVerificationOwner.None
        "platform" -> IdentityVerificationOwner.Platform
        else -> IdentityVerificationOwner.None
    }
