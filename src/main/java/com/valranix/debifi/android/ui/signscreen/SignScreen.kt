/*
 * Shows an unsigned PSBT and its signed form, both read from a Hilt-provided view model, and lets
 * the user copy or share the signed one. A scaffold's top bar offers back navigation through the
 * NavController. A scrolling column holds the two fields, and the buttons hand their taps to the
 * model.
 */
package com.valranix.debifi.android.ui.signscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.valranix.debifi.android.DebButton

/**
 * The opt-in is required because the Material3 TopAppBar used here is marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SignScreen(
    navController: NavController,
    model: SignScreenViewModel = hiltViewModel()
) {

    // The scaffold's content padding keeps the column clear of the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {  },
                navigationIcon = {
                    IconButton(onClick = { navController.navigateUp() }) {  }
                },
                colors = TopAppBarDefaults.topAppBarColors()
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both fields only display the PSBTs; edits are ignored.
            TextField(
                value = model.psbt,
                onValueChange = {  },
                modifier = Modifier.fillMaxWidth(),
                label = {  },
                maxLines = 5
            )
            // With maxLines of five, a long PSBT scrolls inside its field rather than growing the
            // column.
            TextField(
                value = model.signedPsbt,
                onValueChange = {  },
                modifier = Modifier.fillMaxWidth(),
                label = {  },
                maxLines = 5
            )

            // Both buttons only forward the tap; the view model decides what is copied or shared.
            DebButton(
                onClick = { model.copySignedPsbtToClipboard() }
            ) {  }

            DebButton(
                onClick = { model.share() }
            ) {  }
        }
    }
}
