package com.valranix.debifi.android.feature.contract.data.model

import com.valranix.debifi.android.feature.contract.model.IdentityVerificationOwner

/**
 * Who owns this contract's identity verification. Prefers the server's
 * `identity_verification_kind`; when it is `null` or `""`, falls back to
 * Offeror if verification is required, else None. Any other value not in
 * {offeror, platform} is None.
 */
val ContractJsonModel.verificationOwner: IdentityVerificationOwner
    get() = when (identityVerificationKindRaw?.lowercase()) {
        "offeror" -> IdentityVerificationOwner.Offeror
        "platform" -> IdentityVerificationOwner.Platform
        // Values are lowercased first, so "Platform" also matches. A blank value like " " is not
        // empty and falls through to None.
        null, "" -> if (identityVerificationRequired) IdentityVerificationOwner.Offeror
        else IdentityVerificationOwner.None
        else -> IdentityVerificationOwner.None
    }
