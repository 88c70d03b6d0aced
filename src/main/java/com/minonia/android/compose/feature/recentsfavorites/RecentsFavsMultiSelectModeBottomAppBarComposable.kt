/*
 * Shows a bottom bar for multi-select mode that slides up from below when isVisible turns true and
 * slides back down when it turns false, with one navigation item per model and a divider that
 * animates with it. disposableAction is called with false when the bar's content enters
 * composition and with true when it leaves. All item labels share one font-size cap, measured from
 * a single title and enlarged when the activity is not in multi-window mode.
 */
package com.minonia.android.compose.feature.recentsfavorites

import androidx.annotation.ColorRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.BottomAppBar
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.minonia.android.compose.feature.privatefolder.multiselect.data.MultiSelectModeAppBarModel
import com.minonia.android.compose.feature.theme.VZRecentsFavsMultiSelectBottomBarTextStyle
import com.minonia.android.compose.feature.theme.VzwFontsBrand
import com.minonia.android.composables.vz.R
import com.minonia.mobilecomponents.android.common.ux.detailview.compose.findActivity
import com.minonia.mobilecomponents.android.common.ux.style.ItemEnabledSelectedColorAlpha
import com.minonia.mobilecomponents.android.common.ux.style.RecentsFavoritesBottombarTextScaleMax
import com.minonia.mobilecomponents.android.common.ux.view.AutoResizeText
import com.minonia.mobilecomponents.android.common.ux.view.findMaxFontSize

@Composable
@Suppress("LongMethod")
fun RecentsFavsMultiSelectModeBottomAppBarComposable(
    isVisible: Boolean,
    items: List<MultiSelectModeAppBarModel>,
    @ColorRes backgroundColor: Int = R.color.white,
    disposableAction: (Boolean) -> Unit,
    fontFamily: FontFamily? = VzwFontsBrand,
) {
    // The lambdas return the full height, so the bar starts and ends exactly one bar height below
    // its resting place.
    AnimatedVisibility(
        visible = isVisible,
        enter = slideInVertically { it },
        exit = slideOutVertically { it },
    ) {
        // Keyed on Unit, so the effect runs once each time the animated content enters
        // composition, not on each recomposition; the dispose call only comes after the exit
        // animation finishes and the content is removed.
        DisposableEffect(Unit) {
            disposableAction(false)
            onDispose { disposableAction(true) }
        }

        val elevation =
            dimensionResource(R.dimen.multi_select_mode_app_bar_elevation)

        BottomAppBar(
            backgroundColor = colorResource(id = backgroundColor),
            elevation = elevation,
        ) {
            // maxBy compares titles as strings, so this picks the title that sorts last
            // alphabetically, not the longest one, and an empty items list throws
            // NoSuchElementException here.
            val text = items.maxBy {
                it.title
            }.title
            // A var, because the cap may be scaled below before any label reads it.
            var maxFontSizeForTitle = findMaxFontSize(
                text = text,
                fontSize = VZRecentsFavsMultiSelectBottomBarTextStyle.fontSize,
                textStyle = VZRecentsFavsMultiSelectBottomBarTextStyle,
                maxLines = integerResource(R.integer.commonux_max_lines_one),
                modifier = Modifier,
            )
            var unbounded = false
            val context = LocalContext.current
            // If no activity is found, unbounded stays false and the measured cap is used
            // unchanged.
            context.findActivity()?.apply {
                // Outside multi-window mode, labels may measure wider than their item slot, and
                // the cap is multiplied by RecentsFavoritesBottombarTextScaleMax.
                if (!isInMultiWindowMode) {
                    unbounded = true
                    maxFontSizeForTitle =
                        maxFontSizeForTitle * RecentsFavoritesBottombarTextScaleMax
                }
            }

            items.forEach { item ->
                val selectedContentColor = colorResource(id = item.selectionColor)
                // Copies the selected color with its alpha replaced by unSelectedColorAlpha; the
                // red, green and blue channels stay the same.
                val unselectedContentColor =
                    colorResource(id = item.selectionColor)
                        .copy(item.unSelectedColorAlpha)
                // selected mirrors enabled, so an enabled item always draws in the selected color
                // and a disabled one in the unselected color.
                BottomNavigationItem(
                    selected = item.enabled,
                    onClick = { item.onItemClick() },
                    icon = {
                        Icon(
                            painter = painterResource(id = item.icon),
                            contentDescription = item.iconAccessibilityId,
                            modifier = Modifier
                                .size(dimensionResource(id = R.dimen.standard_24dp)),
                        )
                    },
                    enabled = item.enabled,
                    label = {
                        AutoResizeText(
                            text = item.title,
                            style = VZRecentsFavsMultiSelectBottomBarTextStyle,
                            fontFamily = fontFamily,
                            maxLines = integerResource(R.integer.commonux_max_lines_one),
                            maxFontSize = maxFontSizeForTitle,
                            modifier = Modifier.wrapContentWidth(unbounded = unbounded)
                                .alpha(
                                    if (item.enabled) {
                                        // This label alpha applies on top of the content color's
                                        // own alpha.
                                        ItemEnabledSelectedColorAlpha
                                    } else {
                                        // For a disabled item, unSelectedColorAlpha is applied
                                        // here and again through unselectedContentColor.
                                        item.unSelectedColorAlpha
                                    },
                                )
                                .semantics(
                                    mergeDescendants = false,
                                ) {
                                    // With mergeDescendants false, the label's accessibilityId
                                    // remains a separate description from the icon's
                                    // iconAccessibilityId.
                                    contentDescription = item.accessibilityId
                                },
                        )
                    },
                    selectedContentColor = selectedContentColor,
                    unselectedContentColor = unselectedContentColor,
                )
            }
        }

        // Declared inside the animated content, so it slides in and out together with the bar; a
        // zero startIndent lets it start at the left edge.
        Divider(
            color = colorResource(id = R.color.commonux_divider_lightgrey),
            thickness = dimensionResource(R.dimen.commonux_divider_thickness),
            startIndent = 0.dp,
        )
    }
}
