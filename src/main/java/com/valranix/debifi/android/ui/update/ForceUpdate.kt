/*
 * Shows a full-screen prompt asking the user to update the app: an image, a title, a centred
 * description and a single full-width button. The button is the only interactive element, and its
 * click calls openMarket on a ForceUpdateViewModel obtained through Hilt. Apart from the scroll
 * position, the screen keeps no state of its own.
 */
package com.valranix.debifi.android.ui.update

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valranix.debifi.android.DebButton
import com.valranix.debifi.android.R
import com.valranix.debifi.android.ui.design.DebImage
import com.valranix.debifi.android.ui.design.ScreenTitle
import com.valranix.debifi.android.ui.design.TextBody

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForceUpdate(modifier: Modifier = Modifier) {
  // hiltViewModel ties the instance to the current ViewModel store owner, so recompositions reuse
  // the same view model instead of creating a new one.
  val viewModel = hiltViewModel<ForceUpdateViewModel>()

  // The top bar has an empty title and shows only the logo in the navigation slot, with no click
  // handler, so it offers no way back.
  Scaffold(
    modifier = modifier,
    topBar = {
      TopAppBar(
        title = { },
        navigationIcon = {
          Image(
            painter = painterResource(R.drawable.debifi_mono),
            contentDescription = "Debifi",
            modifier = Modifier.padding(start = 16.dp)
          )
        },
      )
    },
  ) { paddingValues ->
    Column(
      modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .padding(paddingValues)
        .padding(horizontal = 16.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
      verticalArrangement = Arrangement.Center
    ) {
      // fillMaxSize comes before verticalScroll, so the column is at least as tall as the
      // viewport: short content is centred vertically, and taller content scrolls.
      DebImage(R.drawable.force_update)
      Spacer(modifier = Modifier.height(24.dp))
      ScreenTitle(stringResource(R.string.force_update_title))
      Spacer(modifier = Modifier.height(6.dp))
      TextBody(stringResource(R.string.force_update_description), align = TextAlign.Center)
      Spacer(modifier = Modifier.height(24.dp))
      // Tapping only hands off to the store via the view model; nothing here dismisses this
      // screen.
      DebButton(onClick = { viewModel.openMarket() }, label = stringResource(R.string.force_update_action), modifier = Modifier.fillMaxWidth())
    }

  }
}
