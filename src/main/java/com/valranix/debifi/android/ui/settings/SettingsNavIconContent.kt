/*
 * Renders the settings back button. Tapping it calls navigateUp on the given controller, which
 * returns to the previous destination on the back stack.
 */
package com.valranix.debifi.android.ui.settings

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.valranix.debifi.android.R

@Composable
internal fun SettingsNavigationIcon(navController: NavController) {
    // Back icon in a 28dp content box, centered inside the touch target.
    IconButton(
        onClick = { navController.navigateUp() },
    ) {
        // A tint of Unspecified draws left_light in its own colors instead of the content color.
        // The Back description is what accessibility services announce for the icon.
        Icon(
            painter = painterResource(R.drawable.left_light),
            contentDescription = "Back",
            modifier = androidx.compose.ui.Modifier
                .width(28.dp)
                .height(28.dp)
                .wrapContentSize(Alignment.Center),
            tint = Color.Unspecified,
        )
    }
}
