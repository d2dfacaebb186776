/*
 * Draws the trending_flat drawable as a tinted icon, 16 by 24 dp and white unless the caller
 * overrides them, plus a preview that shows the defaults under the app theme.
 */
package com.valranix.debifi.android.ui.nfc

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.ui.design.Previews

@Composable
fun TrendingArrowIcon(
    modifier: Modifier = Modifier,
    size: DpSize = DpSize(16.dp, 24.dp),
    tint: Color = Color.White
) {
    // A null contentDescription keeps the icon out of accessibility announcements, so nearby text
    // has to carry its meaning.
    Icon(
        modifier = modifier.size(size),
        painter = painterResource(id = R.drawable.trending_flat),
        tint = tint,
        contentDescription = null
    )
}

/**
 * Previews the default size and tint inside DebApplicationTheme.
 */
@Previews
@Composable
private fun TrendingArrowIconPreview() {
    DebApplicationTheme {
        TrendingArrowIcon()
    }
}
