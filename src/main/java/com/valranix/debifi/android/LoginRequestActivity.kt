package com.valranix.debifi.android

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.valranix.debifi.android.ui.loginrequest.LoginRequest
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class LoginRequestActivity : Hilt_LoginRequestActivity() {
    private var blurOverlay: View? = null

    // Create a full-screen blur overlay view
    private fun createBlurOverlay() {
        blurOverlay = View(this).apply {
            setBackgroundColor(ContextCompat.getColor(this@LoginRequestActivity, R.color.dark_basic))
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // A clickable, focusable overlay takes touches so they don't reach the content
            // underneath.
            isClickable = true
            isFocusable = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing payload becomes an empty string, which JSONObject rejects, so payload ends up
        // null and every field below falls back to "".
        val payloadString = intent.extras?.getString("payload") ?: ""

        val payload = try {
            JSONObject(payloadString)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // The == true check treats a null payload like a missing key; toString() also turns
        // numeric JSON values into text.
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
        // getInt already yields 0 for an absent key; the elvis covers an intent with no extras at
        // all.
        val notifyId = intent.extras?.getInt("notifyId") ?: 0

        setContent {
            DebApplicationTheme {
                val navController = rememberNavController()

                Surface(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // The PIN screen is the start destination, so LoginRequest is shown only after
                    // navigating to its route.
                    NavHost(
                        navController = navController,
                        startDestination = "EnterPin",
                    ) {
                        composable( "LoginRequest" ) {
                            LoginRequest(loginRequestId = loginRequestId, countryCode = countryCode, ipAddress = ip, userAgent = userAgent, notifyId = notifyId)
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
            // Adding a view that already has a parent throws, and focus changes can repeat.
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
        blurOverlay = null
    }
}
