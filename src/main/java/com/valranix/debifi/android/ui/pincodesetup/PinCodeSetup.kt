/*
 * Shows the PIN setup screen on PinInput, backed by PinCodeSetupViewModel. Its isConfirmation
 * picks the title, and currentInputIndex and isPinWrong feed the entered count and the error
 * state. Each key goes to handleNumber together with a callback that vibrates and then navigates
 * according to PinCodeSetupMode. Back either restarts from the confirmation step or leaves the
 * screen, except in restore mode.
 */
package com.valranix.debifi.android.ui.pincodesetup

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.onboarding.ui.setupPin.SetupPinDoneRoute
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.pincodesetup.PinCodeSetupMode.PINCODE_CREATE_ONBOARDING
import com.valranix.debifi.android.ui.pincodesetup.PinCodeSetupMode.PINCODE_CREATE_RESTORE
import com.valranix.debifi.android.ui.pincodesetup.PinCodeSetupMode.PINCODE_UPDATE_SETTINGS
import com.valranix.debifi.android.utils.VibratorEffects

@Composable
fun PinCodeSetup(
    navController: NavController,
    setupMode: PinCodeSetupMode
) {
    val viewModel: PinCodeSetupViewModel = hiltViewModel()
    val context = LocalContext.current
    // The lambda given to handleNumber holds the success path; when it is called is decided inside
    // handleNumber.
    val pinCreated: (String) -> Unit = { pinCode ->
        viewModel.handleNumber(pinCode) {
            VibratorEffects.triggerShortPulse(context)

            when (setupMode) {
                PINCODE_CREATE_ONBOARDING -> {
                    navController.navigate(SetupPinDoneRoute) {
                        // Removes the current screen from the back stack, so going back from the
                        // done screen does not return here. A null destination falls back to an
                        // empty route.
                        popUpTo(navController.currentDestination?.route ?: "") {
                            inclusive = true
                        }
                        launchSingleTop = true
                    }
                }

                PINCODE_UPDATE_SETTINGS -> {
                    navController.navigate("PinCodeUpdated")
                }

                PINCODE_CREATE_RESTORE -> {
                    navController.navigate("PinCodeCreatedForRestore")
                }
            }
        }
    }

    val onBackPressed: () -> Unit = {
        when {
            viewModel.isConfirmation -> viewModel.startOver()
            // In restore mode outside confirmation, back does nothing, matching the top-bar back
            // button being hidden in that mode.
            setupMode != PINCODE_CREATE_RESTORE -> navController.popBackStack()
        }
    }
    PinInput(
        title = if (viewModel.isConfirmation) {
            stringResource(R.string.pin_confirm_title)
        } else {
            stringResource(R.string.pin_set_title)
        },
        numEnteredChars = viewModel.currentInputIndex,
        isError = viewModel.isPinWrong,
        showBackInTopBar = setupMode != PINCODE_CREATE_RESTORE,
        onKeyInput = pinCreated,
        onBackClick = onBackPressed
    )
}

@Previews
@Composable
private fun Preview() {
    DebApplicationTheme {
        // Static sample with one entered character and no error, for previewing the layout.
        PinInput(
            title = "Confirm PIN",
            numEnteredChars = 1,
            isError = false,
            showBackInTopBar = true,
            onKeyInput = {},
            onBackClick = {}
        )
    }
}
