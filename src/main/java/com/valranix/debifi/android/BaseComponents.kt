/*
 * Shared Compose building blocks for the app's screens. They include full-size column wrappers
 * with fixed padding, a button with a 48dp minimum height, text styles with set sizes, a layout
 * modifier that pins content to the top or bottom of its space, a click modifier that drops
 * repeated taps, and two result dialogs. Both dialogs send dismissal and the button press to one
 * callback. They use customDialogModifier to sit at the bottom of the screen.
 */
package com.valranix.debifi.android

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Padding comes before the fill modifiers, so the column takes all the incoming space and its
 * content is inset 16dp at the sides and 60dp at top and bottom.
 */
@Composable fun FullScreenLayoutWithPadding(content: @Composable ColumnScope.() -> Unit) {
	Column(
		modifier = Modifier
			.padding(horizontal = 16.dp, vertical = 60.dp)
			.fillMaxWidth()
			.fillMaxHeight(),
		content = content
	)
}

/**
 * Same as FullScreenLayoutWithPadding, but with side padding only, so content can reach the top
 * and bottom edges.
 */
@Composable fun DefaultHorizontalPadding(content: @Composable ColumnScope.() -> Unit) {
	Column(
		modifier = Modifier
			.padding(horizontal = 16.dp)
			.fillMaxWidth()
			.fillMaxHeight(),
		content = content
	)
}

@Composable fun DebSpacer() { Spacer(Modifier.height(16.dp)) }

/**
 * Text overload that hands off to the content overload below, drawing the label in DebTitleMedium
 * style with black text instead of that style's white default.
 */
@Composable fun DebButton(onClick: () -> Unit, label: String, modifier: Modifier = Modifier) {
	DebButton(onClick, modifier) {
		DebTitleMedium(label, color = Color.Black)
	}
}

@Composable fun DebButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
	// The 48dp minimum height is chained after the caller's modifier, so it still applies when the
	// caller passes its own modifier.
	Button(onClick, modifier = modifier.sizeIn(minHeight = 48.dp), shape = RoundedCornerShape(8.dp), content = content)
}

/**
 * A null align leaves Text's own default alignment in place.
 */
@Composable fun DebLargeTitle(text: String, modifier: Modifier = Modifier, align: TextAlign? = null) {
	Text(text = text, modifier = modifier, fontSize = 26.sp, textAlign = align)
}

@Composable fun DebHeadlineLarge(text: String, modifier: Modifier = Modifier) {
	Text(
		text = text, modifier = modifier, color = Color.White,
		fontSize = 32.sp, fontWeight = FontWeight.Normal, lineHeight = 40.sp
	)
}

@Composable fun DebTitleMedium(text: String, modifier: Modifier = Modifier, color: Color = Color.White) {
	Text(
		text = text, modifier = modifier, color = color,
		fontSize = 16.sp, fontWeight = FontWeight.Medium, lineHeight = 24.sp
	)
}

@Composable fun DebMajorDescription(text: String, modifier: Modifier = Modifier, align: TextAlign? = null) {
	Text(text = text, modifier = modifier, fontSize = 16.sp, textAlign = align)
}

@Composable fun DebTitle(text: String, modifier: Modifier = Modifier) {
	Text(text = text, modifier = modifier, fontSize = 24.sp)
}

@Composable fun DebText(text: String, modifier: Modifier = Modifier) {
	Text(text = text, modifier = modifier, fontSize = 14.sp)
}

/**
 * Measures the child with the incoming constraints, then claims the full maxWidth by maxHeight and
 * places the child at x 0 with z-index 10. The maximum constraints must be bounded for this size
 * to be valid. For example, with maxHeight 2000 and a child 600 high, BOTTOM places it at y 1400.
 */
fun Modifier.customDialogModifier(pos: CustomDialogPosition): Modifier = this.then(Modifier.layout { measurable, constraints ->
	val placeable = measurable.measure(constraints)
	layout(constraints.maxWidth, constraints.maxHeight) {
		when (pos) {
			CustomDialogPosition.BOTTOM -> placeable.place(0, constraints.maxHeight - placeable.height, 10f)
			CustomDialogPosition.TOP -> placeable.place(0, 0, 10f)
		}
	}
})

/**
 * composed gives each use site its own remembered timestamp. Because it starts at 0, the first
 * click always passes. Example with the 500ms default: after a click accepted at 1000, a click at
 * 1300 is dropped and one at 1500 is accepted.
 */
@Composable fun Modifier.debounceClickable(debounceInterval: Long = 500L, onClick: (() -> Unit)): Modifier = composed {
	var internalClick by remember { mutableLongStateOf(0L) }
	// Ignore clicks that arrive within debounceInterval of the last accepted one
	clickable {
		val now = System.currentTimeMillis()
		if (now - internalClick >= debounceInterval) {
			internalClick = now
			onClick()
		}
	}
}

@Composable fun DebConfirmDialog(text: String, buttonText: String = "Continue", next: () -> Unit) {
	// Keyed on next, so the same lambda is reused across recompositions until the callback
	// changes. Dismissing by back or an outside tap therefore proceeds exactly like the button.
	val onNext = remember(next) { { next() } }
	AlertDialog(
		onDismissRequest = onNext,
		confirmButton = {
			Button(onNext, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(4.dp),
				colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2C2C2C), contentColor = Color(0xFFCCF8BB)),
				content = { Text(buttonText) }
			) },
		modifier = Modifier.customDialogModifier(CustomDialogPosition.BOTTOM),
		text = {
			Column(Modifier.fillMaxWidth().padding(6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
				// A null contentDescription marks the icon as decorative for accessibility
				// services.
				Image(painterResource(R.drawable.check), modifier = Modifier.size(100.dp), contentScale = ContentScale.Fit, contentDescription = null)
				Text(text, fontSize = 26.sp, textAlign = TextAlign.Center, lineHeight = 26.sp)
			}
		},
		containerColor = Color(0xFF2C2C2C)
	)
}

/**
 * Same layout and bottom placement as DebConfirmDialog, but with the failure icon and tinted
 * message text. Here buttonText has no default.
 */
@Composable fun DebFailureDialog(text: String, buttonText: String, next: () -> Unit) {
	val onNext = remember(next) { { next() } }
	AlertDialog(
		onDismissRequest = onNext,
		confirmButton = {
			Button(onNext, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(4.dp),
				colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2C2C2C), contentColor = Color(0xFFCCF8BB)),
				content = { Text(buttonText) }
			)
		},
		modifier = Modifier.customDialogModifier(CustomDialogPosition.BOTTOM),
		text = {
			Column(Modifier.fillMaxWidth().padding(6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
				Image(painterResource(R.drawable.check_failure), modifier = Modifier.size(100.dp), contentScale = ContentScale.Fit, contentDescription = null)
				// lineHeight equals fontSize, so wrapped lines get no extra spacing.
				Text(text, color = Color(0xFFEF6D5F), fontSize = 26.sp, textAlign = TextAlign.Center, lineHeight = 26.sp)
			}
		},
		containerColor = Color(0xFF2C2C2C)
	)
}
