/*
 * Shows a full-screen black prompt that asks the user to enable notifications so login requests
 * can be approved. It stacks a title, an explanation, a 200 dp key image and a button, with a
 * DebSpacer between each. The screen does not ask for any permission itself; the button only calls
 * the caller's onRequest.
 */
package com.valranix.debifi.android.ui.permitnotifications

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.DebSpacer
import com.valranix.debifi.android.R
import com.valranix.debifi.android.ui.design.MainButton
import com.valranix.debifi.android.ui.design.ScreenTitle
import com.valranix.debifi.android.ui.design.TextBody

@Composable
fun PermitNotifications(onRequest: () -> Unit) {
    // Content is stacked from the top and centred horizontally, with 60 dp of vertical padding
    // keeping it away from the screen edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .padding(horizontal = 16.dp, vertical = 60.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ScreenTitle("Get notified!")
        DebSpacer()
        TextBody(text = "In order to be able to approve login requests, please enable notification")
        DebSpacer()
        // A null contentDescription marks the image as decorative for accessibility services.
        Image(
            painter = painterResource(R.drawable.key),
            contentDescription = null,
            modifier = Modifier.size(200.dp),
            contentScale = ContentScale.Fit
        )
        DebSpacer()
        // The button only forwards onRequest, so the caller decides how notification permission is
        // actually requested.
        MainButton("Enable notifications", onRequest)
    }
}
