/*
 * Draws a centered outcome screen whose icon and title color both follow the success flag. Spacers
 * stack these above a description and a single button that runs the caller's action.
 * PinCodeUpdated fills it in for a successful PIN change and sends the user on to Settings.
 */
package com.valranix.debifi.android.ui.resultscreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.valranix.debifi.android.R
import com.valranix.debifi.android.ui.design.DebImage
import com.valranix.debifi.android.ui.design.DebScreenCentered
import com.valranix.debifi.android.ui.design.DebSpacerBase
import com.valranix.debifi.android.ui.design.DebSpacerLarge
import com.valranix.debifi.android.ui.design.DebSpacerSmall
import com.valranix.debifi.android.ui.design.MainButton
import com.valranix.debifi.android.ui.design.ScreenTitle
import com.valranix.debifi.android.ui.design.TextBodyCenter

/**
 * Result of a completed flow.
 */
@Composable
fun ResultScreen(
    success: Boolean,
    title: String,
    description: String,
    buttonText: String,
    action: () -> Unit,
) {
    DebScreenCentered {
        DebSpacerBase(100.dp)
        // Success picks the mini_success drawable and failure picks mini_error, so no other icon
        // can appear.
        DebImage(
            if (success) R.drawable.mini_success else R.drawable.mini_error,
        )
        DebSpacerBase()
        // The title stays white on success and switches to the fixed red tint on failure.
        ScreenTitle(
            title,
            color = if (success) Color.White else Color(0xFFFF6961),
            textAlign = TextAlign.Center,
        )
        DebSpacerSmall()
        TextBodyCenter(description)
        DebSpacerLarge()
        MainButton(buttonText, action)
    }
}

@Composable
fun PinCodeUpdated(navController: NavController) {
    // The description is empty, so only the spacers separate title and button. Continue navigates
    // to the Settings route, which adds it to the back stack rather than popping back.
    ResultScreen(
        success = true,
        title = "PIN code updated",
        description = "",
        buttonText = "Continue",
        action = { navController.navigate("Settings") },
    )
}
