/*
 * Shows a bottom action bar that slides in and out while multi-select mode is active, with one
 * icon-and-label entry for each supplied model. The caller learns when the bar enters or leaves
 * composition through disposableAction. All labels share a single font-size cap. That cap is
 * derived from one title and can be widened when the activity is not in multi-window mode. Each
 * entry's enabled flag drives its selected state, its colour and its label opacity.
 */
package com.minonia.android.compose.feature.privatefolder.multiselect

import androidx.annotation.ColorRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.BottomAppBar
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import com.minonia.android.compose.feature.privatefolder.multiselect.data.MultiSelectModeAppBarModel
import com.minonia.android.compose.feature.theme.VzwFontsTx
import com.minonia.android.composables.vz.R
import com.minonia.mobilecomponents.android.common.ux.detailview.compose.findActivity
import com.minonia.mobilecomponents.android.common.ux.style.BottombarTextScaleMax
import com.minonia.mobilecomponents.android.common.ux.view.AutoResizeText
import com.minonia.mobilecomponents.android.common.ux.view.findMaxFontSize

@Composable
fun MultiSelectModeBottomAppBar(
    isVisible: Boolean,
    items: List<MultiSelectModeAppBarModel>,
    @ColorRes backgroundColor: Int = R.color.black,
    disposableAction: (Boolean) -> Unit,
    fontFamily: FontFamily? = VzwFontsTx,
) {
    // The slide offset is the full content height, so the bar enters and exits from below its own
    // bottom edge.
    AnimatedVisibility(
        visible = isVisible,
        enter = slideInVertically { it },
        exit = slideOutVertically { it }
    ) {
        // The Unit key makes this effect run only once for each time the bar enters composition.
        // Because AnimatedVisibility keeps its content composed while the exit animation plays,
        // the true callback fires only after the bar has fully slid out.
        DisposableEffect(Unit) {
            disposableAction(false)
            onDispose {
                disposableAction(true)
            }
        }
        val bottomAppBarElevation = dimensionResource(id = R.dimen.multi_select_mode_app_bar_elevation)
        BottomAppBar(
            backgroundColor = colorResource(backgroundColor),
            elevation = bottomAppBarElevation
        ) {
            // This picks the title that comes last in string order, not the one with the most
            // characters. Items must be non-empty, because maxBy throws on an empty list.
            val longestTitleItem = items.maxBy { it.title }
            var newFontSize = findMaxFontSize(
                longestTitleItem.title,
                longestTitleItem.titleTextStyle.fontSize,
                longestTitleItem.titleTextStyle,
                maxLines = integerResource(R.integer.commonux_max_lines_one),
                modifier = Modifier.wrapContentHeight(Alignment.CenterVertically),
            )
            // A val with deferred assignment, so every branch below must set it exactly once.
            val unboundedSize: Boolean
            // Outside multi-window mode the labels may grow beyond the computed size
            (LocalContext.current.findActivity()).let {
                // When no activity can be found, the bar is treated like multi-window mode: the
                // cap stays unscaled and label width stays bounded.
                if(it == null || it.isInMultiWindowMode) {
                    unboundedSize = false
                } else {
                    // The scaled cap only works together with unbounded width; otherwise a bounded
                    // label would keep shrinking or ellipsizing the larger text.
                    newFontSize = newFontSize * BottombarTextScaleMax
                    unboundedSize = true
                }
            }
            items.forEach { item ->
                val selectedColor: Color = colorResource(id = item.selectionColor)
                // Same colour resource as the selected colour, but its alpha is replaced by the
                // item's unSelectedColorAlpha.
                val unSelectedColor: Color = colorResource(id = item.selectionColor).copy(alpha = item.unSelectedColorAlpha)
                // Selection mirrors enabled, so enabled entries use selectedColor and disabled
                // ones fall back to the translucent unselected colour. The label's alpha modifier
                // dims disabled entries a second time.
                BottomNavigationItem(
                    selected = item.enabled,
                    onClick = { item.onItemClick() },
                    icon = {
                        Icon(
                            painter = painterResource(id = item.icon),
                            contentDescription = item.title,
                        )
                    },
                    enabled = item.enabled,
                    label = {
                        AutoResizeText(
                            text = item.title,
                            modifier = Modifier
                                .wrapContentWidth(unbounded = unboundedSize)
                                .alpha(if (item.enabled) 1.0f else item.unSelectedColorAlpha),
                            fontFamily = fontFamily,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = integerResource(R.integer.commonux_max_lines_one),
                            style = item.titleTextStyle,
                            maxFontSize = newFontSize
                        )
                    },
                    selectedContentColor = selectedColor,
                    unselectedContentColor = unSelectedColor
                )
            }
        }
    }
}
