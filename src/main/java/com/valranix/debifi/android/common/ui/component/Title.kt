/*
 * Stacks a headline over a greyed body-text subtitle, 8 dp apart, across the full width.
 */
package com.valranix.debifi.android.common.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.ui.design.grey300

/**
 * A screen heading with a smaller explanatory line below it.
 */
@Composable
fun Title(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth is added after the caller's modifier, so the column spans the width it is given
    // even when the caller passes no size.
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = title, style = MaterialTheme.typography.headlineSmall)
        Text(text = subtitle, color = grey300, style = MaterialTheme.typography.bodyMedium)
    }
}
