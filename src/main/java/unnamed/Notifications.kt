/*
 * Shows the user's notifications as a paged list, or a centred placeholder when the list has no
 * items. Rows come from the view model's paging flow. Tapping a row that needs action asks the
 * model, in a coroutine, to resolve a ContractAction. The screen then maps that action to one of
 * three navigation callbacks. A NavController extension opens this screen by its route string.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import com.valranix.debifi.android.DebSpacer
import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.contract.model.ContractAction
import com.valranix.debifi.android.feature.contract.model.ContractId
import com.valranix.debifi.android.model.Notification
import com.valranix.debifi.android.ui.design.accentColor
import com.valranix.debifi.android.ui.notifications.NotificationsViewModel
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch

/**
 * A missing contractId on a notification reaches every callback through orEmpty(), so the
 * callbacks never get null; only onNavigateToAction takes a paymentId, and it is non-null for just
 * one action type.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Notifications(
    navController: NavController,
    onNavigateToContract: (ContractId) -> Unit,
    onNavigateToAction: (networkId: String, paymentId: String?) -> Unit,
    onNavigateToKey: (networkId: String) -> Unit,
    onNavigateToSign: (networkId: String) -> Unit,
    model: NotificationsViewModel = hiltViewModel(),
) {
    // WindowInsets(0.dp) stops the top bar from adding its own system-bar inset padding; the back
    // arrow only calls navigateUp() and has no content description.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Notifications") },
                navigationIcon = {
                    IconButton(onClick = { navController.navigateUp() }) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                },
                windowInsets = WindowInsets(0.dp),
            )
        },
    ) { innerPaddings ->
        val notifications = model.notificationFlow.collectAsLazyPagingItems()
        // Kept across recompositions because each row reads canScrollForward from it to decide
        // whether to call model.getNotification().
        val state = rememberLazyListState()

        // The list and the placeholder are chosen on the paged item count alone, so the
        // placeholder also shows while the first page has not yet produced any items.
        if (notifications.itemCount > 0) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPaddings),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.Start,
                state = state,
            ) {
                // Keying rows by notification id keeps each row's remembered state, such as its
                // parsed timestamp and click timing, with the same notification when items are
                // inserted or shifted.
                items(
                    count = notifications.itemCount,
                    key = notifications.itemKey { it.id },
                ) { index ->
                    val item = notifications[index]
                    // This scope belongs to the row's composition, so action handling that is
                    // still running is cancelled if the row leaves the screen.
                    val coroutineScope = rememberCoroutineScope()

                    // Indexing the paged items can return null for a row that is not loaded yet;
                    // such a row draws nothing but still runs the end-of-list check below.
                    item?.let {
                        NotificationInfo(
                            notification = it,
                            onClick = {
                                coroutineScope.launch {
                                    // Runs inside the coroutine because the handler is awaited
                                    // before navigating; the action is matched against the same
                                    // item that was tapped, not re-read from the list.
                                    val action = model.handleNotificationAction(item)
                                    // Routing is by action type. SignFee, SignRefund,
                                    // SignLiquidationRelease, SignLiquidationRefund and
                                    // SignLiquidationRepaymentOverdue go to onNavigateToSign.
                                    // ProvideKey goes to onNavigateToKey. ConfirmPartialRepayment
                                    // goes to onNavigateToAction with its paymentId. Every other
                                    // action, SignContract included, goes to onNavigateToAction
                                    // with a null paymentId.
                                    when (action) {
                                        is ContractAction.SignContract -> onNavigateToAction(
                                            item.contractId.orEmpty(),
                                            null
                                        )

                                        is ContractAction.MakeDeposit -> onNavigateToAction(
                                            item.contractId.orEmpty(),
                                            null
                                        )

                                        is ContractAction.SignFee -> onNavigateToSign(item.contractId.orEmpty())
                                        is ContractAction.TransferLoan -> onNavigateToAction(
                                            item.contractId.orEmpty(),
                                            null
                                        )

                                        is ContractAction.ConfirmLoanReceived -> onNavigateToAction(
                                            item.contractId.orEmpty(),
                                            null
                                        )

                                        is ContractAction.ConfirmPartialRepayment -> onNavigateToAction(
                                            item.contractId.orEmpty(),
                                            action.paymentId
                                        )

                                        is ContractAction.ConfirmRepayment -> onNavigateToAction(
                                            item.contractId.orEmpty(),
                                            null
                                        )

                                        is ContractAction.MakeRepayment -> onNavigateToAction(
                                            item.contractId.orEmpty(),
                                            null
                                        )

                                        is ContractAction.SignRefund -> onNavigateToSign(item.contractId.orEmpty())
                                        is ContractAction.SignLiquidationRelease -> onNavigateToSign(
                                            item.contractId.orEmpty()
                                        )

                                        is ContractAction.ProvideRefundAddress -> onNavigateToAction(
                                            item.contractId.orEmpty(),
                                            null
                                        )

                                        is ContractAction.SignLiquidationRefund -> onNavigateToSign(
                                            item.contractId.orEmpty()
                                        )

                                        is ContractAction.ProvideLiquidationRefundAddress -> onNavigateToAction(
                                            item.contractId.orEmpty(),
                                            null
                                        )

                                        is ContractAction.ProvideLiquidationReleaseAddress -> onNavigateToAction(
                                            item.contractId.orEmpty(),
                                            null
                                        )

                                        is ContractAction.ProvideKey -> onNavigateToKey(
                                            item.contractId.orEmpty()
                                        )

                                        is ContractAction.ProvideKycLink -> onNavigateToAction(
                                            item.contractId.orEmpty(),
                                            null
                                        )

                                        is ContractAction.AcceptKyc -> onNavigateToAction(
                                            item.contractId.orEmpty(),
                                            null
                                        )

                                        is ContractAction.SignLiquidationRepaymentOverdue -> onNavigateToSign(item.contractId.orEmpty())
                                        is ContractAction.CancelContract -> onNavigateToAction(item.contractId.orEmpty(), null)
                                        // A login request (handled by the model) or a contract with no action left.
                                        null -> Unit
                                    }
                                }
                            }
                        )
                    }

                    // The check runs while each row is composed, not in a side effect, so it fires
                    // for any row drawn while the list cannot scroll further. That includes a list
                    // short enough to fit on one screen.
                    if (!state.canScrollForward) {
                        model.getNotification()
                    }
                }
            }
        } else {
            // Placeholder used when the pager reports zero items; it fills the scaffold's content
            // area and centres its children both ways.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPaddings),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // requiredSize keeps the image at 190 by 154 dp even if the parent offers less
                // room.
                Image(
                    painter = painterResource(id = R.drawable.notifications_empty_stub),
                    contentDescription = "image",
                    modifier = Modifier.requiredSize(190.dp, 154.dp)
                )
                Spacer(modifier = Modifier.height(32.dp))

                // White title text suits a dark background, whatever colours the theme sets.
                Text(
                    stringResource(R.string.notifications_empty_title),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge,
                    color = Color.White,
                    lineHeight = 24.sp,
                )
                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    stringResource(R.string.notifications_empty_subtitle),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium,
                    color = Color.White,
                )
            }
        }
    }
}

/**
 * Draws one notification card. Action-required notifications get a darker background, the action
 * icon, a debounced click handler and an "Action required" label before the time. Other
 * notifications ignore taps.
 */
@Composable
fun NotificationInfo(
    notification: Notification,
    modifier: Modifier = Modifier,
    onClick: (notification: Notification) -> Unit = {},
) {
    // Parsing reruns only when createdAt changes. The string must match the pattern exactly, or
    // LocalDateTime.parse throws. The 'Z' is matched as a literal, and atZone(ZoneOffset.UTC) is
    // what makes the time UTC. The result is shown in the device zone, so 23:30:00.000Z on a
    // device at UTC+2 shows as 01:30:00 on the next day.
    val timestamp =
        remember(notification.createdAt) {
            val ldtFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val ldtZoned = LocalDateTime.parse(notification.createdAt, ldtFormatter).atZone(ZoneOffset.UTC)
            val systemZone = ZoneId.systemDefault()
            val targetFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss").withZone(systemZone)
            mutableStateOf(targetFormatter.format(ldtZoned))
        }

    // The click modifier is attached only for action-required notifications, so other cards have
    // no click ripple or handler at all.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (notification.isActionRequired()) {
                    // composed gives each card its own remembered lastEventTime, so the click
                    // debounce of one card does not affect another.
                    Modifier.composed {
                        // Starts at 0, so the first click on a card always passes the 500 ms
                        // check.
                        var lastEventTime by remember { mutableLongStateOf(0L) }
                        clickable(
                            onClick = {
                                // Ignores clicks that come within 500 ms of the previous one
                                val now = System.currentTimeMillis()
                                if (now - lastEventTime >= 500L) {
                                    // Only accepted clicks move the mark. With clicks at 1000,
                                    // 1300 and 1600 ms, the one at 1300 is dropped (300 < 500).
                                    // The one at 1600 is accepted because it is measured from 1000
                                    // (600 ≥ 500), not from the dropped click.
                                    lastEventTime = now
                                    onClick(notification)
                                }
                            }
                        )
                    }
                } else {
                    Modifier
                }
            ),
        color = if (notification.isActionRequired()) Color(0xFF202020) else MaterialTheme.colorScheme.surface
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // The 32 dp icon follows the same action-required flag as the background and the
            // label.
            Image(
                painter = painterResource(
                    id = if (notification.isActionRequired()) R.drawable.notification_action else R.drawable.notification_normal
                ),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )

            Column() {
                // An empty title falls back to legacyTitle(), so a notification with no title
                // still shows a heading.
                Text(
                    text = if (notification.title.isNotEmpty()) notification.title else notification.legacyTitle(),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Medium,
                    color = Color.White,
                    lineHeight = 24.sp,
                )

                Spacer(modifier = Modifier.height(8.dp))

                // The body text comes from getBodyText() with no fallback, so an empty body leaves
                // only the spacing around it.
                Text(
                    text = notification.getBodyText(),
                    style = MaterialTheme.typography.bodySmall,
                    color = Color(0xFFE0E1E4),
                    lineHeight = 16.sp,
                )

                Spacer(modifier = Modifier.height(12.dp))

                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The label and the timestamp sit in one row aligned by text baseline, so both
                    // lines stay level even if their heights differ.
                    if (notification.isActionRequired()) {
                        Text(
                            "Action required",
                            style = MaterialTheme.typography.bodySmall,
                            color = accentColor,
                            modifier = Modifier.alignByBaseline()
                        )
                    }

                    // With the label present, the time gets the divider plus one more space in
                    // front of it, so the row reads "Action required", the dot, then the time.
                    // Without the label, the time shows alone and carries no divider.
                    Text(
                        if (notification.isActionRequired()) TEXT_DIVIDER + " " + timestamp.value else timestamp.value,
                        style = MaterialTheme.typography.bodySmall,
                        color = Color(0xFFAEB3B9),
                        modifier = Modifier.alignByBaseline()
                    )
                }

                DebSpacer()
            }
        }
    }
}

/**
 * The spaces on both sides are added to the row's 6 dp gap, which widens the gap between the label
 * and the time.
 */
private const val TEXT_DIVIDER = " ● "

/**
 * The route string has to equal the route this screen is registered under in the navigation graph,
 * or navigate will fail to find a destination.
 */
fun NavController.navigateToNotifications() {
    navigate("Notifications") {
        // launchSingleTop stops repeated calls from stacking a second copy of the screen when it
        // is already on top of the back stack.
        launchSingleTop = true
    }
}
