/*
 * Lays out a card with a title above a grid of composables supplied by the model. The model is
 * refreshed first. Its views list is then cut into rows of layoutConfiguration.noOfColumns cells.
 * Each filled cell is wrapped in a centered Box that gets its padding from getPaddingByPosition
 * and a test ID built from a string resource. Any unfilled slots in the last row get small fixed
 * spacers. getGridLayoutCardTitleTextStyle supplies the title's color, size and weight, while the
 * font family comes from the layout configuration.
 */
package com.minonia.mobilecomponents.android.common.ux.cards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.util.setTestId
import kotlin.math.ceil

@Composable
fun GridLayoutCardView(gridLayoutCardViewModel: GridLayoutCardViewModel) {
    // refresh runs on every composition of this function, before views is read, so the grid is
    // built from whatever state refresh leaves behind.
    gridLayoutCardViewModel.refresh()
    val views: List<@Composable () -> Unit> = gridLayoutCardViewModel.views
    val noOfColumns = gridLayoutCardViewModel.layoutConfiguration.noOfColumns
    // Rounds up so a partial last row still gets drawn: 7 views in 3 columns gives ceil(2.33) = 3
    // rows. With no views, rows is 0 and only the title appears. noOfColumns must be at least 1,
    // because the row loop below rejects a step of 0.
    val rows = ceil((views.size.toDouble() / noOfColumns)).toInt()

    // Prefix for each cell's test ID; the flat view index is appended to it below.
    val rowTag = stringResource(id = R.string.recent_folder_items_row_index)

    val paddingModifier = Modifier.padding(
        start = dimensionResource(id = R.dimen.commonux_grid_card_padding_start),
        top = dimensionResource(id = R.dimen.commonux_grid_card_padding_top),
        end = dimensionResource(id = R.dimen.commonux_grid_card_padding_end),
        bottom = dimensionResource(id = R.dimen.commonux_grid_card_padding_bottom)
    )

    Column(modifier = paddingModifier) {
        Text(
            text = gridLayoutCardViewModel.title.value,
            modifier = (
                Modifier.padding(
                    start = dimensionResource(R.dimen.standard_13dp),
                    top = dimensionResource(id = R.dimen.standard_16dp),
                    bottom = dimensionResource(id = R.dimen.standard_16dp)
                )
            ).setTestId(
                stringResource(id = R.string.recent_card_title_label)
            ),
            fontFamily = gridLayoutCardViewModel.layoutConfiguration.fontFamily,
            style = getGridLayoutCardTitleTextStyle()
        )

        Column(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.commonux_grid_padding))
        ) {
            val columnLength = noOfColumns - 1
            // index is the position of the first view in each row
            for (index in 0 until rows * noOfColumns step noOfColumns) {
                // In the first row, getPaddingByPosition drops the top padding, so the title's own
                // bottom padding alone separates it from the grid.
                val isFirstRow = (index == 0)
                Row {
                    for (i in 0 until noOfColumns) {
                        // Slots past the end of views happen only in the last row. With 7 views
                        // and 3 columns, slots 7 and 8 fall to the else branch.
                        if (index + i < views.size) {
                            // This is string concatenation, not addition: index 3 and i 1 give the
                            // prefix followed by "31".
                            val columntag = rowTag + index + i

                            Box(
                                modifier = (
                                    Modifier
                                        .wrapContentWidth()
                                        .padding(
                                            getPaddingByPosition(
                                                isFirstRow,
                                                i,
                                                columnLength
                                            )
                                        )
                                ).setTestId(
                                    columntag
                                ),
                                contentAlignment = Alignment.Center
                            ) {
                                views[index + i]()
                            }
                        } else {
                            // The filler is a fixed square the size of the grid padding, not the
                            // width of an item.
                            Spacer(
                                Modifier
                                    .width(dimensionResource(R.dimen.commonux_grid_padding))
                                    .height(dimensionResource(R.dimen.commonux_grid_padding))
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Fixed 16sp medium-weight text whose color comes from a resource, so it can follow resource
 * qualifiers such as night mode.
 */
@Composable
fun getGridLayoutCardTitleTextStyle(): TextStyle {
    return TextStyle(
        color = colorResource(R.color.commonux_recent_card_title_text_color),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium
    )
}

/**
 * Bottom padding is always 0, and vertical spacing comes only from top. For the last column of a
 * later row in a 3-column grid, the result is the card start padding, the card top padding, the
 * end margin and 0.
 */
@Composable
fun getPaddingByPosition(
    isFirstRow: Boolean,
    columnIndex: Int,
    lastColumnIndex: Int
): PaddingValues {
    var start = dimensionResource(R.dimen.commonux_card_padding_start)
    var top = dimensionResource(R.dimen.commonux_card_padding_top)
    var end = 0.dp
    var bottom = 0.dp

    if (isFirstRow) {
        top = 0.dp
    }

    // The checks are exclusive. In a single-column grid, where lastColumnIndex is 0, each cell
    // takes the start margin and never the end margin.
    if (columnIndex == 0) {
        start = dimensionResource(R.dimen.commonux_card_margin_start)
    } else if (columnIndex == lastColumnIndex) {
        end = dimensionResource(R.dimen.commonux_card_margin_end)
    }

    return PaddingValues(start, top, end, bottom)
}
