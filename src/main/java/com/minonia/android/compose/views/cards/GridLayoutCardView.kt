/*
 * Draws items in a grid of rows, where each row's cells take consecutive indices and any cell past
 * the end of the item list becomes a weighted spacer. GridLayoutCardView reads its column count,
 * items and row bound from a model after calling its refresh. GridLayoutView takes column and row
 * counts, a generic list and a lambda that draws one item.
 */
package com.minonia.android.compose.views.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.minonia.composables.api.R
import com.minonia.mobilecomponents.android.common.ux.util.setTestId

const val DEFAULT_MAX_COLUMNS = 4
const val DEFAULT_MAX_ROWS = 2

/**
 * GridLayoutCardView displays the list of grid items.
 * It can accept any compose view as an item.
 *
 * @param gridLayoutCardViewModel: model for the view
 */
@Composable
fun GridLayoutCardView(gridLayoutCardViewModel: GridLayoutCardViewModel) {
    // Must be positive, because step throws IllegalArgumentException for zero or negative values.
    val columCount = gridLayoutCardViewModel.noOfColumns
    // Runs on every composition, after the column count is read but before views is read.
    gridLayoutCardViewModel.refresh()
    val gridItems = gridLayoutCardViewModel.views
    // Row starts step by columCount while below maxItemCount; for example, a maximum of 6 with 4
    // columns gives starts 0 and 4, so two rows covering cells 0 to 7.
    Column(
        modifier = Modifier
            .padding(1.dp)
            .setTestId(stringResource(id = R.string.grid_view_label)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        (0 until gridLayoutCardViewModel.maxItemCount step columCount).forEach { index ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                repeat(columCount) { rowIndex ->
                    val idx = index + rowIndex
                    // Indices past the list, such as 6 and 7 above with six items, get a spacer so
                    // that every row holds columCount cells.
                    if (idx < gridItems.size) {
                        Box(modifier = Modifier.wrapContentWidth(), contentAlignment = Alignment.Center) {
                            gridItems[idx]()
                        }
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * Always lays out nColumns times nRows cells, so with the defaults of 4 by 2, items beyond index 7
 * are never drawn.
 */
@Composable
fun <T> GridLayoutView(
    nColumns: Int = DEFAULT_MAX_COLUMNS,
    nRows: Int = DEFAULT_MAX_ROWS,
    items: List<T>,
    content: @Composable (T) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(1.dp)
            .setTestId(stringResource(id = R.string.storage_grid_view_label)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        (0 until (nColumns * nRows) step nColumns).forEach { index ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                repeat(nColumns) { rowIndex ->
                    val idx = index + rowIndex
                    if (idx < items.size) {
                        Box(modifier = Modifier.wrapContentWidth(), contentAlignment = Alignment.Center) {
                            content(items[idx])
                        }
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
