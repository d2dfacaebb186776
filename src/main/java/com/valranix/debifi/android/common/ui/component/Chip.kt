/*
 * Draws a short label in white on a dark grey pill with rounded corners.
 */
package com.valranix.debifi.android.common.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.ui.design.darkGrey
import com.valranix.debifi.android.ui.design.white

/**
 * A small pill showing a label, such as the name of a key on a device.
 */
@Composable
fun Chip(
    text: String,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, then the background, then the padding, so the grey fills
    // the padded area and the caller's size or spacing applies outside it.
    Text(
        text = text,
        color = white,
        style = textStyle,
        modifier = modifier
            .background(darkGrey, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
    )
}
