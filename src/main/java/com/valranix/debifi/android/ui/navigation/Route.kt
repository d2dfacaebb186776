/*
 * Holds route names as compile-time string constants; the pin-code names are internal to the
 * module, the rest public.
 */
package com.valranix.debifi.android.ui.navigation

object Route {
    // Pin Code
    internal const val PinCodeSetup = "PinCodeSetup"
    internal const val PinCodeCheck = "PinCodeCheck"
    internal const val PinCodeCreated = "PinCodeCreated"
    internal const val PinCodeCreatedForRestore = "PinCodeCreatedForRestore"
    internal const val PinCodeUpdate = "PinCodeUpdate"
    internal const val PinCodeUpdated = "PinCodeUpdated"

    // Explore Tabs
    const val Explore = "Explore"
    const val Notifications = "Notifications"
    const val Contracts = "Contracts"
    const val Offers = "Offers"
    const val Settings = "Settings"
    const val DebugSettings = "DebugSettings"
    const val ChangeServerUrl = "ChangeServerUrl"

    // Onboarding
    const val Start = "Start"

    //  Nested
    const val ContractDetails = "ContractDetails"
    /**
     * Pattern built from the ContractDetails prefix plus a slash and an {id} placeholder, giving
     * "ContractDetails/{id}", so both names stay in step.
     */
    const val ContractDetailsWithId = "$ContractDetails/{id}"

    // Identity
    const val IdentityVerification = "IdentityVerification"

    const val SignScreen = "SignScreen"
    /**
     * Same scheme as ContractDetailsWithId, giving "SignScreen/{id}".
     */
    const val SignScreenWithId = "$SignScreen/{id}"
    /**
     * These four values are snake_case and differ from their constant names.
     */
    const val SelectedDomain = "selected_domain"
    const val DomainSwitched = "domain_switched"
    const val SelectDomain = "select_domain"
    const val ConfirmDomain = "confirm_domain"
}
