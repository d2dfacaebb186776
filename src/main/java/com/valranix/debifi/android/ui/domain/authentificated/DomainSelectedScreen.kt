/*
 * Shows a confirmation screen for the chosen domain. Each of the two DomainArg cases picks its own
 * title, illustration, paragraph array and switch-link text from resources. The screen keeps no
 * state of its own: the top-bar X and the main button both call the caller's onClose, and the
 * bottom text link calls onChangeClick. Content runs top to bottom in one column inside a
 * Scaffold.
 */
package com.valranix.debifi.android.ui.domain.authentificated

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.R
import com.valranix.debifi.android.model.DomainArg
import com.valranix.debifi.android.ui.design.MainButton
import com.valranix.debifi.android.ui.design.ScreenTitle
import com.valranix.debifi.android.ui.design.TextBody
import com.valranix.debifi.android.ui.design.TextBodyCenter
import com.valranix.debifi.android.ui.design.cryptoGreen

/**
 * TopAppBar is marked ExperimentalMaterial3Api, so this opt-in is what allows the function to use
 * it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DomainSelectedScreen(
    domain: DomainArg,
    onClose: () -> Unit,
    onChangeClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // These when expressions have no else branch, so the compiler requires every DomainArg case to
    // be handled. A new case must be added to all four blocks. titleRes holds the resolved string,
    // not a resource id.
    val titleRes = when (domain) {
        DomainArg.GLOBAL -> stringResource(id = R.string.confirm_domain_title_global)
        DomainArg.SWITZERLAND -> stringResource(id = R.string.confirm_domain_title_swiss)
    }
    val imageRes = when (domain) {
        DomainArg.GLOBAL -> R.drawable.globe
        DomainArg.SWITZERLAND -> R.drawable.globe_ch
    }
    // Each array element becomes one paragraph. An empty array renders no paragraphs, so the
    // title's 12 dp spacer is followed directly by the 32 dp spacer.
    val textBlocks = when (domain) {
        DomainArg.GLOBAL -> stringArrayResource(id = R.array.confirm_domain_global_blocks)
        DomainArg.SWITZERLAND -> stringArrayResource(id = R.array.confirm_domain_swiss_blocks)
    }
    // The link names the other domain: GLOBAL shows the switch-to-swiss text, and SWITZERLAND
    // shows the switch-to-global text.
    val changeText = when (domain) {
        DomainArg.GLOBAL -> stringResource(id = R.string.change_domain_to_swiss)
        DomainArg.SWITZERLAND -> stringResource(id = R.string.change_domain_to_global)
    }
    // innerPadding from the Scaffold is applied before the 24/16 dp content padding, which keeps
    // the column below the app bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onClose) {
                        Icon(
                            painter = painterResource(id = R.drawable.x),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                }
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = null,
                modifier = Modifier
                    .size(240.dp)
                    .align(Alignment.CenterHorizontally),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.height(24.dp))
            ScreenTitle(titleRes)
            Spacer(modifier = Modifier.height(12.dp))
            textBlocks.forEachIndexed { index, block ->
                TextBody(block, modifier = Modifier.fillMaxWidth())
                // Gaps go only between paragraphs. With three blocks, indices 0 and 1 get a 12 dp
                // spacer after them and index 2 does not, giving two gaps in total.
                if (index != textBlocks.lastIndex) {
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
            Spacer(modifier = Modifier.height(32.dp))
            // This uses the same onClose as the top-bar icon, so both exits behave identically.
            MainButton(
                label = stringResource(id = R.string.common_close),
                onClick = onClose,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                minHeight = 56.dp
            )
            Spacer(modifier = Modifier.height(16.dp))
            TextButton(
                onClick = onChangeClick,
                modifier = Modifier.fillMaxWidth()
            ) {
                // The text is centred and drawn in cryptoGreen inside a full-width TextButton, so
                // the whole row width is tappable.
                TextBodyCenter(text = changeText, color = cryptoGreen)
            }
        }
    }
}
