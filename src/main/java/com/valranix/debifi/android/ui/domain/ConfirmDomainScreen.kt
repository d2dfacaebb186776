/*
 * Renders one confirmation page for the chosen domain and hands the user's choice back to the
 * caller through the two callbacks. The domain selects the title, the paragraph array and the
 * drawable up front; the layout then lays them out in a single scrolling column. Both the top-bar
 * arrow and the text button below the main button call onBackClick.
 */
package com.valranix.debifi.android.ui.domain

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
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

/**
 * Domain confirmation screen: thematic image, bold headline, paragraphs of
 * explanatory copy, big filled primary CTA and a text "back" button below.
 *
 * The domain picks the illustration, headline, and copy; the rest of the
 * layout is the same.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmDomainScreen(
    domain: DomainArg,
    onConfirm: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each of these three `when` expressions must cover every DomainArg value, so adding a new
    // domain fails to compile until a branch is added to all three.
    val title = when (domain) {
        DomainArg.GLOBAL -> stringResource(R.string.confirm_domain_title_global)
        DomainArg.SWITZERLAND -> stringResource(R.string.confirm_domain_title_swiss)
    }
    // Each element of the string array becomes one paragraph; an empty array shows no paragraphs,
    // leaving only the spacers between the title and the button.
    val bodyBlocks: Array<String> = when (domain) {
        DomainArg.GLOBAL -> stringArrayResource(R.array.confirm_domain_global_blocks)
        DomainArg.SWITZERLAND -> stringArrayResource(R.array.confirm_domain_swiss_blocks)
    }
    val imageRes = when (domain) {
        DomainArg.GLOBAL -> R.drawable.globe
        DomainArg.SWITZERLAND -> R.drawable.globe_ch
    }

    // The Scaffold padding is applied first so content starts below the top bar. Padding placed
    // before verticalScroll stays fixed around the viewport, while navigationBarsPadding placed
    // after it pads the scrolled content, letting the bottom button scroll clear of the navigation
    // bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        // The auto-mirrored arrow flips in right-to-left layouts, so it keeps
                        // pointing backwards.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.back),
                        )
                    }
                },
            )
        },
    ) { scaffoldPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(scaffoldPadding)
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(16.dp))
            // The null contentDescription marks the image as decorative for accessibility
            // services. ContentScale.Fit keeps the drawable's aspect ratio inside the 240dp box,
            // which is centered even though the column aligns children to the start.
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier
                    .size(240.dp)
                    .align(Alignment.CenterHorizontally),
                contentScale = ContentScale.Fit,
            )
            Spacer(Modifier.height(24.dp))
            ScreenTitle(title)
            Spacer(Modifier.height(12.dp))

            bodyBlocks.forEachIndexed { index, paragraph ->
                TextBody(paragraph, modifier = Modifier.fillMaxWidth())
                // This adds a gap only between paragraphs. With 3 blocks, lastIndex is 2, so
                // spacers follow indices 0 and 1. The gap after the last paragraph comes from the
                // 32dp spacer instead.
                if (index != bodyBlocks.lastIndex) {
                    Spacer(Modifier.height(12.dp))
                }
            }

            Spacer(Modifier.height(32.dp))
            // The main button spans the full width with a fixed 56dp height and reports the tap
            // through onConfirm.
            MainButton(
                label = stringResource(R.string.common_confirm),
                onClick = onConfirm,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                minHeight = 56.dp,
            )
            Spacer(Modifier.height(12.dp))
            // This button shares onBackClick with the top-bar arrow, so either control leaves the
            // screen the same way.
            TextButton(
                onClick = onBackClick,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.common_back))
            }
        }
    }
}
