/*
 * Renders a list of external content cards and opens each card's link when it is tapped.
 * ExploreScreen puts ExploreItems inside the centered screen wrapper. ExploreItems hard-codes
 * every entry as an ExploreItem call, giving its title, content kind, link, source kind,
 * release-date text and image URL. Each card turns its two enums into display labels with
 * makeContentTypeText and makeSourceTypeText. It picks a thumbnail from a local drawable, a remote
 * image loaded with Coil, or a drawable chosen by content kind, in that order. Nothing here holds
 * state, and cards appear top to bottom in the order of the calls.
 */
package com.valranix.debifi.android.ui.explore

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.design.DebScreenCentered
import com.valranix.debifi.android.utils.ui.Links

/**
 * Entry composable for the screen. It nests ExploreItems in a second full-width column that also
 * has 16.dp spacing. With only one child, that outer spacing has no effect until a sibling is
 * added next to ExploreItems.
 */
@Composable
fun ExploreScreen() {
    DebScreenCentered {
        // Alignment.Start together with fillMaxWidth keeps the card column pinned to the leading
        // edge of whatever width DebScreenCentered gives it.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start,
        ) {
            ExploreItems()
        }
    }
}

/**
 * Builds every card in a plain Column with 16.dp between cards. The caller's modifier is applied
 * before fillMaxWidth, so a width limit passed in still bounds the column. A Column is not lazy,
 * so all cards, and the image requests of all cards, are composed together rather than as they
 * come into view.
 */
@Composable
fun ExploreItems(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start,
    ) {
        // The release date is only displayed and is never parsed or compared. The on-screen order
        // is exactly the order of these calls, so moving an entry means moving its whole call
        // block.
        ExploreItem(
            title = "Top Non-Custodial Bitcoin-Backed Lending Platforms in 2025",
            contentType = ExploreContentType.NEWS,
            link = "https://x.com/i/grok/share/r3m8kjFYmJ7SBr8ik4DtexXiM",
            sourceType = ExploreSourceType.X,
            releaseDate = "November 11, 2025",
            imageUrl = "https://lendora.example/email-assets/news_4.png",
        )

        // Several entries reuse the same imageUrl. Each card still builds its own ImageRequest,
        // and any sharing of the downloaded image is left to Coil's own caching.
        ExploreItem(
            title = "Solana support is now live on Lendora!",
            contentType = ExploreContentType.NEWS,
            link = "https://x.example/lendora/status/1983528499613724794",
            sourceType = ExploreSourceType.X,
            releaseDate = "October 29, 2025",
            imageUrl = "https://lendora.example/email-assets/news_8.png",
        )

        // NEWS shows the label "News" but uses the same fallback drawable as ARTICLE, because
        // makeImageId maps both to R.drawable.article.
        ExploreItem(
            title = "Sygnum partners with Lendora for MultiSYG",
            contentType = ExploreContentType.NEWS,
            link = "https://x.example/lendora/status/1982891434576621712",
            sourceType = ExploreSourceType.X,
            releaseDate = "October 27, 2025",
            imageUrl = "https://lendora.example/email-assets/news_10.png",
        )

        // The source label comes from makeSourceTypeText and not from the link's host. The link
        // and the sourceType enum therefore have to be kept matched by hand for each entry.
        ExploreItem(
            title = "Sygnum and Lendora combine Bitcoin Multi-Sig technology with regulated bank lending services",
            contentType = ExploreContentType.NEWS,
            link = "https://lendora.example/blog/en/sygnum-lendora-combine-bitcoin-multi-sig-technology",
            sourceType = ExploreSourceType.DEBIFIBLOG,
            releaseDate = "October 24, 2025",
            imageUrl = "https://lendora.example/email-assets/news_14.png",
        )

        // ARTICLE traced through the helpers: the label is "Article", and the article drawable
        // serves as both the placeholder and the error image for the remote thumbnail.
        ExploreItem(
            title = "How to Get a Bitcoin-Backed Loan with Lendora",
            contentType = ExploreContentType.ARTICLE,
            link = "https://lendora.example/blog/en/btc-sessions-guide",
            sourceType = ExploreSourceType.DEBIFIBLOG,
            releaseDate = "October 22, 2025",
            imageUrl = "https://lendora.example/email-assets/news_11.png",
        )

        ExploreItem(
            title = "How to get started with Lendora",
            contentType = ExploreContentType.ARTICLE,
            link = "https://lendora.example/blog/en/create-account-guide",
            sourceType = ExploreSourceType.DEBIFIBLOG,
            releaseDate = "October 22, 2025",
            imageUrl = "https://lendora.example/email-assets/news_1.png",
        )

        // The imageUrl here points at a different file name pattern from the numbered images. Any
        // reachable URL works, since the value is handed to Coil unchanged.
        ExploreItem(
            title = "Sam Carter will redefine modern banking on October 24 in Lugano",
            contentType = ExploreContentType.NEWS,
            link = "https://x.example/lendora/status/1974173706642510224?s=46",
            sourceType = ExploreSourceType.X,
            releaseDate = "October 21, 2025",
            imageUrl = "https://lendora.example/email-assets/lendora_plan-b_2025_web_square.png",
        )

        ExploreItem(
            title = "Your Bitcoin, Your Keys, Your Rules: How Lendora's Multisig Actually Works",
            contentType = ExploreContentType.ARTICLE,
            link = "https://lendora.example/blog/en/security",
            sourceType = ExploreSourceType.DEBIFIBLOG,
            releaseDate = "October 17, 2025",
            imageUrl = "https://lendora.example/email-assets/news_16.png",
        )

        ExploreItem(
            title = "More Transparency. More Control. The New Lendora Dashboard Is Live.",
            contentType = ExploreContentType.ARTICLE,
            link = "https://lendora.example/blog/en/dashboard-notifications",
            sourceType = ExploreSourceType.DEBIFIBLOG,
            releaseDate = "October 10, 2025",
            imageUrl = "https://lendora.example/email-assets/news_17.png",
        )

        ExploreItem(
            title = "Banks Will Bow to Bitcoin",
            contentType = ExploreContentType.NEWS,
            link = "https://x.example/jane_doe/status/1979310696518103354",
            sourceType = ExploreSourceType.X,
            releaseDate = "October 3, 2025",
            imageUrl = "https://lendora.example/email-assets/lendora_plan-b_2025_web_square.png",
        )

        // Titles may contain characters such as ':' and '-'. They are plain Kotlin string literals
        // passed directly to Text with no escaping.
        ExploreItem(
            title = "ETF Floodgates: IBIT Cracks the U.S. Top-20",
            contentType = ExploreContentType.ARTICLE,
            link = "https://lendora.example/blog/en/blackrock-bitcoin-etf-2025",
            sourceType = ExploreSourceType.DEBIFIBLOG,
            releaseDate = "October 2, 2025",
            imageUrl = "https://lendora.example/email-assets/news_1.png",
        )

        ExploreItem(
            title = "Lendora Introduces 24-Month Bitcoin-Backed Loans",
            contentType = ExploreContentType.ARTICLE,
            link = "https://lendora.example/blog/en/lendora-24-month-btc-loans",
            sourceType = ExploreSourceType.DEBIFIBLOG,
            releaseDate = "September 15, 2025",
            imageUrl = "https://lendora.example/email-assets/news_6.png",
        )

        ExploreItem(
            title = "The Bitcoin Card powered by Lendora is here",
            contentType = ExploreContentType.NEWS,
            link = "https://x.example/lendora/status/1963171346059333720",
            sourceType = ExploreSourceType.X,
            releaseDate = "September 3, 2025",
            imageUrl = "https://lendora.example/email-assets/news_8.png",
        )

        // The en dash inside the title is a literal character in the source string and renders as
        // written.
        ExploreItem(
            title = "Bitcoin Treasury Weekly Report - July 21 – 27, 2025",
            contentType = ExploreContentType.ARTICLE,
            link = "https://lendora.example/blog/en/bitcoin-treasury-report-july-28-2025",
            sourceType = ExploreSourceType.DEBIFIBLOG,
            releaseDate = "July 28, 2025",
            imageUrl = "https://lendora.example/email-assets/news_4.png",
        )

        ExploreItem(
            title = "Bitcoin Treasury Weekly Report - July 12 – 18, 2025",
            contentType = ExploreContentType.ARTICLE,
            link = "https://lendora.example/blog/en/btc-treasury-report-18-july",
            sourceType = ExploreSourceType.DEBIFIBLOG,
            releaseDate = "July 19, 2025",
            imageUrl = "https://lendora.example/email-assets/news_4.png",
        )

        ExploreItem(
            title = "Lendora to Lead Baltic Honeybadger 2025 as Main Sponsor",
            contentType = ExploreContentType.ARTICLE,
            link = "https://lendora.example/blog/en/lendora-baltic-honeybadger-main-sponsor",
            sourceType = ExploreSourceType.DEBIFIBLOG,
            releaseDate = "July 15, 2025",
            imageUrl = "https://lendora.example/email-assets/news_8.png",
        )

        ExploreItem(
            title = "Bitcoin Treasury Weekly Report - July 6 – 11, 2025",
            contentType = ExploreContentType.ARTICLE,
            link = "https://lendora.example/blog/en/bitcoin-treasury-report-july-6-11-2025",
            sourceType = ExploreSourceType.DEBIFIBLOG,
            releaseDate = "July 12, 2025",
            imageUrl = "https://lendora.example/email-assets/news_4.png",
        )

        ExploreItem(
            title = "A Secure Channel Into Bitcoin-Backed Yield",
            contentType = ExploreContentType.ARTICLE,
            link = "https://lendora.example/blog/en/institutional-bitcoin-lending",
            sourceType = ExploreSourceType.DEBIFIBLOG,
            releaseDate = "July 8, 2025",
            imageUrl = "https://lendora.example/email-assets/news_5.png",
        )

        ExploreItem(
            title = "Bitcoin Treasury Weekly Report - June 30 – July 4, 2025",
            contentType = ExploreContentType.ARTICLE,
            link = "https://lendora.example/blog/en/btc-treasuries-04-july",
            sourceType = ExploreSourceType.DEBIFIBLOG,
            releaseDate = "July 5, 2025",
            imageUrl = "https://lendora.example/email-assets/news_4.png",
        )

        ExploreItem(
            title = "Bitcoin Treasury Weekly Report - June 22 – 27, 2025",
            contentType = ExploreContentType.ARTICLE,
            link = "https://lendora.example/blog/en/btc-treasury-report-27-june",
            sourceType = ExploreSourceType.DEBIFIBLOG,
            releaseDate = "June 28, 2025",
            imageUrl = "https://lendora.example/email-assets/news_4.png",
        )

        ExploreItem(
            title = "Lendora Exits Beta, Unlocking Bitcoin-Backed Lending for Institutions",
            contentType = ExploreContentType.ARTICLE,
            link = "https://lendora.example/blog/en/lendora-exits-beta",
            sourceType = ExploreSourceType.DEBIFIBLOG,
            releaseDate = "June 17, 2025",
            imageUrl = "https://lendora.example/email-assets/news_7.png",
        )

        ExploreItem(
            title = "Bitcoin Treasury Weekly Report - June 7 – 13, 2025",
            contentType = ExploreContentType.ARTICLE,
            link = "https://lendora.example/blog/en/btc-treasury-report-13-june",
            sourceType = ExploreSourceType.DEBIFIBLOG,
            releaseDate = "June 14, 2025",
            imageUrl = "https://lendora.example/email-assets/news_4.png",
        )

        // BTCPRAGUE yields the two-word label "BTC Prague" in the meta row under the title.
        ExploreItem(
            title = "BTC Prague announced that Lendora's CEO will be speaking at BTC Prague 2025",
            contentType = ExploreContentType.ARTICLE,
            link = "https://btcprague.com/speakers/sam-carter/#",
            sourceType = ExploreSourceType.BTCPRAGUE,
            releaseDate = "May 15, 2025",
            imageUrl = "https://lendora.example/email-assets/news_1.png",
        )

        // This entry and the next share a title but differ in link, source and image. Each one
        // renders as its own card and opens its own link.
        ExploreItem(
            title = "Lendora Expands Bitcoin Lending Marketplace: Now Open to All Lenders",
            contentType = ExploreContentType.ARTICLE,
            link = "https://www.cryptopolitan.com/lendora-expands-bitcoin-lending-marketplace-now-open-to-all-lenders/",
            sourceType = ExploreSourceType.CRYPTOPOLITAN,
            releaseDate = "April 30, 2025",
            imageUrl = "https://lendora.example/email-assets/news_2.png",
        )

        ExploreItem(
            title = "Lendora Expands Bitcoin Lending Marketplace: Now Open to All Lenders",
            contentType = ExploreContentType.ARTICLE,
            link = "https://www.mitrade.com/insights/news/live-news/article-3-792690-20",
            sourceType = ExploreSourceType.MITRADE,
            releaseDate = "April 30, 2025",
            imageUrl = "https://lendora.example/email-assets/news_3.png",
        )

        // VIDEO is the only kind whose label differs from its constant name: it shows "Video
        // tutorial". Its fallback drawable is R.drawable.video.
        ExploreItem(
            title = "BTC Sessions shares step-by-step guide to using Lendora with Coldcard",
            contentType = ExploreContentType.VIDEO,
            link = "https://www.youtube.com/watch?v=02gzg-en8n0",
            sourceType = ExploreSourceType.YOUTUBE,
            releaseDate = "April 7, 2025",
            imageUrl = "https://lendora.example/email-assets/news_4.png",
        )

        // The longest titles have no line limit and wrap over as many lines as the weighted text
        // column needs. The card grows taller, while the image stays 70.dp.
        ExploreItem(
            title = "Lendora Is The Premier Noncustodial P2P Bitcoin-Backed Lending Platform For Institutions",
            contentType = ExploreContentType.ARTICLE,
            link = "https://bitcoinmagazine.com/business/lendora-is-the-premier-noncustodial-p2p-bitcoin-backed-lending-platform-for-institutions",
            sourceType = ExploreSourceType.BITCOINMAGAZINE,
            releaseDate = "March 12, 2025",
            imageUrl = "https://lendora.example/email-assets/news_5.png",
        )

        ExploreItem(
            title = "Preston Pysh and Lendora Finalize Strategic Advisory Partnership to Advance Bitcoin-Backed Lending",
            contentType = ExploreContentType.ARTICLE,
            link = "https://www.cryptopolitan.com/preston-pysh-and-lendora-finalize-strategic-advisory-partnership-to-advance-bitcoin-backed-lending/",
            sourceType = ExploreSourceType.CRYPTOPOLITAN,
            releaseDate = "February 24, 2025",
            imageUrl = "https://lendora.example/email-assets/news_6.png",
        )

        // Every source enum value used in this list has a matching branch in makeSourceTypeText.
        // Adding a new source means adding an enum constant and a label there before it can be
        // used here.
        ExploreItem(
            title = "Lendora and Berglinde Forge Partnership to Introduce Fiat Loans in USD, EUR, and CHF, Advancing Bitcoin Lending Revolution",
            contentType = ExploreContentType.ARTICLE,
            link = "https://news.bitcoin.com/lendora-and-berglinde-forge-partnership-to-introduce-fiat-loans-in-usd-eur-and-chf-advancing-bitcoin-lending-revolution/",
            sourceType = ExploreSourceType.BITCOINCOM,
            releaseDate = "January 22, 2025",
            imageUrl = "https://lendora.example/email-assets/news_3.png",
        )

        ExploreItem(
            title = "Navigating Bitcoin Financial Services: Insights into User Behavior and Preferences",
            contentType = ExploreContentType.ARTICLE,
            link = "https://lendora.example/blog/en/bitcoin-services-insights/",
            sourceType = ExploreSourceType.DEBIFIBLOG,
            releaseDate = "January 3, 2025",
            imageUrl = "https://lendora.example/email-assets/news_13.png",
        )
        ExploreItem(
            title = "Willy Woo and Other Major Bitcoin Players Lead Funding Round for Bitcoin Lending Platform",
            contentType = ExploreContentType.ARTICLE,
            link = "https://www.thestreet.com/crypto/innovation/willy-woo-and-other-major-bitcoin-players-lead-funding-round-for-bitcoin-lending-platform",
            sourceType = ExploreSourceType.THESTREET,
            releaseDate = "December 19, 2024",
            imageUrl = "https://lendora.example/email-assets/news_7.png",
        )

        ExploreItem(
            title = "Lendora Secures Major Milestone with Successful Seed Round",
            contentType = ExploreContentType.ARTICLE,
            link = "https://lendora.example/blog/en/funding-round-success",
            sourceType = ExploreSourceType.DEBIFIBLOG,
            releaseDate = "December 19, 2024",
            imageUrl = "https://lendora.example/email-assets/news_8.png",
        )

        // The ₿ sign in this title is an ordinary Unicode character in a Kotlin string and needs
        // no special handling by Text.
        ExploreItem(
            title = "Lendora CEO Sam Carter participated in the Plan ₿ Forum in Lugano, discussing TradFi integration with Bitcoin",
            contentType = ExploreContentType.NEWS,
            link = "https://x.example/lendora/status/1849065233727234203",
            sourceType = ExploreSourceType.X,
            releaseDate = "October 23, 2024",
            imageUrl = "https://lendora.example/email-assets/news_2.png",
        )

        ExploreItem(
            title = "Sam Carter: The Future Is For The Hodler",
            contentType = ExploreContentType.VIDEO,
            link = "https://www.youtube.com/watch?v=vh2zH_zAksE",
            sourceType = ExploreSourceType.YOUTUBE,
            releaseDate = "September 12, 2024",
            imageUrl = "https://lendora.example/email-assets/news_6.png",
        )

        ExploreItem(
            title = "Lendora Case Study",
            contentType = ExploreContentType.VIDEO,
            link = "https://www.youtube.com/watch?v=JLmAjz96SSc",
            sourceType = ExploreSourceType.YOUTUBE,
            releaseDate = "April 12, 2024",
            imageUrl = "https://lendora.example/email-assets/news_3.png",
        )

        ExploreItem(
            title = "Bitcoin Fundamentals Podcast: The Future of Bitcoin Borrowing and Lending with Sam Carter",
            contentType = ExploreContentType.VIDEO,
            link = "https://www.youtube.com/watch?v=0DJcXYs5dtE",
            sourceType = ExploreSourceType.YOUTUBE,
            releaseDate = "April 10, 2024",
            imageUrl = "https://lendora.example/email-assets/news_1.png",
        )

        // The entries near the end are not in release-date order. Nothing sorts them, so they
        // display exactly where they are called.
        ExploreItem(
            title = "Securing Your Bitcoin Collateral with Lendora’s 3/4 Multisig System",
            contentType = ExploreContentType.ARTICLE,
            link = "https://medium.example/@lendora/securing-your-bitcoin-collateral-with-lendoras-3-4-multisig-system-1683013eaceb",
            sourceType = ExploreSourceType.MEDIUM,
            releaseDate = "May 21, 2024",
            imageUrl = "https://lendora.example/email-assets/news_5.png",
        )

        ExploreItem(
            title = "Market trends, building a portfolio and strategy on Lendora",
            contentType = ExploreContentType.ARTICLE,
            link = "https://medium.example/@lendora/a-new-approach-to-peer-to-peer-lending-38068ed10bc9",
            sourceType = ExploreSourceType.MEDIUM,
            releaseDate = "September 12, 2024",
            imageUrl = "https://lendora.example/email-assets/news_7.png",
        )

        ExploreItem(
            title = "How to Create an Offer on Lendora?",
            contentType = ExploreContentType.VIDEO,
            link = "https://www.youtube.com/watch?v=eceQpmhi9Fs",
            sourceType = ExploreSourceType.YOUTUBE,
            releaseDate = "June 24, 2024",
            imageUrl = "https://lendora.example/email-assets/news_4.png",
        )

        ExploreItem(
            title = "Lendora guide by BTC Sessions",
            contentType = ExploreContentType.VIDEO,
            link = "https://www.youtube.com/watch?v=KIBBtH-y-lg",
            sourceType = ExploreSourceType.YOUTUBE,
            releaseDate = "May 18, 2024",
            imageUrl = "https://lendora.example/email-assets/news_2.png",
        )

        // This is the only GUIDE entry in the list. It shows the label "Guide" and falls back to
        // R.drawable.guides.
        ExploreItem(
            title = "How to Get Started with Lendora: A Guide for Borrowers",
            contentType = ExploreContentType.GUIDE,
            link = "https://medium.example/@lendora/how-to-get-started-with-lendora-a-guide-for-borrowers-6e151af7c5e2",
            sourceType = ExploreSourceType.MEDIUM,
            releaseDate = "March 15, 2024",
            imageUrl = "https://lendora.example/email-assets/news_6.png",
        )
    }
}

/**
 * Maps a content kind to the small label shown above the title. The when expression has no else
 * branch, so it must name every ExploreContentType constant; adding a constant stops compilation
 * here until it gets a label. Labels are fixed English literals, not string resources.
 */
fun makeContentTypeText(type: ExploreContentType): String = when (type) {
    ExploreContentType.VIDEO -> "Video tutorial"
    ExploreContentType.ARTICLE -> "Article"
    ExploreContentType.GUIDE -> "Guide"
    // NEWS gets its own label here even though makeImageId gives it the article image.
    ExploreContentType.NEWS -> "News"
}

/**
 * Maps a source kind to the text shown before the bullet in the meta row. Like
 * makeContentTypeText, it is exhaustive with no else, so every ExploreSourceType constant needs a
 * label here.
 */
fun makeSourceTypeText(type: ExploreSourceType): String = when (type) {
    ExploreSourceType.MEDIUM -> "Medium"
    ExploreSourceType.YOUTUBE -> "Youtube"
    ExploreSourceType.X -> "X"
    ExploreSourceType.MITRADE -> "Mitrade"
    ExploreSourceType.BTCPRAGUE -> "BTC Prague"
    ExploreSourceType.THESTREET -> "TheStreet"
    ExploreSourceType.BITCOINCOM -> "Bitcoin.com"
    // The label for DEBIFIBLOG does not follow the constant name, so searching the UI text will
    // not lead back to this constant by name.
    ExploreSourceType.DEBIFIBLOG -> "Lendora blog"
    ExploreSourceType.CRYPTOPOLITAN -> "Cryptopolitan"
    ExploreSourceType.BITCOINMAGAZINE -> "Bitcoin Magazine"
}

/**
 * Returns the drawable id used as the static thumbnail and as the Coil placeholder and error
 * image. NEWS and ARTICLE share R.drawable.article, so the four content kinds resolve to only
 * three distinct drawables.
 */
fun makeImageId(type: ExploreContentType): Int = when (type) {
    ExploreContentType.VIDEO -> R.drawable.video
    ExploreContentType.ARTICLE -> R.drawable.article
    ExploreContentType.GUIDE -> R.drawable.guides
    ExploreContentType.NEWS -> R.drawable.article
}

/**
 * One tappable card: a text column on the left and a 70.dp thumbnail on the right. The whole
 * padded area opens link. imageRes takes priority over imageUrl. When neither is given, the card
 * shows the drawable that makeImageId picks for contentType.
 */
@Composable
fun ExploreItem(
    title: String,
    contentType: ExploreContentType,
    link: String,
    sourceType: ExploreSourceType,
    releaseDate: String,
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    imageRes: Int? = null,
) {
    // The context is read here during composition because a CompositionLocal cannot be read inside
    // the non-composable clickable lambda. It is also needed by ImageRequest.Builder below.
    val context = LocalContext.current
    // Modifier order matters. clip comes before background so the dark fill gets the 12.dp rounded
    // corners, and before clickable so the press indication stays inside them. padding comes last,
    // so the 12.dp inset is still part of the tappable, filled area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(12.dp))
            .background(color = Color(0xFF202020))
            .clickable { Links.open(link, context) }
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) lets the text column take all the width left after the 16.dp gap and the
        // 70.dp image. Long titles wrap instead of pushing the thumbnail out of the row.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start,
        ) {
            // This row holds a single label. Its 4.dp spacing only matters if more items are
            // placed beside the content-kind text.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                verticalAlignment = Alignment.Top,
            ) {
                // 11.sp text with a 1.18.em line height gives about 13 sp per line. The meta row
                // below uses the same style, so the label above and below the title line up in
                // size.
                Text(
                    text = makeContentTypeText(contentType),
                    color = Color(0xFFE0E1E4),
                    lineHeight = 1.18.em,
                    style = TextStyle(fontSize = 11.sp, letterSpacing = 0.06.sp),
                )
            }

            // The title has no maxLines, so it wraps fully. Its 1.33.em line height on 15.sp gives
            // about 20 sp per line.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                lineHeight = 1.33.em,
                style = TextStyle(fontSize = 15.sp, letterSpacing = (-0.23).sp),
            )
            // Meta row: source label, a bullet, then the release date string. It is spaced 4.dp
            // apart and wraps only through each Text's own width, with no weights.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = makeSourceTypeText(sourceType),
                    color = Color(0xFFE0E1E4),
                    lineHeight = 1.18.em,
                    style = TextStyle(fontSize = 11.sp, letterSpacing = 0.06.sp),
                )
                // The bullet is a separate Text rather than part of a joined string, so source and
                // date keep the 4.dp gaps on both sides.
                Text(
                    text = "•",
                    color = Color(0xFFE0E1E4),
                    lineHeight = 1.18.em,
                    style = TextStyle(fontSize = 11.sp, letterSpacing = 0.06.sp),
                )
                Text(
                    text = releaseDate,
                    color = Color(0xFFE0E1E4),
                    lineHeight = 1.18.em,
                    style = TextStyle(fontSize = 11.sp, letterSpacing = 0.06.sp),
                )
            }
        }
        // The local resource is checked first, so when a caller passes both imageRes and imageUrl,
        // the drawable wins and the URL is never requested. The entries in ExploreItems pass only
        // imageUrl and take the second branch.
        if (imageRes != null) {
            // painterResource loads the drawable synchronously. requiredSize forces 70.dp even if
            // the row offers less, and clip applies the theme's small shape.
            Image(
                painter = painterResource(imageRes),
                modifier = Modifier
                    .requiredSize(70.dp)
                    .clip(MaterialTheme.shapes.small),
                contentDescription = "image",
            )
        } else if (imageUrl != null) {
            // The request is rebuilt on each recomposition of this card. crossfade(true) fades the
            // downloaded image in over the placeholder instead of swapping it at once.
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .crossfade(true)
                .build()
            // The content-kind drawable, resolved once and used below as the error image. The
            // placeholder resolves the same id again.
            val image = painterResource(makeImageId(contentType))

            // While the URL loads, the placeholder drawable is shown. If loading fails, the same
            // drawable stays as the error image, so a broken or offline URL still leaves a 70.dp
            // thumbnail in place and the layout does not shift.
            AsyncImage(
                model = request,
                contentDescription = "image",
                modifier = Modifier
                    .requiredSize(70.dp)
                    .clip(MaterialTheme.shapes.small),
                placeholder = painterResource(makeImageId(contentType)),
                error = image,
            )
        } else {
            // With neither imageRes nor imageUrl, the card shows the static drawable for its
            // content kind. For example, a VIDEO card shows R.drawable.video.
            Image(
                painter = painterResource(makeImageId(contentType)),
                modifier = Modifier
                    .requiredSize(70.dp)
                    .clip(MaterialTheme.shapes.small),
                contentDescription = "image",
            )
        }
    }
}

/**
 * Design-time preview under the Previews annotation. It renders ExploreItems inside
 * DebApplicationTheme but without DebScreenCentered, so it shows the cards alone, not the full
 * screen wrapper.
 */
@Previews
@Composable
private fun Preview() {
    DebApplicationTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start,
        ) {
            // The same hard-coded list as the real screen, so each entry change is visible here
            // without running the app.
            ExploreItems()
        }
    }
}
