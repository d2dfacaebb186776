/*
 * Defines a closed set of navigation tabs as singleton objects, each holding a route string, an
 * icon, an icon label and a top bar title.
 */
package com.valranix.debifi.android.ui.main

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.vector.ImageVector
import com.valranix.debifi.android.R

sealed class NavTab(
    val route: String,
    val icon: NavTabIcon,
    val iconLabel: String,
    val topBarTitle: String
) {
    data object Explore : NavTab(
        route = "Explore",
        icon = NavTabIcon.Drawable(R.drawable.home),
        iconLabel = "Explore",
        topBarTitle = "Explore"
    )

    /**
     * The route is "Contracts", not "Home", so any code that matches tabs by route must use that
     * string.
     */
    data object Home : NavTab(
        route = "Contracts",
        icon = NavTabIcon.Drawable(R.drawable.contracts),
        iconLabel = "Contracts",
        topBarTitle = "My contracts"
    )

    data object Offers : NavTab(
        route = "Offers",
        icon = NavTabIcon.Drawable(R.drawable.coin),
        iconLabel = "Offers",
        topBarTitle = "Loan offers"
    )

    data object Settings : NavTab(
        route = "Settings",
        icon = NavTabIcon.Drawable(R.drawable.settings_custom),
        iconLabel = "Settings",
        topBarTitle = "Settings"
    )

    /**
     * An icon can be either an ImageVector or a drawable resource id; every tab above uses the
     * Drawable form.
     */
    sealed interface NavTabIcon {
        data class Vector(val vector: ImageVector) : NavTabIcon
        data class Drawable(@param:DrawableRes val id: Int) : NavTabIcon
    }
}
