/*
 * Draws a fixed-size PIN entry screen with Jetpack Compose and holds no state: nothing here reads
 * input or reacts to taps. PinCode2 places PinCodeLayout in a 360 × 640 dp box. PinCodeLayout
 * stacks a blank spacer box, the Text_elements title, the Text_field block of six rounded squares
 * and the keyboard grid in a scrolling column. The keyboard builds its rows from Line, and each
 * Line lays out the Number, NumberTwo and NumberThree digit cells. Sizes are passed down as fixed
 * dp values, so a child's size comes from the modifier its caller hands in, combined with whatever
 * the child adds itself.
 */
package com.valranix.debifi.android.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Lays three digit cells side by side with 24 dp gaps and bottom alignment. Three 82 dp cells plus
 * two gaps take 3 × 82 + 2 × 24 = 294 dp, which is the width keyboard gives each of its full rows.
 */
@Composable
fun Line(modifier: Modifier = Modifier) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(24.0.dp),
    verticalAlignment = Alignment.Bottom
  ) {
    // Each cell is 56 dp tall, which matches the 8 + 40 + 8 dp stack inside Number, NumberTwo and
    // NumberThree.
    Number(Modifier.size(82.0.dp, 56.0.dp))
    NumberTwo(Modifier.size(82.0.dp, 56.0.dp))
    NumberThree(Modifier.size(82.0.dp, 56.0.dp))
  }
}

/**
 * Stacks four Line rows between two 40 dp spacers, with 12 dp between every child. The 328 × 340
 * dp size comes from PinCodeLayout, and the width(328) added here matches that width.
 */
@Composable
fun keyboard(modifier: Modifier = Modifier) {
  Column(
    modifier = modifier.width(328.0.dp),
    verticalArrangement = Arrangement.spacedBy(12.0.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Spacer(Modifier.height(40.0.dp))
    Line(Modifier.size(294.0.dp, 56.0.dp))
    Line(Modifier.size(294.0.dp, 56.0.dp))
    Line(Modifier.size(294.0.dp, 56.0.dp))
    // This row gets only 82 dp, the width of one cell. Line's Row therefore has room for its first
    // cell, the digit 1, and leaves no width for the 2 and 3 cells.
    Line(Modifier.size(82.0.dp, 56.0.dp))
    Spacer(Modifier.height(40.0.dp))
  }
}

/**
 * Draws the digit 1 as white 32 sp text in an 18 × 40 dp box, centred across whatever width the
 * caller gives the column. NumberTwo and NumberThree repeat this layout with the digits 2 and 3,
 * so a style change has to be made in all three.
 */
@Composable
fun Number(modifier: Modifier = Modifier) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(0.0.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Spacer(Modifier.height(8.0.dp))
    Text(
      text = "1",
      modifier = Modifier.wrapContentHeight(align = Alignment.Top).size(18.0.dp, 40.0.dp),
      style = LocalTextStyle.current.copy(color = Color(1.0f, 1.0f, 1.0f, 1.0f), fontSize = 32.0.sp, textAlign = TextAlign.Left)
    )
    Spacer(Modifier.height(8.0.dp))
  }
}

/**
 * Shows a label, supporting text and a row of six rounded squares, framed by 12 dp spacers with 2
 * dp gaps. The content takes 12 + 20 + 16 + 32 + 12 = 92 dp, and the four 2 dp gaps bring it to
 * exactly the 100 dp height that PinCodeLayout passes in.
 */
@Composable
fun Text_field(modifier: Modifier = Modifier) {
  Column(
    modifier = modifier.width(328.0.dp),
    verticalArrangement = Arrangement.spacedBy(2.0.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Spacer(Modifier.height(12.0.dp))
    Text(
      text = "Field name",
      modifier = Modifier.wrapContentHeight(align = Alignment.Top).size(69.0.dp, 20.0.dp),
      style = LocalTextStyle.current.copy(color = Color(0.8f, 0.81f, 0.84f, 1.0f), fontSize = 14.0.sp, textAlign = TextAlign.Left)
    )
    // Because size(210, 16) comes before fillMaxWidth, the fill can only take the 210 dp that the
    // size already fixed. The row stays 210 dp wide rather than stretching to 328 dp.
    Row(
      modifier = Modifier.size(210.0.dp, 16.0.dp).fillMaxWidth(),
      horizontalArrangement = Arrangement.spacedBy(10.0.dp),
      verticalAlignment = Alignment.Bottom
    ) {
      Text(
        text = "Supporting text",
        modifier = Modifier.wrapContentHeight(align = Alignment.Top).size(210.0.dp, 16.0.dp),
        style = LocalTextStyle.current.copy(color = Color(0.8f, 0.81f, 0.84f, 1.0f), fontSize = 12.0.sp, textAlign = TextAlign.Left)
      )
    }
    // Six 32 dp squares with 12 dp gaps take 6 × 32 + 5 × 12 = 252 dp, which is exactly the width
    // set on this row.
    Row(
      modifier = Modifier.size(252.0.dp, 32.0.dp),
      horizontalArrangement = Arrangement.spacedBy(12.0.dp),
      verticalAlignment = Alignment.Bottom
    ) {
      // The clip comes first in the chain, so the dark background and the content are both cut to
      // the 8 dp rounded corners of the 32 dp square. The inner spacers and the 79 dp label need
      // more than 32 dp, so the label is measured into whatever width remains after the first
      // spacer. The five Rows that follow repeat this square unchanged.
      Row(
        modifier = Modifier.clip(RoundedCornerShape(8.0.dp)).height(32.0.dp).background(Color(0.17f, 0.17f, 0.17f, 1.0f)).size(32.0.dp, 32.0.dp),
        horizontalArrangement = Arrangement.spacedBy(10.0.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Spacer(Modifier.width(10.0.dp))
        Text(
          text = "Field name",
          modifier = Modifier.wrapContentHeight(align = Alignment.Top).size(79.0.dp, 24.0.dp),
          style = LocalTextStyle.current.copy(color = Color(0.88f, 0.88f, 0.89f, 1.0f), fontSize = 16.0.sp, textAlign = TextAlign.Left)
        )
        Spacer(Modifier.width(10.0.dp))
      }
      Row(
        modifier = Modifier.clip(RoundedCornerShape(8.0.dp)).height(32.0.dp).background(Color(0.17f, 0.17f, 0.17f, 1.0f)).size(32.0.dp, 32.0.dp),
        horizontalArrangement = Arrangement.spacedBy(10.0.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Spacer(Modifier.width(10.0.dp))
        Text(
          text = "Field name",
          modifier = Modifier.wrapContentHeight(align = Alignment.Top).size(79.0.dp, 24.0.dp),
          style = LocalTextStyle.current.copy(color = Color(0.88f, 0.88f, 0.89f, 1.0f), fontSize = 16.0.sp, textAlign = TextAlign.Left)
        )
        Spacer(Modifier.width(10.0.dp))
      }
      Row(
        modifier = Modifier.clip(RoundedCornerShape(8.0.dp)).height(32.0.dp).background(Color(0.17f, 0.17f, 0.17f, 1.0f)).size(32.0.dp, 32.0.dp),
        horizontalArrangement = Arrangement.spacedBy(10.0.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Spacer(Modifier.width(10.0.dp))
        Text(
          text = "Field name",
          modifier = Modifier.wrapContentHeight(align = Alignment.Top).size(79.0.dp, 24.0.dp),
          style = LocalTextStyle.current.copy(color = Color(0.88f, 0.88f, 0.89f, 1.0f), fontSize = 16.0.sp, textAlign = TextAlign.Left)
        )
        Spacer(Modifier.width(10.0.dp))
      }
      Row(
        modifier = Modifier.clip(RoundedCornerShape(8.0.dp)).height(32.0.dp).background(Color(0.17f, 0.17f, 0.17f, 1.0f)).size(32.0.dp, 32.0.dp),
        horizontalArrangement = Arrangement.spacedBy(10.0.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Spacer(Modifier.width(10.0.dp))
        Text(
          text = "Field name",
          modifier = Modifier.wrapContentHeight(align = Alignment.Top).size(79.0.dp, 24.0.dp),
          style = LocalTextStyle.current.copy(color = Color(0.88f, 0.88f, 0.89f, 1.0f), fontSize = 16.0.sp, textAlign = TextAlign.Left)
        )
        Spacer(Modifier.width(10.0.dp))
      }
      Row(
        modifier = Modifier.clip(RoundedCornerShape(8.0.dp)).height(32.0.dp).background(Color(0.17f, 0.17f, 0.17f, 1.0f)).size(32.0.dp, 32.0.dp),
        horizontalArrangement = Arrangement.spacedBy(10.0.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Spacer(Modifier.width(10.0.dp))
        Text(
          text = "Field name",
          modifier = Modifier.wrapContentHeight(align = Alignment.Top).size(79.0.dp, 24.0.dp),
          style = LocalTextStyle.current.copy(color = Color(0.88f, 0.88f, 0.89f, 1.0f), fontSize = 16.0.sp, textAlign = TextAlign.Left)
        )
        Spacer(Modifier.width(10.0.dp))
      }
      Row(
        modifier = Modifier.clip(RoundedCornerShape(8.0.dp)).height(32.0.dp).background(Color(0.17f, 0.17f, 0.17f, 1.0f)).size(32.0.dp, 32.0.dp),
        horizontalArrangement = Arrangement.spacedBy(10.0.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Spacer(Modifier.width(10.0.dp))
        Text(
          text = "Field name",
          modifier = Modifier.wrapContentHeight(align = Alignment.Top).size(79.0.dp, 24.0.dp),
          style = LocalTextStyle.current.copy(color = Color(0.88f, 0.88f, 0.89f, 1.0f), fontSize = 16.0.sp, textAlign = TextAlign.Left)
        )
        Spacer(Modifier.width(10.0.dp))
      }
    }
    Spacer(Modifier.height(12.0.dp))
  }
}

/**
 * Holds the screen title in a 328 dp column that places its children from the start edge.
 */
@Composable
fun Text_elements(modifier: Modifier = Modifier) {
  Column(
    modifier = modifier.width(328.0.dp),
    verticalArrangement = Arrangement.spacedBy(6.0.dp),
    horizontalAlignment = Alignment.Start
  ) {
    // As in the supporting-text row, size(328, 40) comes before fillMaxWidth, so the text box
    // stays 328 × 40 dp and the centring happens inside it.
    Text(
      text = "Enter PIN CODE",
      modifier = Modifier.wrapContentHeight(align = Alignment.Top).size(328.0.dp, 40.0.dp).fillMaxWidth(),
      style = LocalTextStyle.current.copy(color = Color(1.0f, 1.0f, 1.0f, 1.0f), fontSize = 32.0.sp, textAlign = TextAlign.Center)
    )
  }
}

/**
 * Builds the same 56 dp cell as Number, showing 3.
 */
@Composable
fun NumberThree(modifier: Modifier = Modifier) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(0.0.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Spacer(Modifier.height(8.0.dp))
    Text(
      text = "3",
      modifier = Modifier.wrapContentHeight(align = Alignment.Top).size(18.0.dp, 40.0.dp),
      style = LocalTextStyle.current.copy(color = Color(1.0f, 1.0f, 1.0f, 1.0f), fontSize = 32.0.sp, textAlign = TextAlign.Left)
    )
    Spacer(Modifier.height(8.0.dp))
  }
}

/**
 * Builds the same 56 dp cell as Number, showing 2.
 */
@Composable
fun NumberTwo(modifier: Modifier = Modifier) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(0.0.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Spacer(Modifier.height(8.0.dp))
    Text(
      text = "2",
      modifier = Modifier.wrapContentHeight(align = Alignment.Top).size(18.0.dp, 40.0.dp),
      style = LocalTextStyle.current.copy(color = Color(1.0f, 1.0f, 1.0f, 1.0f), fontSize = 32.0.sp, textAlign = TextAlign.Left)
    )
    Spacer(Modifier.height(8.0.dp))
  }
}

/**
 * This fixed 360 × 640 dp box is the area that PinCodeLayout fills with fillMaxSize.
 */
@Composable
fun PinCode2() {
  Box(
    modifier = Modifier.size(360.dp, 640.dp)
  ) {
    PinCodeLayout()
  }
}

/**
 * Stacks the screen's blocks with 24 dp gaps between two 60 dp spacers. The blocks take 60 + 143 +
 * 40 + 100 + 340 + 60 = 743 dp, and the five 24 dp gaps bring that to 863 dp. That is more than
 * the 640 dp box from PinCode2, so the last 223 dp is reached only by scrolling.
 */
@Composable
fun PinCodeLayout() {
  // fillMaxSize comes before verticalScroll, so the column's viewport is the box's 640 dp while
  // its content is measured with unbounded height. rememberScrollState keeps the scroll offset
  // across recompositions.
  Column(
    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.spacedBy(24.0.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Spacer(Modifier.height(60.0.dp))
    // An empty 54 × 143 dp box that draws nothing and only reserves space above the title.
    Box(
      modifier = Modifier.size(54.0.dp, 143.0.dp).size(54.0.dp, 143.0.dp)
    ) {
    }
    Text_elements(Modifier.size(328.0.dp, 40.0.dp))
    // The 100 dp height given here is the only place this block's height is set. Inside, Text_field
    // sets only its width.
    Text_field(Modifier.size(328.0.dp, 100.0.dp).fillMaxWidth())
    keyboard(Modifier.size(328.0.dp, 340.0.dp).fillMaxWidth())
    Spacer(Modifier.height(60.0.dp))
  }
}
