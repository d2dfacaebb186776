package com.valranix.debifi.android.ui.pincodesetup

/**
 * Selects where PinCodeSetup navigates after success and whether back is offered.
 */
enum class PinCodeSetupMode {
    /**
     * Creating a pincode during onboarding
     */
    PINCODE_CREATE_ONBOARDING,

    /**
     * Replacing an existing pincode from the settings
     */
    PINCODE_UPDATE_SETTINGS,

    /**
     * Creating a new pincode during a restore
     */
    PINCODE_CREATE_RESTORE
}
