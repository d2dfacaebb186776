package com.valranix.debifi.android

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.valranix.debifi.android.ui.pincodesetup.PinCodeCheckViewModel
import com.valranix.debifi.android.ui.pincodesetup.PinInput
import com.valranix.debifi.android.utils.VibratorEffects

@Composable
fun ShowPin(navController: NavController){
    val pinCodeCheckViewModel = hiltViewModel<PinCodeCheckViewModel>()
    val uiState by pinCodeCheckViewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Reruns on every uiState change. Max attempts is checked first, so exiting wins even if the
    // same state also marks the PIN correct.
    LaunchedEffect(key1 = uiState) {
        if (uiState.maxAttemptsReached) {
            exitApp(context)
        } else if (uiState.correctPin) {
            onSuccess(context, navController)
        }
    }
    PinInput(
        title = "Enter PIN code",
        numEnteredChars = uiState.numEnteredChars,
        wrongPIN = uiState.wrongPin,
        showBiometricButton = false,
        onKeyClicked = pinCodeCheckViewModel::onInput,
        onCancel = { exitApp(context) }
    )
}

private fun onSuccess(context: Context, controller: NavController) {
    VibratorEffects.triggerShortPulse(context)
    // Pops the PIN screen before navigating, so going back from LoginRequest does not return to
    // PIN entry.
    controller.popBackStack()
    controller.navigate("LoginRequest")
}

private fun exitApp(context: Context) {
    // When the context is not an Activity, nothing is finished.
    val activity = context as? Activity
    activity?.finish()
}
