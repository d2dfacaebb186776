/*
 * Lays out one LoanOffer as a clickable card, with an icon on the left and a column on the right.
 * The column holds five sections: amount, collateral, term and APR, lender, and requirements. Each
 * section composable receives the whole offer.
 */
package com.valranix.debifi.android.ui.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.common.ui.component.card.ContentCard
import com.valranix.debifi.android.feature.offer.model.LoanOffer
import com.valranix.debifi.android.ui.design.DebSpacerSpSmall

@Composable
fun LoanOfferCard(
    offer: LoanOffer,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The caller's modifier and click handler go to the card itself, so a tap anywhere on the card
    // fires onClick. The default handler does nothing.
    ContentCard(
        modifier = modifier,
        onClick = onClick
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            LoanOfferCardIcon(offer = offer)

            // Gaps between sections add up. The 8dp spacedBy applies on both sides of each
            // DebSpacerSpSmall, so adjacent sections end up 16dp plus that spacer's height apart.
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                LoanOfferCardAmount(offer = offer)
                DebSpacerSpSmall()

                LoanOfferCardCollateral(offer = offer)
                DebSpacerSpSmall()

                LoanOfferCardTermAndApr(offer = offer)
                DebSpacerSpSmall()

                LoanOfferCardLender(offer = offer)
                DebSpacerSpSmall()

                // This is the last section, so no spacer follows it.
                LoanOfferCardRequirements(offer = offer)
            }
        }
    }
}
