/*
 * Composables that each draw one piece of a loan offer card: the coin icon, amount, payment-method
 * badges, term and APR, lender, and identity and hardware requirements. All but
 * LoanOfferPaymentBadge read a LoanOffer directly and take a modifier, so the enclosing card
 * arranges them. They share no state and need no call order. The collateral row measures its own
 * badges with SubcomposeLayout to decide how many fit before placing them. LoanOfferPaymentBadge
 * draws both the per-method badges and the "+N" overflow badge.
 */
package com.valranix.debifi.android.ui.offers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.Placeable

import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.offer.model.LoanOffer
import com.valranix.debifi.android.feature.offer.model.formattedAmount
import com.valranix.debifi.android.feature.offer.model.formattedTermMonths
import com.valranix.debifi.android.ui.design.accentColor
import com.valranix.debifi.android.ui.design.bankBlue
import com.valranix.debifi.android.ui.design.darkGrey
import com.valranix.debifi.android.ui.design.kybKycGreen
import com.valranix.debifi.android.ui.design.softBlue
import com.valranix.debifi.android.ui.design.violetAccent

@Composable
fun LoanOfferCardIcon(
    offer: LoanOffer,
    modifier: Modifier = Modifier,
) {
    // Any payment method of kind "bank" picks the blue coin. Otherwise, including an empty
    // payment-method list, the green coin is shown.
    val icon = if (offer.paymentMethods.any { it.kind == "bank" }) {
        R.drawable.coin_blue
    } else {
        R.drawable.coin_green
    }
    Image(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = modifier.size(32.dp),
    )
}

@Composable
fun LoanOfferCardAmount(
    offer: LoanOffer,
    modifier: Modifier = Modifier,
) {
    // The amount string comes ready-formatted from the formattedAmount extension. Only the 2dp top
    // padding is added to the caller's modifier.
    Text(
        text = offer.formattedAmount,
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Bold,
        modifier = modifier.padding(top = 2.dp),
        style = MaterialTheme.typography.titleLarge,
    )
}

@Composable
fun LoanOfferCardCollateral(
    offer: LoanOffer,
    modifier: Modifier = Modifier,
) {
    val spacing = 8.dp
    // Turns each payment method into a label and text-colour pair. A blockchain method joins the
    // token and the blockchain name with its first letter uppercased: token "tok" and blockchain
    // "chain" give "tok Chain". A null part becomes empty, leaving a stray space. Bank uses the
    // localized string, and any other kind shows its raw kind string in bankBlue.
    val badges = offer.paymentMethods.map { method ->
        when (method.kind) {
            "blockchain" -> {
                val token = method.token.orEmpty()
                val blockchain = method.blockchain.orEmpty().replaceFirstChar { it.uppercase() }
                "$token $blockchain" to accentColor
            }
            "bank" -> stringResource(R.string.payment_method_bank) to bankBlue
            else -> method.kind to bankBlue
        }
    }
    // Shows up to two badges that fit the width, then a "+N" badge for the rest if it still fits.
    SubcomposeLayout(modifier = modifier) { constraints ->
        val spacingPx = spacing.roundToPx()
        // visible and visiblePlaceables grow together, one entry per accepted badge. usedWidth is
        // their total width plus the gaps between them.
        val visible = mutableListOf<Pair<String, Color>>()
        var usedWidth = 0
        val visiblePlaceables = mutableListOf<Placeable>()
        // Only the first two methods are candidates. Each is subcomposed under its own slot id, so
        // the two badges keep separate compositions, and each is measured against the full
        // incoming constraints.
        badges.take(2).forEachIndexed { index, badge ->
            val placeable = subcompose("badge_$index") {
                LoanOfferPaymentBadge(
                    text = badge.first,
                    backgroundColor = darkGrey,
                    contentColor = badge.second,
                )
            }[0].measure(constraints)
            // A gap is added only before a badge that follows an accepted one. With maxWidth 200,
            // spacing 8 and widths 90 then 120: the first gives 90, the second needs 90+8+120=218
            // and is dropped. A dropped first badge does not stop the second from being tried.
            val nextWidth = usedWidth + placeable.width + if (visible.isEmpty()) 0 else spacingPx
            if (nextWidth <= constraints.maxWidth) {
                visible += badge
                visiblePlaceables += placeable
                usedWidth = nextWidth
            }
        }
        // Counts every method not shown, including any of the first two that did not fit. Five
        // methods with one visible give "+4".
        val moreCount = offer.paymentMethods.size - visible.size
        // The "+N" badge is measured and kept only if it fits after usedWidth plus one gap. If it
        // does not fit it becomes null and the hidden count is not shown at all.
        val morePlaceable = if (moreCount > 0) {
            subcompose("plus_badge") {
                LoanOfferPaymentBadge(
                    text = "+$moreCount",
                    backgroundColor = MaterialTheme.colorScheme.surfaceVariant,
                    contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }[0].measure(constraints).takeIf { usedWidth + spacingPx + it.width <= constraints.maxWidth }
        } else null
        // Collects every badge actually shown, so the row height can be taken from them.
        val placeables = visiblePlaceables + listOfNotNull(morePlaceable)
        // The row is as tall as its tallest placed badge. It is 0 when the offer has no payment
        // methods.
        val height = placeables.maxOfOrNull { it.height } ?: 0
        // The layout always claims the full max width, whatever width the badges use.
        layout(constraints.maxWidth, height) {
            // x moves past each badge and one gap. After the last visible badge it already
            // includes the gap before the "+N" badge, which matches the width check above.
            var x = 0
            visiblePlaceables.forEach { placeable ->
                placeable.placeRelative(x, 0)
                x += placeable.width + spacingPx
            }
            morePlaceable?.placeRelative(x, 0)
        }
    }
}

@Composable
fun LoanOfferPaymentBadge(
    text: String,
    backgroundColor: Color = darkGrey,
    contentColor: Color = Color.White,
) {
    // Clip comes before background so the fill gets rounded corners. Padding comes after, so the
    // fill also covers the padded area.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(backgroundColor)
            .padding(horizontal = 6.dp, vertical = 2.dp),
    ) {
        Text(
            text = text,
            color = contentColor,
            style = MaterialTheme.typography.labelSmall.copy(
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 16.sp,
            ),
        )
    }
}

@Composable
fun LoanOfferCardTermAndApr(
    offer: LoanOffer,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        modifier = modifier,
    ) {
        // The term string comes ready-formatted from the formattedTermMonths extension.
        Text(
            text = offer.formattedTermMonths,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        // APR chip: interestRate is inserted as it stands, followed by "%", with no rounding or
        // formatting.
        Surface(
            shape = RoundedCornerShape(6.dp),
            color = MaterialTheme.colorScheme.surfaceVariant,
        ) {
            Text(
                text = "APR ${offer.interestRate}%",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            )
        }
    }
}

@Composable
fun LoanOfferCardLender(
    offer: LoanOffer,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // The 12dp icon is centred in a 16dp box so it takes the same space as the 16dp icons in
        // the requirements row.
        Box(
            modifier = Modifier.size(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.account),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.outline,
                modifier = Modifier.size(12.dp),
            )
        }
        // The lender name stays on one line and ends in an ellipsis when too long.
        Text(
            text = offer.lenderName,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
fun LoanOfferCardRequirements(
    offer: LoanOffer,
    modifier: Modifier = Modifier,
) {
    val hasIdentity = offer.identityVerificationRequired
    // acceptorKind is compared case-insensitively against "individual", "corporate" and "any".
    val hasKyc = hasIdentity && offer.acceptorKind.equals("individual", ignoreCase = true)
    val hasKyb = hasIdentity && offer.acceptorKind.equals("corporate", ignoreCase = true)
    // The first matching branch wins. With identity verification required, "any" gives KYC/KYB,
    // "individual" gives KYC and "corporate" gives KYB. Without it, the same kinds give their "No"
    // labels, and any other kind falls back to "No KYC/KYB". Identity required with an
    // unrecognised kind reaches else: no icon and an empty label.
    val (icon, iconColor, label) = when {
        hasIdentity && offer.acceptorKind.equals("any", ignoreCase = true) ->
            Triple(R.drawable.building_person, kybKycGreen, "KYC/KYB")
        hasKyc ->
            Triple(R.drawable.people, softBlue, "KYC")
        hasKyb ->
            Triple(R.drawable.buildings, violetAccent, "KYB")
        !hasIdentity && offer.acceptorKind.equals("any", ignoreCase = true) ->
            Triple(R.drawable.building_person, kybKycGreen, "No KYC/KYB")
        !hasIdentity && offer.acceptorKind.equals("individual", ignoreCase = true) ->
            Triple(R.drawable.people, softBlue, "No KYC")
        !hasIdentity && offer.acceptorKind.equals("corporate", ignoreCase = true) ->
            Triple(R.drawable.buildings, violetAccent, "No KYB")
        !hasIdentity -> Triple(R.drawable.building_person, kybKycGreen, "No KYC/KYB")
        else -> Triple(null, null, "")
    }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        modifier = modifier,
    ) {
        // Both parts are null only in the else case, so then the icon is skipped but the empty
        // label Text is still laid out.
        if (icon != null && iconColor != null) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = iconColor,
            )
        }
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The hardware-wallet note is appended after a " | " separator whenever the flag is set,
        // whatever the identity label was.
        if (offer.hardwareOnlyKeySource) {
            Text(
                text = " | ",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            Icon(
                painter = painterResource(id = R.drawable.calculator),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.outline,
                modifier = Modifier.size(16.dp),
            )
            Text(
                text = "Hardware wallet required",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
