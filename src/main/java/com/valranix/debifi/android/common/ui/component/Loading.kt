/*
 * Shows a circular progress indicator centered in whatever space it gets: fillMaxSize claims all
 * the room, then wrapContentSize shrinks the Box to the indicator and centers it there.
 */
package com.valranix.debifi.android.common.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun Loading(modifier: Modifier = Modifier) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .fillMaxSize()
            .wrapContentSize(),
    ) {
        CircularProgressIndicator()
    }
}
