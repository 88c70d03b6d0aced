/*
 * Draws a bottom tab bar with Jetpack Compose and moves navigation between tab routes.
 * BottomNavigationBar shows a divider and a BottomNavigation row only while the visibility state
 * is true, with one item per capability. A tab counts as selected when any destination in the
 * current destination's hierarchy has the tab's route. Tapping an enabled tab first reports it
 * through the callback, then calls navigateToTab unless getCurrentRouteWithoutStart already equals
 * the tab route. All labels share one remembered text style that can only shrink, so every tab
 * ends up with the same font size.
 */
package com.minonia.composables.bottombar

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

import com.minonia.composables.LocalNavController
import com.minonia.composables.api.R
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationModel
import com.minonia.mobilecomponents.android.common.ux.util.fontDimensionResource
import com.minonia.mobilecomponents.android.common.ux.util.setTestId
import com.minonia.mobilecomponents.android.common.ux.view.LinkedAutoResizeText
import com.minonia.themes.BottomNavigationBarStyle

@JvmOverloads
fun NavHostController.navigateToTab(tabRoute: String, isRestoreState: Boolean = false) {
    navigate(tabRoute) {
        this@navigateToTab.graph.startDestinationRoute?.let { route ->
            popUpTo(route) {
                // Saving the popped entries' state is what lets a later navigation with
                // restoreState = true bring a tab's stack back.
                saveState = true
            }
        }

        // launchSingleTop stops a second copy of the tab destination from stacking on top when it
        // is already at the top.
        launchSingleTop = true
        restoreState = isRestoreState
    }
}

/**
 * bottomBarVisibility is read during composition, so changing its value recomposes the bar and
 * shows or hides it.
 */
@Composable fun BottomNavigationBar(
    bottomBarVisibility: MutableState<Boolean>,
    bottomNavigationBarCapabilities: List<BottomNavigationBarCapability>,
    bottomNavigationBarStyle: BottomNavigationBarStyle,
    onTagClickEvent: (BottomNavigationBarCapability) -> Unit
) {

    val fontScale = LocalDensity.current.fontScale
    val orientation = LocalConfiguration.current.orientation
    val locale = androidx.compose.ui.text.intl.Locale.current

    // Label style shared by all tabs; reset whenever font scale, orientation or locale change.
    val textStyle = remember(fontScale, orientation, locale) {
        // Holding the style in a MutableState means a write from any label's onTextResized
        // recomposes every label with the new size.
        mutableStateOf(
            bottomNavigationBarStyle.itemLabelStyle.merge(
                androidx.compose.ui.text.TextStyle(
                    fontSize = TextUnit.Unspecified,
                    lineHeight = TextUnit.Unspecified
                )
            )
        )
    }

    // When false, nothing is emitted, not even the divider.
    if (bottomBarVisibility.value) {
        Divider(
            color = colorResource(R.color.commonux_bottom_bar_divider_color),
            thickness = dimensionResource(R.dimen.commonux_divider_thickness)
        )
        BottomNavigation(
            modifier = Modifier.height(bottomNavigationBarStyle.height),
            backgroundColor = colorResource(R.color.composable_bottom_menu_background)
        ) {

            // currentBackStackEntryAsState recomposes this content after each navigation, so the
            // selection highlight follows the back stack.
            val navController = LocalNavController.current
            val navBackStackEntry by navController.currentBackStackEntryAsState()
            val currentDestination: NavDestination? = navBackStackEntry?.destination

            // Matching is done over the hierarchy, so a destination inside a nested graph whose
            // route equals a tab route still selects that tab.
            bottomNavigationBarCapabilities.forEach { bottomNavCapability: BottomNavigationBarCapability ->

                val isTabSelected: Boolean =
                    currentDestination?.hierarchy?.any { it.route == bottomNavCapability.route } == true
                val isTabEnabled = bottomNavCapability.isEnabled
                val isRestoreState = bottomNavCapability.isRestoreState
                val navigationModel: NavigationModel = bottomNavCapability.navigationModel

                val itemLabelColor: Color
                val itemIconTint: Color
                // Disabled tabs use the disabled colour for both label and icon. Enabled tabs use
                // the off-state colour as the unselected tint, while the selected tint comes from
                // navigationModel.selectionColor.
                if (isTabEnabled) {
                    itemLabelColor = getLabelColor(isTabSelected)
                    itemIconTint = colorResource(R.color.composable_bottom_menu_off_state)
                } else {
                    itemLabelColor = colorResource(R.color.composable_bottom_menu_disabled_state)
                    itemIconTint = itemLabelColor
                }
                val itemPadding = bottomNavigationBarStyle.itemPadding

                // align is available here because the BottomNavigation content lambda runs in a
                // RowScope.
                val bottomNavigationItemModifier = Modifier
                    .padding(top = itemPadding, bottom = itemPadding)
                    .setTestId(navigationModel.testTag)
                    .align(Alignment.CenterVertically)

                BottomNavigationItem(
                    selected = isTabSelected,
                    onClick = {
                        if (isTabEnabled) {
                            // The callback runs before the route check, so it also fires when the
                            // current tab is tapped again.
                            onTagClickEvent(bottomNavCapability)
                            val navigateTabRoute = bottomNavCapability.route
                            // Removing the suffix means that on "home_start", tapping the "home"
                            // tab does not navigate: "home_start" loses its last 6 characters and
                            // becomes "home", which matches.
                            val currentRoute = navController.getCurrentRouteWithoutStart()
                            if (currentRoute != navigateTabRoute) {
                                navController.navigateToTab(
                                    navigateTabRoute, isRestoreState
                                )
                            }
                        }
                    },
                    icon = {
                        Icon(
                            painter = painterResource(id = navigationModel.icon),
                            contentDescription = null,
                            modifier = Modifier.padding(bottom = bottomNavigationBarStyle.iconPaddingBottom)
                        )
                    },
                    modifier = bottomNavigationItemModifier,
                    label = {

                        LinkedAutoResizeText(
                            text = stringResource(id = navigationModel.title),
                            color = itemLabelColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = textStyle.value,
                            maxFontSize = fontDimensionResource(id = R.dimen.bottombar_text_max_font_size),
                            // Keep the smallest resized style so every tab label uses the same size.
                            onTextResized = remember(textStyle) {
                                { updatedTextStyle ->
                                    if (updatedTextStyle.fontSize < textStyle.value.fontSize) {
                                        // The style only ever shrinks. If one label resizes to
                                        // 12sp and another to 14sp, the shared style stays at
                                        // 12sp. It only returns to the original size when font
                                        // scale, orientation or locale change and the outer
                                        // remember builds a new state.
                                        textStyle.value = updatedTextStyle
                                    }
                                }
                            }
                        )

                    },

                    alwaysShowLabel = true,
                    selectedContentColor = colorResource(navigationModel.selectionColor),
                    unselectedContentColor = itemIconTint
                )
            }
        }
    }
}

// Current route with a trailing "_start" suffix removed.
fun NavHostController.getCurrentRouteWithoutStart(): String? {
    // Returns null when there is no current destination or it has no route. The 6 dropped
    // characters are exactly the length of "_start".
    return currentDestination?.route?.let { route ->
        if (route.endsWith("_start")) route.dropLast(6) else route
    }
}

/**
 * Only called for enabled tabs; a selected tab's label gets the selected colour, and any other
 * tab's label gets the same off-state colour used for the icon tint.
 */
@Composable fun getLabelColor(isTabSelected: Boolean) =
    if (isTabSelected) colorResource(R.color.composable_bottom_menu_item_label_selected)
    else colorResource(R.color.composable_bottom_menu_off_state)
