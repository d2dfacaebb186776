/*
 * Shows a login-request screen that opens only after a correct PIN, using data from the launching
 * intent's extras. onCreate parses the "payload" JSON extra into an IP, user agent and request id,
 * then sets up a Compose navigation host that starts on the PIN screen. ShowPin watches
 * PinCodeCheckViewModel state: a correct PIN switches to the LoginRequest screen, while reaching
 * the attempt limit or pressing back finishes the activity. Separately, a full-window solid-colour
 * view is added over the decor view whenever the window loses focus and removed when focus
 * returns.
 */
package com.valranix.debifi.android

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.valranix.debifi.android.ui.loginrequest.LoginRequest
import com.valranix.debifi.android.ui.pincodesetup.PinCodeCheckViewModel
import com.valranix.debifi.android.ui.pincodesetup.PinInput
import com.valranix.debifi.android.utils.VibratorEffects
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class LoginRequestActivity : Hilt_LoginRequestActivity() {
    /**
     * Stays null until onCreate and again after onDestroy; while it is null, showing and hiding
     * the overlay do nothing.
     */
    private var blurOverlay: View? = null

    // Create a full-screen blur overlay view
    private fun createBlurOverlay() {
        blurOverlay = View(this).apply {
            setBackgroundColor(ContextCompat.getColor(this@LoginRequestActivity, R.color.dark_basic))
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // A clickable view consumes touches, so taps on the overlay do not reach the content
            // beneath it.
            isClickable = true
            isFocusable = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createBlurOverlay()

        // A missing extra yields an empty string, which JSONObject cannot parse; the exception is
        // caught and payload becomes null, so every field below falls back to empty.
        val payloadString = intent.extras?.getString("payload") ?: ""

        val payload = try {
            JSONObject(payloadString)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // get(...).toString() also accepts non-string JSON values, so an id of 42 becomes "42".
        val ip = if( payload?.has( "ip" ) == true ) {
            payload.get( "ip" ).toString()
        } else {
            ""
        }

        val userAgent = if( payload?.has( "user_agent" ) == true ) {
            payload.get( "user_agent" ).toString()
        } else {
            ""
        }

        val loginRequestId = if( payload?.has( "id" ) == true ) {
            payload.get( "id" ).toString()
        } else {
            ""
        }

        val countryCode = ""

        val notificationId = intent.extras?.getString("notificationId")
        // The default of 0 covers the case where the intent has no extras bundle at all.
        val notifyId = intent.extras?.getInt("notifyId") ?: 0

        setContent {
            DebApplicationTheme {
                val navController = rememberNavController()

                Surface(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // LoginRequest is reachable only through onSuccess, because the host always
                    // starts on EnterPin.
                    NavHost(
                        navController = navController,
                        startDestination = "EnterPin",
                    ) {
                        composable( "LoginRequest" ) {
                            LoginRequest(notificationId = loginRequestId, country = countryCode, ip = ip, userAgent = userAgent, notifyId = notifyId)
                        }
                        composable( "EnterPin" ) { ShowPin(navController) }
                    }
                }
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideBlurOverlay()
        } else {
           showBlurOverlay()
        }
    }

    // Show the blur overlay by adding it to the window's decor view
    private fun showBlurOverlay() {
        blurOverlay?.let { overlay ->
            val parentView = window.decorView as ViewGroup
            // Checking the parent first keeps the view from being added twice, since addView
            // throws if the child already has a parent.
            if (overlay.parent == null) {
                parentView.addView(overlay)
            }
        }
    }

    // Hide the blur overlay by removing it from the decor view
    private fun hideBlurOverlay() {
        blurOverlay?.let { overlay ->
            val parentView = window.decorView as ViewGroup
            if (overlay.parent != null) {
                parentView.removeView(overlay)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ensure overlay is removed when the activity is destroyed
        hideBlurOverlay()
        // Clearing the reference after removal turns any later focus callbacks into no-ops.
        blurOverlay = null
    }
}

@Composable
fun ShowPin(navController: NavController){
    val pinCodeCheckViewModel = hiltViewModel<PinCodeCheckViewModel>()
    val uiState by pinCodeCheckViewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // The effect restarts on every new uiState. The attempt limit is checked first, so it wins
    // even if correctPin is also set.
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
        isError = uiState.wrongPin,
        showBackInTopBar = false,
        onKeyInput = pinCodeCheckViewModel::onInput,
        onBackClick = { exitApp(context) }
    )
}

private fun onSuccess(context: Context, controller: NavController) {
    VibratorEffects.triggerShortPulse(context)
    // Popping EnterPin before navigating means the PIN screen is not left beneath the login
    // request, so back then leaves the host instead of returning to the PIN.
    controller.popBackStack()
    controller.navigate("LoginRequest")
}

private fun exitApp(context: Context) {
    // The activity finishes only when the composition context is an Activity; any other context
    // leaves this call with no effect.
    val activity = context as? Activity
    activity?.finish()
}
