/*
 * Composes the common layout of an action step from texts, fields and callbacks supplied by the
 * caller, and keeps no state of its own. Everything below the close bar sits in one vertically
 * scrolling column with 16dp gaps. Long field lists and the caller's main content therefore scroll
 * together with the buttons rather than pinning them to the bottom.
 */
package com.valranix.debifi.android.feature.action.ui.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.R
import com.valranix.debifi.android.common.ui.component.ActionButton
import com.valranix.debifi.android.common.ui.component.CancelOutlinedButton
import com.valranix.debifi.android.common.ui.component.ContractFieldUi
import com.valranix.debifi.android.common.ui.component.ContractIdText
import com.valranix.debifi.android.common.ui.component.Title
import com.valranix.debifi.android.common.ui.component.Top
import com.valranix.debifi.android.common.ui.component.card.ContentCard
import com.valranix.debifi.android.common.ui.model.ContractField

/**
 * The frame shared by the key and sign screens: a close bar, title and subtitle, the contract id
 * (tap to copy) with its fields, the screen's own content, then the primary button and, when a
 * secondary handler is given, a cancel button.
 */
@Composable
fun BaseActionUi(
    title: String,
    subtitle: String,
    contractId: String,
    fields: List<ContractField>,
    main: @Composable () -> Unit,
    primaryButtonText: String,
    onSecondaryButtonClick: (() -> Unit)?,
    onCopyContractId: () -> Unit,
    onProceed: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxSize()) {
        // The bar's title is empty; the heading is drawn by Title below and scrolls away with the
        // content.
        Top(title = "", icon = Icons.Default.Close, contentDescription = "close", onClick = onClose)
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Title(title = title, subtitle = subtitle)
            ContentCard {
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    // Copying is handed to onCopyContractId; this component never touches the
                    // clipboard itself.
                    ContractIdText(contractId = contractId, onCopy = onCopyContractId)
                    fields.forEach { ContractFieldUi(field = it) }
                }
            }
            // main() runs inside a vertically scrolling column, so its content gets unbounded
            // height. A nested vertical scroller or lazy list placed here would fail to measure.
            main()
            ActionButton(text = primaryButtonText, onClick = onProceed)
            // Passing null for onSecondaryButtonClick removes the cancel button entirely rather
            // than disabling it.
            onSecondaryButtonClick?.let {
                CancelOutlinedButton(text = stringResource(R.string.cancel), onClick = it, modifier = Modifier.fillMaxWidth())
            }
        }
    }
}
