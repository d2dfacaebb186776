/*
 * Opens the app's store listing in an external activity, using the application context that Hilt
 * injects.
 */
package com.valranix.debifi.android.ui.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ForceUpdateViewModel @Inject constructor(
  @ApplicationContext val appContext: Context
) : ViewModel() {
  fun openMarket() {
    // ACTION_VIEW on an https URI lets the system choose a store app or a browser.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.valranix.debifi.android.mainnet"))
    // Started from the application context, so a new task is required
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    appContext.startActivity(intent)
  }
}
