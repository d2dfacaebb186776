/*
 * Maps a verification kind and status to the string and drawable resources a verification screen
 * shows. getTitle, getButtonText and getIconRes return resource IDs for the caller to resolve,
 * while getDescription resolves its own text through the Context and fills placeholders only for
 * the in-progress case. Every when here is an exhaustive expression over IdentityKind and
 * IdentityVerificationStatus with no else branch, so adding a kind or status stops compilation
 * until each mapping covers it. The icon depends on status alone, so KYC and KYB screens show the
 * same drawable for the same status.
 */
package com.valranix.debifi.android.ui.verification

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.contract.model.IdentityKind

/**
 * Provides consistent UI content across KYC and KYB verification screens for all states.
 * Keeps status-dependent titles, descriptions, button text, and icons in one place.
 */
object IdentityVerificationProvider {

    /**
     * Returns a resource ID rather than text, so the caller must resolve it itself; each of the
     * fourteen kind and status pairs has its own title resource.
     */
    @StringRes
    fun getTitle(kind: IdentityKind, status: IdentityVerificationStatus): Int {
        return when (kind) {
            IdentityKind.KYC -> when (status) {
                IdentityVerificationStatus.PROVIDER_REQUIRED -> R.string.kyc_title_required
                IdentityVerificationStatus.PROVIDER_IN_PROGRESS -> R.string.kyc_title_in_progress
                IdentityVerificationStatus.PROVIDER_UNDER_REVIEW -> R.string.kyc_title_under_review
                IdentityVerificationStatus.PROVIDER_SUCCESSFUL -> R.string.kyc_title_success
                IdentityVerificationStatus.PROVIDER_CANCELED -> R.string.kyc_title_canceled
                IdentityVerificationStatus.PROVIDER_REJECTED -> R.string.kyc_title_rejected
                IdentityVerificationStatus.PROVIDER_EXPIRED -> R.string.kyc_title_expired
            }
            IdentityKind.KYB -> when (status) {
                IdentityVerificationStatus.PROVIDER_REQUIRED -> R.string.kyb_title_required
                IdentityVerificationStatus.PROVIDER_IN_PROGRESS -> R.string.kyb_title_in_progress
                IdentityVerificationStatus.PROVIDER_UNDER_REVIEW -> R.string.kyb_title_under_review
                IdentityVerificationStatus.PROVIDER_SUCCESSFUL -> R.string.kyb_title_success
                IdentityVerificationStatus.PROVIDER_CANCELED -> R.string.kyb_title_canceled
                IdentityVerificationStatus.PROVIDER_REJECTED -> R.string.kyb_title_rejected
                IdentityVerificationStatus.PROVIDER_EXPIRED -> R.string.kyb_title_expired
            }
        }
    }

    /**
     * Returns null instead of a string for PROVIDER_SUCCESSFUL of either kind, so callers must
     * handle a success screen that has no body text.
     */
    fun getDescription(context: Context, kind: IdentityKind, status: IdentityVerificationStatus, providerName: String?): String? {
        val resId: Int? = when (kind) {
            IdentityKind.KYC -> when (status) {
                IdentityVerificationStatus.PROVIDER_REQUIRED -> R.string.kyc_body_required
                IdentityVerificationStatus.PROVIDER_IN_PROGRESS -> R.string.kyc_body_in_progress
                IdentityVerificationStatus.PROVIDER_UNDER_REVIEW -> R.string.kyc_body_under_review
                IdentityVerificationStatus.PROVIDER_SUCCESSFUL -> null
                IdentityVerificationStatus.PROVIDER_CANCELED -> R.string.kyc_body_canceled
                IdentityVerificationStatus.PROVIDER_REJECTED -> R.string.kyc_body_rejected
                IdentityVerificationStatus.PROVIDER_EXPIRED -> R.string.kyc_body_expired
            }
            IdentityKind.KYB -> when (status) {
                IdentityVerificationStatus.PROVIDER_REQUIRED -> R.string.kyb_body_required
                IdentityVerificationStatus.PROVIDER_IN_PROGRESS -> R.string.kyb_body_in_progress
                IdentityVerificationStatus.PROVIDER_UNDER_REVIEW -> R.string.kyb_body_under_review
                IdentityVerificationStatus.PROVIDER_SUCCESSFUL -> null
                IdentityVerificationStatus.PROVIDER_CANCELED -> R.string.kyb_body_canceled
                IdentityVerificationStatus.PROVIDER_REJECTED -> R.string.kyb_body_rejected
                IdentityVerificationStatus.PROVIDER_EXPIRED -> R.string.kyb_body_expired
            }
        }
        // Stops here so getString is never called with a null resource ID.
        if (resId == null) return null
        return when (status) {
            // Only the in-progress body takes format arguments. The first is the localized
            // application label for the kind and the second is providerName, which is passed
            // through even when it is null. For example, KYB with PROVIDER_IN_PROGRESS formats
            // kyb_body_in_progress with the text of settings_kyb_application and the provider
            // name.
            IdentityVerificationStatus.PROVIDER_IN_PROGRESS -> {
                val verificationType = when (kind) {
                    IdentityKind.KYC -> context.getString(R.string.settings_kyc_application)
                    IdentityKind.KYB -> context.getString(R.string.settings_kyb_application)
                }
                context.getString(resId, verificationType, providerName)
            }
            else -> context.getString(resId)
        }
    }

    /**
     * Returns a resource ID. REQUIRED, CANCELED, REJECTED and EXPIRED share one label per kind,
     * and PROVIDER_SUCCESSFUL maps to common_close for both kinds.
     */
    @StringRes
    fun getButtonText(kind: IdentityKind, status: IdentityVerificationStatus): Int {
        return when (kind) {
            IdentityKind.KYC -> when (status) {
                IdentityVerificationStatus.PROVIDER_REQUIRED,
                IdentityVerificationStatus.PROVIDER_CANCELED,
                IdentityVerificationStatus.PROVIDER_REJECTED,
                IdentityVerificationStatus.PROVIDER_EXPIRED -> R.string.verify_identity
                IdentityVerificationStatus.PROVIDER_IN_PROGRESS -> R.string.open_kyc
                IdentityVerificationStatus.PROVIDER_UNDER_REVIEW -> R.string.view_kyc_application
                IdentityVerificationStatus.PROVIDER_SUCCESSFUL -> R.string.common_close
            }
            IdentityKind.KYB -> when (status) {
                IdentityVerificationStatus.PROVIDER_REQUIRED,
                IdentityVerificationStatus.PROVIDER_CANCELED,
                IdentityVerificationStatus.PROVIDER_REJECTED,
                IdentityVerificationStatus.PROVIDER_EXPIRED -> R.string.verify_business_identity
                IdentityVerificationStatus.PROVIDER_IN_PROGRESS -> R.string.open_kyb
                IdentityVerificationStatus.PROVIDER_UNDER_REVIEW -> R.string.view_kyb_application
                IdentityVerificationStatus.PROVIDER_SUCCESSFUL -> R.string.common_close
            }
        }
    }

    /**
     * Takes no kind, so KYB screens also get the kyc_ drawables. IN_PROGRESS reuses the
     * under-review icon, and CANCELED and REJECTED share the error icon.
     */
    @DrawableRes
    fun getIconRes(status: IdentityVerificationStatus): Int {
        return when (status) {
            IdentityVerificationStatus.PROVIDER_REQUIRED -> R.drawable.kyc_icon_required
            IdentityVerificationStatus.PROVIDER_IN_PROGRESS -> R.drawable.kyc_icon_under_review
            IdentityVerificationStatus.PROVIDER_UNDER_REVIEW -> R.drawable.kyc_icon_under_review
            IdentityVerificationStatus.PROVIDER_SUCCESSFUL -> R.drawable.kyc_icon_success
            IdentityVerificationStatus.PROVIDER_CANCELED,
            IdentityVerificationStatus.PROVIDER_REJECTED -> R.drawable.kyc_icon_error
            IdentityVerificationStatus.PROVIDER_EXPIRED -> R.drawable.kyc_icon_expired
        }
    }
}
