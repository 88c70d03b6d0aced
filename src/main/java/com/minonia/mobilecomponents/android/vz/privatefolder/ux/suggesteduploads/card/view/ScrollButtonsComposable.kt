package com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.view

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R

/**
 * Helper composable to customize scroll arrow buttons. It sets position by API and sets drawable
 *  button image.
 */
@Composable
fun BoxScope.AnimatedScrollGuideButton(
    isVisible: Boolean,
    alignment: Alignment,
    @DrawableRes imageRes: Int,
    @StringRes imageDescriptionRes: Int,
    @DimenRes buttonSizeRes: Int,
    @DimenRes buttonRoundCornerSizeRes: Int,
    onClick: () -> Unit,
) {
    AnimatedVisibility(
        visible = isVisible,
        modifier = Modifier.align(alignment),
    ) {
        // Clip comes before background so the white fill takes the rounded shape. The border
        // reuses the same corner radius so its outline matches.
        val modifier = Modifier
            .size(dimensionResource(id = buttonSizeRes))
            .clip(RoundedCornerShape(size = dimensionResource(id = buttonRoundCornerSizeRes)))
            .background(color = Color.White)
            .border(
                width = Dp.Hairline,
                color = colorResource(id = R.color.suggested_upload_all_view_light_grey),
                shape = RoundedCornerShape(
                    size = dimensionResource(id = buttonRoundCornerSizeRes),
                ),
            )
            .clickable(onClick = onClick)
        Box(
            contentAlignment = Alignment.Center,
            modifier = modifier,
        ) {
            Icon(
                painter = painterResource(id = imageRes),
                contentDescription = stringResource(id = imageDescriptionRes),
                tint = Color.Black,
            )
        }
    }
}

/**
 * Helper method to check if we've scrolled to the end of the list
 */
@Composable
fun LazyListState.hasScrolledToEnd(): Boolean {
    // Keyed on the state so a new LazyListState gets a fresh derived state.
    return remember(this) {
        // derivedStateOf recomposes callers only when the Boolean flips, not on every scroll
        // frame.
        derivedStateOf {
            // With nothing laid out there is no last item, so this reports false rather than "at
            // end".
            layoutInfo.visibleItemsInfo.lastOrNull()?.let { lastItem ->
                lastItem.isItemFullyVisible(
                    layoutInfo.viewportStartOffset,
                    layoutInfo.viewportEndOffset,
                )
            } ?: false
        }
    }.value
}

/**
 * Helper method to check if we've scrolled to the start of the list
 */
@Composable
fun LazyListState.hasScrolledToStart(): Boolean {
    return remember(this) {
        derivedStateOf {
            val list = layoutInfo.visibleItemsInfo
            // Comparing counts tells whether every item is laid out. When some are off screen,
            // being at index 0 is enough, even if item 0 is partly clipped.
            if (list.size != layoutInfo.totalItemsCount) {
                // if all items are not shown on view port, then check for firstVisibleItemIndex
                firstVisibleItemIndex == 0
            } else {
                // If all items are shown on view port, then check whether first item is hidden or not
                list.firstOrNull()?.let { firstItem ->
                    firstItem.isItemFullyVisible(
                        layoutInfo.viewportStartOffset,
                        layoutInfo.viewportEndOffset,
                    )
                } ?: false
            }
        }
    }.value
}

/**
 * Helper extension that checks whether the item lies completely between the view port start
 * and end offsets. It is used to check if item is completely visible on start and end of list.
 */
private fun LazyListItemInfo.isItemFullyVisible(
    viewPortStart: Int,
    viewPortEnd: Int,
): Boolean {
    // Pixels of the item cut off before the viewport start. The result is zero when the item
    // begins inside the viewport.
    val top = maxOf(0, viewPortStart - offset)
    // Pixels of the item that run past the viewport end. The result is zero when the item ends
    // inside the viewport.
    val bottom = maxOf(0, (offset + size) - viewPortEnd)
    // Integer math: a 100px item with 1px clipped gives 100 - 100/100 = 99, so any clipping fails
    // the check. A zero size would throw on the division.
    val percentage = maxOf(0, 100 - (top + bottom) * 100 / size)
    return percentage == 100
}

/**
 * Helper method to check if scroll buttons should be drawn.
 */
@Composable
fun LazyListState.shouldDrawScrollButtons(): Boolean {
    return remember(this) {
        derivedStateOf {
            // Uses the first visible item's size for every item, so the estimate assumes equal
            // widths. An empty list gives 0 and hides the buttons.
            val itemWidth = layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 0
            val totalRowWidth = itemWidth * layoutInfo.totalItemsCount
            // Compares the estimated full row width with the viewport end offset. The content is
            // wider only when the viewport end lies short of the row.
            val canScrollRight =
                totalRowWidth > 0 && totalRowWidth - layoutInfo.viewportEndOffset > 0
            canScrollRight
        }
    }.value
}
