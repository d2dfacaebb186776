package com.valranix.debifi.android.ui.design

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.ui.BackButtonTopAppBar

@Composable fun DebSpacerSpSmall() { Spacer(Modifier.height(4.dp)) }

@Composable fun DebSpacerSmall() { Spacer(Modifier.height(8.dp)) }

@Composable fun DebSpacerBase(height: Dp = 16.dp) { Spacer(Modifier.height(height)) }

@Composable fun DebSpacerLarge() { Spacer(Modifier.height(24.dp)) }

/** The gap between a screen's content and its buttons. */
@Composable fun DebSpacerButtons() { Spacer(Modifier.height(32.dp)) }

/** A decorative drawable at its own size; screen readers skip it. */
@Composable
fun DebImage(@DrawableRes resourceId: Int, modifier: Modifier = Modifier) {
    Image(painterResource(resourceId), contentDescription = null, modifier = modifier)
}

@Composable
fun DebSimpleLogo(@DrawableRes resourceId: Int, modifier: Modifier = Modifier) {
    Image(painterResource(resourceId), contentDescription = null, modifier = modifier.size(48.dp))
}

@Composable
fun BulletText(text: String, modifier: Modifier = Modifier) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        TextBody("\u2022")
        TextBody(text)
    }
}

/**
 * A scrolling screen column with 16dp side padding. A title or [onBack] adds a top bar with the
 * title and a back arrow; [bottomLeftButton] adds a "Back" text button at the bottom left.
 */
@Composable
fun DebScreen(
    title: String? = null,
    onBack: (() -> Unit)? = null,
    bottomLeftButton: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Scaffold(
        topBar = { if (title != null || onBack != null) BackButtonTopAppBar(title ?: "", onBack) },
        bottomBar = { bottomLeftButton?.let { DebTextButtonUnderlined("Back", it, Modifier.padding(16.dp)) } },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            content = content,
        )
    }
}

/** A full-screen column that centres its children horizontally, with 16dp side padding. */
@Composable
fun DebScreenCentered(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content,
    )
}
