/*
 * Builds a Compose screen that asks the user to confirm or cancel a login request. It shows an
 * image, a title naming the account email, the request's country, IP and shortened user agent, and
 * two buttons. LoginRequest gets a Hilt view model, hands it the request fields, and passes that
 * same model to the title, details and confirm composables, which read email, country, ip and
 * userAgent back from it. Both buttons first cancel the system notification with id notifyId. The
 * confirm button then calls confirmRequest with the string notificationId, and each button finally
 * finishes the activity found by unwrapping the context.
 */
package com.valranix.debifi.android.ui.loginrequest

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.valranix.debifi.android.DebSpacer
import com.valranix.debifi.android.FullScreenLayoutWithPadding
import com.valranix.debifi.android.R

/**
 * Two separate ids arrive here: notifyId (Int) is the system notification to cancel, while
 * notificationId (String) is only forwarded to confirmRequest.
 */
@Composable
fun LoginRequest(
    notificationId: String,
    country: String,
    ip: String,
    userAgent: String,
    notifyId: Int,
) {
    // One model instance is shared by every child below, so they all read the same request data.
    val model = hiltViewModel<LoginRequestViewModel>()
    // Runs on each recomposition, before any child reads country, ip or userAgent from the model.
    model.setRequestData(country, ip, userAgent)
    // Read during composition because the click lambdas run later, outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    FullScreenLayoutWithPadding {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        )
        {
            // A null contentDescription leaves the image unlabelled for accessibility services.
            Image(
                painter = painterResource(id = R.drawable.key_enter_pin), contentDescription = null
            )
        }
        TypeTitletextStyleLeft(viewModel = model)
        DebSpacer()
        TypeIconListStyleLeft(viewModel = model)
        DebSpacer()
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start,
        ) {
            // The confirm and cancel buttons both get a lambda that cancels the same notifyId, so
            // the notification disappears whichever one is pressed.
            TypeDefaultStateDefault(
                onDismissNotification = {
                    dismissNotification(notifyId, context)
                },
                viewModel = model,
                notificationId = notificationId
            )
            TypeoutlinedStateDefault(onDismissNotification = {
                dismissNotification(notifyId, context)
            })
        }
    }
}

/**
 * Cancels the posted notification only for positive ids; for example, notifyId 0 or -1 does
 * nothing.
 */
private fun dismissNotification(notifyId: Int, context: Context) {
    if (notifyId > 0) {
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(notifyId)
    }
}

/**
 * The second line is one annotated string, so the fixed prompt and the email get different colours
 * but still wrap as a single centred paragraph.
 */
@Composable
fun TypeTitletextStyleLeft(viewModel: LoginRequestViewModel, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "Login request",
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFFffffff),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge
        )
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = buildAnnotatedString {
                withStyle(style = SpanStyle(color = Color(0xFFe0e1e4), fontSize = 16.sp)) {
                    append("Please confirm new login request to your Debifi account for ")
                }
                // The email is appended in the highlight colour straight after the prompt text,
                // with no separator beyond the prompt's trailing space.
                withStyle(style = SpanStyle(color = Color(0xFFccf8bb), fontSize = 16.sp)) {
                    append(
                        viewModel.email
                    )
                }
            },
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Puts a fixed 24dp icon column beside a details column that takes the remaining width, with a
 * 16dp gap between them.
 */
@Composable
fun TypeIconListStyleLeft(viewModel: LoginRequestViewModel, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier.requiredSize(24.dp), contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.login_request_check),
                    contentDescription = "Icons/mobile_friendly_24px",
                    tint = Color(0xFFccf8bb)
                )
            }

        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Request details",
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFFffffff),
                lineHeight = 1.5.em,
                style = TextStyle(
                    fontSize = 16.sp, fontWeight = FontWeight.Medium
                )
            )
            // Each row pairs a grey label with its value, and the rows are 6dp apart.
            Column(
                verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.Top),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start),
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = "Country",
                        color = Color(0xFFaeb3b9),
                        lineHeight = 1.5.em,
                        style = TextStyle(
                            fontSize = 16.sp
                        )
                    )
                    Text(
                        text = viewModel.country,
                        color = Color(0xFFe0e1e4),
                        lineHeight = 1.5.em,
                        style = TextStyle(
                            fontSize = 16.sp
                        )
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start),
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = "IP",
                        color = Color(0xFFaeb3b9),
                        lineHeight = 1.5.em,
                        style = TextStyle(
                            fontSize = 16.sp
                        )
                    )
                    Text(
                        text = viewModel.ip,
                        color = Color(0xFFe0e1e4),
                        lineHeight = 1.5.em,
                        style = TextStyle(
                            fontSize = 16.sp
                        )
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start),
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = "User-agent",
                        color = Color(0xFFaeb3b9),
                        lineHeight = 1.5.em,
                        style = TextStyle(
                            fontSize = 16.sp
                        )
                    )
                    // Always keeps at most the first 15 characters and always appends "...". For
                    // example, a 40-character agent shows its first 15 characters plus "...",
                    // while an 8-character one is shown whole but still gets "...".
                    Text(
                        text = viewModel.userAgent.take(15) + "...",
                        color = Color(0xFFe0e1e4),
                        lineHeight = 1.5.em,
                        style = TextStyle(
                            fontSize = 16.sp
                        )
                    )
                }
            }
        }
    }
}

/**
 * Walks down the ContextWrapper chain through baseContext until it finds an Activity. Activity is
 * checked first because an Activity is itself a ContextWrapper. It returns null when the chain
 * ends without an Activity.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Filled primary button that dismisses the notification, confirms the request and closes the
 * screen.
 */
@Composable
fun TypeDefaultStateDefault(
    viewModel: LoginRequestViewModel,
    notificationId: String,
    onDismissNotification: () -> Unit,
    modifier: Modifier = Modifier
) {
    // May be null. In that case a click still dismisses the notification and confirms the request,
    // but the screen stays open.
    val activity = LocalContext.current.findActivity()
    // clip comes before background, so the fill is drawn with the rounded 8dp corners.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .requiredHeight(48.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFccf8bb))
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clickable {
                // The order is: cancel the notification, call confirmRequest with the string id,
                // then finish the activity.
                onDismissNotification()
                viewModel.confirmRequest(notificationId)
                activity?.finish()
            },
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "Confirm and login",
            color = Color(0xFF000000),
            lineHeight = 1.5.em,
            style = TextStyle(
                fontSize = 16.sp, fontWeight = FontWeight.Medium
            )
        )
    }
}

/**
 * Outlined cancel button. It dismisses the notification and finishes the activity without calling
 * anything on the view model.
 */
@Composable
fun TypeoutlinedStateDefault(onDismissNotification: () -> Unit, modifier: Modifier = Modifier) {
    val activity = LocalContext.current.findActivity()
    // The border uses the same 8dp rounded shape as the clip, so the outline follows the rounded
    // corners.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .requiredHeight(48.dp)
            .clip(RoundedCornerShape(8.dp))
            .border(
                border = BorderStroke(1.dp, Color(0xFFff6961)), shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clickable {
                onDismissNotification()
                // If no Activity was found, only the notification is dismissed.
                activity?.finish()
            },
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "Cancel",
            color = Color(0xFFff6961),
            lineHeight = 1.5.em,
            style = TextStyle(
                fontSize = 16.sp, fontWeight = FontWeight.Medium
            )
        )
    }
}
