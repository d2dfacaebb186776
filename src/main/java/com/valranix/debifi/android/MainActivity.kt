/*
 * Hosts the app's Compose UI and coordinates activity-lifetime helpers: NFC handling, a blur
 * overlay while the window lacks focus, PIN locking and push-notification intents. onCreate builds
 * NfcManager, BlurOverlayManager and PinManager before setContent. onStart, onStop,
 * onWindowFocusChanged, onNewIntent and onDestroy use those lateinit fields, so they depend on
 * onCreate having run first. Notification payloads from the launching intent or a new intent are
 * parsed for an id and passed to the view model. Compose state for the notification prompt,
 * contract counts and bottom bar is created inside setContent and handed to MainContent.
 */
package com.valranix.debifi.android

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.valranix.debifi.android.model.ui.ContractCounts
import com.valranix.debifi.android.nfc.NfcManager
import com.valranix.debifi.android.nfc.NfcRepository
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.repository.domain.DomainRepository
import com.valranix.debifi.android.ui.common.BlurOverlayManager
import com.valranix.debifi.android.ui.contracts.ContractsViewModel
import com.valranix.debifi.android.ui.navigation.requiresPin
import com.valranix.debifi.android.ui.pin.PinManager
import com.valranix.debifi.android.utils.network.monitor.ConnectivityMonitor
import com.valranix.debifi.android.utils.network.monitor.NetworkMonitor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Shared with PinManager and with the extension functions in this package;
     * openPendingNotification, for example, reads currentNotification from it.
     */
    val viewModel: MainActivityViewModel by viewModels()
    val contractsViewModel: ContractsViewModel by viewModels()

    @Inject
    lateinit var networkMonitor: NetworkMonitor

    @Inject
    lateinit var connectivityMonitor: ConnectivityMonitor

    @Inject
    lateinit var nfcRepository: NfcRepository

    /**
     * Also used by updateDeviceTokenOrRenewCert, which marks the certificate as renewed when the
     * device is not linked.
     */
    @Inject
    lateinit var savedDataRepository: SavedDataRepository

    @Inject
    lateinit var domainRepository: DomainRepository

    private lateinit var nfcManager: NfcManager
    private lateinit var blurOverlayManager: BlurOverlayManager
    /**
     * Nullable so that show and hide become no-ops after onDestroy clears it.
     */
    private var blurOverlay: View? = null

    internal lateinit var pinManager: PinManager

    /**
     * Alpha 0x80 makes the scrim partly transparent over a dark gray, and both system bars use it.
     */
    private val DefaultDarkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b)

    /**
     * The view fills the window. Being clickable and focusable, it takes touches and focus itself
     * instead of letting them reach the content beneath.
     */
    private fun createBlurOverlay() {
        blurOverlay = View(this).apply {
            setBackgroundColor(ContextCompat.getColor(this@MainActivity, R.color.dark_basic))
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            isClickable = true
            isFocusable = true
        }
    }

    /**
     * The manager's overlay and this activity's own overlay are always switched together, shown on
     * focus loss and hidden on focus gain.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            blurOverlayManager.hideBlurOverlay()
            hideBlurOverlay()
        } else {
            blurOverlayManager.showBlurOverlay()
            showBlurOverlay()
        }
    }

    override fun onStart() {
        super.onStart()

        val currentRoute = getCurrentRoute()
        // pinManager.onStart runs only when requiresPin accepts the route, while onStop always
        // calls pinManager.onStop.
        if (requiresPin(currentRoute)) {
            pinManager.onStart(currentRoute)
        }
        // Clears the notifyId extra so that a later start does not see it again.
        removeNotificationFromExtras()
    }

    override fun onStop() {
        super.onStop()

        nfcManager.onStop()
        pinManager.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()

        blurOverlayManager.onDestroy()
        hideBlurOverlay()
        blurOverlay = null
    }

    @OptIn(ExperimentalPermissionsApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, as the splash screen API requires.
        installSplashScreen()

        super.onCreate(savedInstanceState)

        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(DefaultDarkScrim),
            navigationBarStyle = SystemBarStyle.dark(DefaultDarkScrim)
        )

        // The @Inject fields are filled by Hilt during super.onCreate, so nfcRepository can only
        // be used from here on.
        nfcManager = NfcManager(this, nfcRepository)

        blurOverlayManager = BlurOverlayManager(this)
        // PinManager is given the same view model instance that the rest of the activity uses.
        pinManager = PinManager(viewModel)

        nfcManager.initialize()
        blurOverlayManager.createBlurOverlay()
        createBlurOverlay()

        setContent {
            val postNotificationPermission =
                rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
            val showNotificationPrompt =
                remember { mutableStateOf(!postNotificationPermission.status.isGranted) }
            // Counts start at zero until real values are written into this state.
            val contractCounts = remember { mutableStateOf(ContractCounts(0, 0, 0)) }
            val showBottomBar = remember { mutableStateOf(false) }

            DebApplicationTheme {
                MainContent(
                    activity = this,
                    postNotificationPermission = postNotificationPermission,
                    showBottomBar = showBottomBar,
                    contractCounts = contractCounts,
                    showNotificationPrompt = showNotificationPrompt
                )
            }
        }
        // Handles the payload of the intent that launched the activity, while onNewIntent covers
        // intents that arrive later.
        handleNotification(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // NFC data is handled before any notification payload on the same intent.
        nfcManager.handleNewIntent(intent)
        handleNotification(intent)
    }

    private fun showBlurOverlay() {
        // The parent check stops the overlay from being added twice, because addView throws if the
        // child already has a parent.
        blurOverlay?.let { overlay ->
            if (overlay.parent == null) {
                (window.decorView as ViewGroup).addView(overlay)
            }
        }
    }

    private fun hideBlurOverlay() {
        blurOverlay?.let { overlay ->
            if (overlay.parent != null) {
                (window.decorView as ViewGroup).removeView(overlay)
            }
        }
    }

    // No route is tracked here, so this always returns null
    private fun getCurrentRoute(): String? {
        return null
    }

    private fun handleNotification(intent: Intent?) {
        val extras = intent?.extras
        // Only an intent whose extras hold a string under "payload" is treated as a notification.
        val notificationPayload = extras?.getString("payload")
        if (notificationPayload != null) {
            // A payload that is not valid JSON, or has no "id", is ignored; a numeric id
            // such as 42 becomes "42".
            val notificationId = try {
                val jsonObject = JSONObject(notificationPayload)
                jsonObject["id"].toString()
            } catch (e: JSONException) {
                return
            }
            // Handle the notification based on the id
            viewModel.catchPushNotification(notificationId)
        }
    }

    private fun removeNotificationFromExtras() {
        val extras = intent.extras
        // The notifyId extra is removed only when it is present.
        if (extras != null && extras.containsKey("notifyId")) {
            intent.removeExtra("notifyId")
        }
    }

    companion object {
        /**
         * Kept in the companion object, so one value is shared by every instance in the process
         * and survives activity recreation.
         */
        var fileChooserOpened = false
    }
}
