/*
 * Builds short Compose messages that name an email address and passes each to TextBody for
 * display. Each message is an annotated string in which only the email is bold and in the theme's
 * primary color. The first three use fixed English text; the last takes its text from a caller
 * template.
 */
package com.valranix.debifi.android.utils.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

import com.valranix.debifi.android.ui.design.TextBody

@Composable
fun FollowLink(
    email: String,
) {
    val text = buildAnnotatedString {
        append("Please enter verification code we sent to ")
        // withStyle styles only the text appended inside its block, so the sentence around the
        // email keeps TextBody's default style.
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold
            )
        ) {
            append(email)
        }
    }

    TextBody(text)
}


@Composable
fun EnterVerificationCode(
    email: String,
) {
    val text = buildAnnotatedString {
        append("Please enter the code we sent to ")
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold
            )
        ) {
            append(email)
        }

    }

    TextBody(text)
}


@Composable
fun EnterVerificationCodeAnd2FA(
    email: String,
) {
    val text = buildAnnotatedString {
        append("Please enter verification code we sent to ")
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold
            )
        ) {
            append(email)
        }
        append(" and 2FA code to verify account")
    }

    TextBody(text)
}


@Composable
fun EnterVerificationCodeAnd2FACustom(
    email: String,
    fullTextTemplate: String,
) {
    // The template is split on each "%s", so "Code sent to %s today" gives "Code sent to " and "
    // today", which display as "Code sent to <email> today". With no "%s" the only part is the
    // whole template and the email goes at its end. With two or more, only the first two parts are
    // shown.
    val splitted = fullTextTemplate.split("%s")
    val text = buildAnnotatedString {
        append(splitted[0])
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold
            )
        ) {
            append(email)
        }
        if (splitted.size > 1) {
            append(splitted[1])
        }
    }
    TextBody(text)
}
