/*
 * Builds the settings screen in Jetpack Compose as a Scaffold with an optional debug top bar over
 * a scrollable column of rounded card sections. Which cards appear depends on the auth state
 * collected from the passed StateFlow. When linked, the column shows the email header, PIN and 2FA
 * rows, an optional identity row and a logout card; otherwise a single login card takes their
 * place. Logging out takes two steps: a row opens a confirm dialog whose destructive button calls
 * SettingsViewModel.logout, and SettingsScreen watches logoutInProgress go from true to false
 * before resetting navigation to the start route. Domain and base URL come from a separate
 * BaseUrlViewModel and feed the domain switch row and the two legal links.
 */
package com.valranix.debifi.android.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.valranix.debifi.android.feature.onboarding.data.AuthRepository
import com.valranix.debifi.android.feature.onboarding.ui.start.StartRoute
import com.valranix.debifi.android.model.DomainArg
import com.valranix.debifi.android.ui.common.BaseUrlViewModel
import com.valranix.debifi.android.ui.domain.SettingsDomainSelectedRoute
import com.valranix.debifi.android.ui.design.contractBackground
import com.valranix.debifi.android.ui.design.cryptoGreen
import com.valranix.debifi.android.ui.design.dialog.ConfirmBottomDialog
import com.valranix.debifi.android.ui.design.grey300
import com.valranix.debifi.android.ui.design.white
import com.valranix.debifi.android.utils.ui.Links
import kotlinx.coroutines.flow.StateFlow

/**
 * Entry composable for the screen. Both view models are obtained through Hilt from the current
 * ViewModelStoreOwner, and SettingsContent receives the SettingsViewModel rather than creating its
 * own. With debug left at its default of false, the Scaffold gets an empty top bar slot and only
 * the content column is drawn.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    navController: NavController,
    authStateFlow: StateFlow<AuthRepository.AuthState>,
    debug: Boolean = false,
    viewModel: SettingsViewModel = hiltViewModel()
) {
    // Collected with lifecycle awareness, so the value stops updating while the lifecycle is below
    // its active state. It is also the key that restarts the LaunchedEffect below.
    val logoutInProgress = viewModel.logoutInProgress.collectAsStateWithLifecycle()

    // Remembers the value the effect last saw and is seeded with the value at first composition,
    // so opening the screen never counts as a change. Trace for false, true, false: the first run
    // sees false after false and does nothing, the second stores true, and the third sees true
    // then false and navigates.
    val previousLogoutInProgress = remember { mutableStateOf(logoutInProgress.value) }

    // A second view model kept apart from SettingsViewModel. It supplies the base URL used for the
    // legal links and the current domain used by the domain switch row.
    val baseUrlViewModel: BaseUrlViewModel = hiltViewModel()
    val baseUrl = baseUrlViewModel.baseUrl.collectAsStateWithLifecycle()
    val domain = baseUrlViewModel.domain.collectAsStateWithLifecycle()

    // Once a running logout finishes, return to the start screen with a cleared back stack
    LaunchedEffect(logoutInProgress.value) {
        // Reads the collected State, which holds the same value as the effect key at launch, and
        // compares it with the remembered previous value.
        val currentLogoutInProgress = logoutInProgress.value

        // Only the true to false edge navigates. A logout that starts, or a screen opened while a
        // value of true is already stored, only updates the record.
        if (previousLogoutInProgress.value && !currentLogoutInProgress) {
            navController.navigate(StartRoute) {
                // Popping up to id 0 inclusively removes every entry on the back stack, so
                // pressing back from the start screen cannot return to settings.
                popUpTo(0) { inclusive = true }
                // Keeps a second StartRoute entry from being pushed if one is already on top.
                launchSingleTop = true
            }
        }

        // Stored after the check so the next key change is compared against this run's value and
        // not an older one.
        previousLogoutInProgress.value = currentLogoutInProgress
    }

    // Zero content insets mean innerPaddings only covers the top bar when debug shows it. The
    // domain falls back to DomainArg.GLOBAL when the flow holds null, and the base URL falls back
    // to an empty string. The logout callback is a reference to viewModel::logout.
    Scaffold(
        topBar = {
            if (debug) {
                // Debug-only bar. It shows a navigation icon and a text action that opens the
                // "ChangeServerUrl" route through the private helper at the end of the file.
                TopAppBar(
                    title = { Text(stringResource(com.valranix.debifi.android.R.string.settings_title)) },
                    navigationIcon = {
                        SettingsNavigationIcon(navController)
                    },
                    actions = {
                        TextButton(onClick = { navController.navigateToChangeServerUrl() }) {
                            Text(stringResource(com.valranix.debifi.android.R.string.settings_change_server_url_debug))
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors()
                )
            }
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) {innerPaddings ->
        SettingsContent(
            modifier = Modifier
                .padding(innerPaddings)
                .padding(horizontal = 16.dp),
            navController = navController,
            viewModel = viewModel,
            authStateFlow = authStateFlow,
            onLogoutClick = viewModel::logout,
            domain = domain.value ?: DomainArg.GLOBAL,
            baseUrl = baseUrl.value.orEmpty()
        )
    }
}

/**
 * Draws the cards in a fixed order: the header (email or login), security, identity, general,
 * support and logout. The only state it owns is whether the logout dialog is shown; everything
 * else is read from the passed flows and the view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsContent(
    navController: NavController,
    viewModel: SettingsViewModel,
    authStateFlow: StateFlow<AuthRepository.AuthState>,
    onLogoutClick: () -> Unit,
    domain: DomainArg,
    modifier: Modifier = Modifier,
    baseUrl: String,
) {
    // The delegated read recomposes the whole column when the auth state changes, which swaps the
    // linked and signed-out layouts.
    val authState by authStateFlow.collectAsStateWithLifecycle()

    val context = LocalContext.current

    // Only gates the identity card. It has no effect when the user is not linked.
    val showIdentityButton by viewModel.showIdentityButton.collectAsStateWithLifecycle()
    // Read as a plain property on each composition, not collected from a flow.
    val emailText = viewModel.email

    // Plain remember, so the dialog flag is not kept across a configuration change.
    var showLogoutDialog by remember { mutableStateOf(false) }

    // Only AuthState.Linked counts as signed in. Every other auth state gets the signed-out
    // layout.
    val isLinked = authState == AuthRepository.AuthState.Linked

    // Cards are spaced 16dp apart. The vertical scroll lets the column run past the screen height
    // when every linked card is present.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp, alignment = Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        // The header is just the email in grey when linked, with no card background or click
        // action.
        if (isLinked) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp, alignment = Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = emailText,
                    color = grey300,
                    lineHeight = 1.4.em,
                    style = TextStyle(
                        fontSize = 20.sp
                    )
                )
            }
        } else {
            // The modifier order matters. The clip comes before the background so the fill is
            // rounded, and the padding comes after it so the 16dp inset sits inside the coloured
            // area. Every card below repeats this chain.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(contractBackground)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, alignment = Alignment.Top),
                horizontalAlignment = Alignment.Start
            ) {
                val loginText = stringResource(com.valranix.debifi.android.R.string.settings_login_or_create_account)

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 6.dp)
                        .clickable {
                            // Pushes the start route on top of settings without popping anything,
                            // so back returns here. This is unlike the post-logout navigation,
                            // which clears the stack.
                            navController.navigate(StartRoute) {
                                launchSingleTop = true
                            }
                        },
                    horizontalArrangement = Arrangement.spacedBy(12.dp, alignment = Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = com.valranix.debifi.android.R.drawable.account),
                        contentDescription = loginText,
                        modifier = Modifier.size(24.dp),
                        tint = cryptoGreen
                    )
                    Text(
                        modifier = Modifier.wrapContentHeight(Alignment.CenterVertically),
                        text = loginText,
                        color = white,
                        lineHeight = 1.5.em,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
            }
        }

        if (isLinked) {
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(contractBackground)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, alignment = Alignment.Top),
                horizontalAlignment = Alignment.Start,
            ) {
                val changePinText = stringResource(com.valranix.debifi.android.R.string.settings_change_pin)

                // Uses the string route "PinCodeUpdate", which has to match a route registered in
                // the navigation graph, or navigate throws IllegalArgumentException.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 6.dp)
                        .clickable { navController.navigate("PinCodeUpdate") },
                    horizontalArrangement = Arrangement.spacedBy(12.dp, alignment = Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(id = com.valranix.debifi.android.R.drawable.lock_settings),
                        contentDescription = stringResource(com.valranix.debifi.android.R.string.settings_lock),
                        tint = cryptoGreen
                    )
                    Text(
                        modifier = Modifier
                            .wrapContentHeight(Alignment.CenterVertically),
                        text = changePinText,
                        color = white,
                        lineHeight = 1.5.em,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }

                val change2faText = stringResource(com.valranix.debifi.android.R.string.settings_change_2fa)

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 6.dp)
                        .clickable {
                            // The 2FA row opens "PinCodeCheck" and first pops everything above the
                            // "Settings" entry while keeping that entry, so the check screen sits
                            // directly on top of settings.
                            navController.navigate("PinCodeCheck") {
                                popUpTo("Settings") {
                                    inclusive = false
                                }
                                launchSingleTop = true
                            }
                        },
                    horizontalArrangement = Arrangement.spacedBy(12.dp, alignment = Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(id = com.valranix.debifi.android.R.drawable.shield_fa),
                        contentDescription = change2faText,
                        tint = cryptoGreen
                    )
                    Text(
                        modifier = Modifier.wrapContentHeight(Alignment.CenterVertically),
                        text = change2faText,
                        color = white,
                        lineHeight = 1.5.em,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
            }

            // The identity card only appears when the view model's showIdentityButton is true. It
            // is nested inside the linked block.
            if (isLinked && showIdentityButton) {
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(contractBackground)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp, alignment = Alignment.Top),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Collected inside the conditional card, so these flows are only observed
                    // while the identity card is part of the composition.
                    val hasAccount by viewModel.hasAccount.collectAsStateWithLifecycle()
                    val account by viewModel.account.collectAsStateWithLifecycle()

                    // Picks a pair of resource ids and destructures it. The KYC label and icon are
                    // used only when account is null and hasAccount is false. For example, account
                    // null with hasAccount true, or any non-null account, falls to the KYB pair.
                    val (identityText, icon) = when {
                        account == null && !hasAccount -> com.valranix.debifi.android.R.string.settings_kyc_application to com.valranix.debifi.android.R.drawable.kyc_icon
                        else -> com.valranix.debifi.android.R.string.settings_kyb_application to com.valranix.debifi.android.R.drawable.kyb_icon
                    }
                    val text = stringResource(id = identityText)

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 6.dp)
                            .clickable { navController.navigate("IdentityVerification") },
                        horizontalArrangement = Arrangement.spacedBy(12.dp, alignment = Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(id = icon),
                            contentDescription = text,
                            tint = cryptoGreen
                        )
                        Text(
                            modifier = Modifier.wrapContentHeight(Alignment.CenterVertically),
                            text = text,
                            color = white,
                            lineHeight = 1.5.em,
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }
                }
            }
        }

        // General card, shown in both auth states. It holds the domain switch, the privacy and
        // terms links, and the app version row.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(contractBackground)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, alignment = Alignment.Top),
            horizontalAlignment = Alignment.Start,
        ) {
            // The label names the domain the user would switch to. GLOBAL gets the Swiss text, and
            // any other DomainArg value gets the global text.
            val changeDomainText = stringResource(
                if (domain == DomainArg.GLOBAL) com.valranix.debifi.android.R.string.settings_change_domain_to_swiss
                else com.valranix.debifi.android.R.string.settings_change_domain_to_global
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp)
                    .clickable { navController.navigate(SettingsDomainSelectedRoute(domain)) },
                horizontalArrangement = Arrangement.spacedBy(12.dp, alignment = Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = com.valranix.debifi.android.R.drawable.ic_globe),
                    contentDescription = changeDomainText,
                    tint = cryptoGreen
                )
                Text(
                    modifier = Modifier.wrapContentHeight(Alignment.CenterVertically),
                    text = changeDomainText,
                    color = white,
                    lineHeight = 1.5.em,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
            }

            val privacyPolicyText =
                stringResource(com.valranix.debifi.android.R.string.settings_privacy_policy)

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp)
                    .clickable {
                        // The link is built from the base URL collected in SettingsScreen. That
                        // URL is an empty string when the base URL flow holds null.
                        Links.open(
                            Links.privacy(baseUrl),
                            context
                        )
                    },
                horizontalArrangement = Arrangement.spacedBy(12.dp, alignment = Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = com.valranix.debifi.android.R.drawable.document_bullet_list),
                    contentDescription = stringResource(com.valranix.debifi.android.R.string.settings_document_bullet_list),
                    tint = cryptoGreen
                )
                Text(
                    modifier = Modifier.wrapContentHeight(Alignment.CenterVertically),
                    text = privacyPolicyText,
                    color = white,
                    lineHeight = 1.5.em,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
            }

            val termsConditionsText =
                stringResource(com.valranix.debifi.android.R.string.settings_terms_conditions)

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp)
                    .clickable { Links.open(Links.terms(baseUrl), context) },
                horizontalArrangement = Arrangement.spacedBy(12.dp, alignment = Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = com.valranix.debifi.android.R.drawable.document_bullet_list),
                    contentDescription = stringResource(com.valranix.debifi.android.R.string.settings_document_bullet_list),
                    tint = cryptoGreen
                )
                Text(
                    modifier = Modifier.wrapContentHeight(Alignment.CenterVertically),
                    text = termsConditionsText,
                    color = white,
                    lineHeight = 1.5.em,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
            }

            // SpaceBetween puts the icon and label group at the start and the version value at the
            // far end. This row has no click action.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp, alignment = Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(id = com.valranix.debifi.android.R.drawable.info_settings),
                        contentDescription = stringResource(com.valranix.debifi.android.R.string.settings_info),
                        tint = cryptoGreen
                    )
                    Text(
                        modifier = Modifier
                            .wrapContentHeight(Alignment.CenterVertically),
                        text = stringResource(com.valranix.debifi.android.R.string.settings_app_version),
                        color = white,
                        lineHeight = 1.5.em,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
                // The version text is a fixed literal here, not looked up from a resource or at
                // run time.
                Text(
                    modifier = Modifier
                        .wrapContentHeight(Alignment.CenterVertically),
                    text = "0.8.1-prod-mainnet",
                    color = white,
                    lineHeight = 1.5.em,
                    style = TextStyle(
                        fontSize = 16.sp
                    )
                )
            }
        }

        // Support card, shown in both auth states.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(contractBackground)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, alignment = Alignment.Top),
            horizontalAlignment = Alignment.Start,
        ) {
            // The address comes from a string resource and is inserted after the mailto: scheme
            // without further encoding before Uri.parse.
            val mailSupport = stringResource(com.valranix.debifi.android.R.string.settings_mail_support)
            val contactUsText =
                stringResource(com.valranix.debifi.android.R.string.settings_contact_us)

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp)
                    .clickable {
                        try {
                            // Starts an ACTION_VIEW intent with null options, so the system picks
                            // an app that handles mailto URIs. If none exists, the
                            // ActivityNotFoundException is caught below.
                            ContextCompat.startActivity(
                                context,
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("mailto:$mailSupport")
                                ), null
                            )
                        } catch (e: ActivityNotFoundException) {
                            // No installed app handles mailto links, so the tap does nothing.
                        }
                    },
                horizontalArrangement = Arrangement.spacedBy(12.dp, alignment = Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = com.valranix.debifi.android.R.drawable.mail_24px),
                    contentDescription = contactUsText,
                    tint = cryptoGreen
                )
                Text(
                    modifier = Modifier.wrapContentHeight(Alignment.CenterVertically),
                    text = contactUsText,
                    color = white,
                    lineHeight = 1.5.em,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }

        // The logout card is shown only when linked, matching the check at the top of the column.
        if (isLinked) {
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(contractBackground)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, alignment = Alignment.Top),
                horizontalAlignment = Alignment.Start,
            ) {
                val logoutText = stringResource(com.valranix.debifi.android.R.string.settings_log_out)

                // A tap only raises the dialog flag. The logout itself waits for the destructive
                // button in the dialog.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 6.dp)
                        .clickable { showLogoutDialog = true },
                    horizontalArrangement = Arrangement.spacedBy(12.dp, alignment = Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(id = com.valranix.debifi.android.R.drawable.logout),
                        contentDescription = logoutText,
                        tint = cryptoGreen
                    )
                    Text(
                        modifier = Modifier.wrapContentHeight(Alignment.CenterVertically),
                        text = logoutText,
                        color = white,
                        lineHeight = 1.5.em,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
            }
        }
    }

    // Placed after the Column rather than inside it, so the dialog is not part of the scrolling
    // content. Dismissing the dialog or tapping the keep-signed-in button only clears the flag.
    // The log-out button calls onLogoutClick before clearing it, and the navigation that follows
    // is driven by the logoutInProgress effect in SettingsScreen, not by this callback.
    if (showLogoutDialog) {
        ConfirmBottomDialog(
            title = stringResource(com.valranix.debifi.android.R.string.settings_logout_dialog_title),
            text = stringResource(com.valranix.debifi.android.R.string.settings_logout_dialog_text),
            positiveText = stringResource(com.valranix.debifi.android.R.string.settings_logout_dialog_keep_signed_in),
            destructiveText = stringResource(com.valranix.debifi.android.R.string.settings_logout_dialog_log_out),
            modifier = Modifier.padding(horizontal = 16.dp),
            onDismissRequest = { showLogoutDialog = false },
            onDestructiveClick = {
                onLogoutClick()
                showLogoutDialog = false
            },
            onPositiveClick = { showLogoutDialog = false }
        )
    }
}

/**
 * Navigates by the string route "ChangeServerUrl". It is only reachable from the debug top bar
 * action.
 */
private fun NavController.navigateToChangeServerUrl() {
    navigate("ChangeServerUrl")
}
