/*
 * Lays out a full-screen failure message in one padded column with 16dp gaps. Two equal-weight
 * spacers share the leftover height, so the image, title and grey subtitle sit vertically centred
 * between the Cancel button at the top and the primary button at the bottom, whatever the screen
 * height.
 */
package com.valranix.debifi.android.common.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.R
import com.valranix.debifi.android.common.ui.component.button.PrimaryButton
import com.valranix.debifi.android.ui.design.grey300

/**
 * A failed step: "Cancel" at the top ends it ([secondaryAction]), "Try again" at the bottom
 * repeats it ([primaryAction]).
 */
@Composable
fun ErrorScreen(
    title: String,
    subtitle: String,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // align(Alignment.End) overrides the column's centred horizontal alignment for this child
        // only, which moves Cancel to the end edge.
        TextButton(onClick = secondaryAction, modifier = Modifier.align(Alignment.End)) {
            Text("Cancel")
        }
        Spacer(Modifier.weight(1f))
        // contentDescription is null, so accessibility services skip the image and the title text
        // carries the meaning.
        Image(painterResource(R.drawable.mini_error), contentDescription = null)
        Text(text = title, style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
        Text(text = subtitle, color = grey300, textAlign = TextAlign.Center)
        Spacer(Modifier.weight(1f))
        PrimaryButton(text = "Try again", onClick = primaryAction)
    }
}
