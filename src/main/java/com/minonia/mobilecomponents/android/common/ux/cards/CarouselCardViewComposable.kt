/*
 * Renders a horizontally scrolling card carousel driven by a CarouselCardViewModel.
 * CarouselCardView refreshes the model, composes AutomaticScroll when the model enables it, shows
 * a header through ShowCardTitle when a layout configuration exists, and then lays out the model's
 * composable views in a LazyRow. One LazyListState is shared by the row, the fling listener and
 * AutomaticScroll, so they all act on the same scroll position. The three style functions build
 * TextStyle values from color and size resources, so they can only be called during composition.
 */
package com.minonia.mobilecomponents.android.common.ux.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.sp

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.util.fontDimensionResource
import com.minonia.mobilecomponents.android.common.ux.util.setTestId
import com.minonia.mobilecomponents.android.common.ux.view.AutoResizeText

/**
 * enableClick defaults to false, and in that case items get no tap handling here; log is only
 * handed on to AutomaticScroll.
 */
@Composable
fun CarouselCardView(
    carouselCardViewModel: CarouselCardViewModel,
    enableClick: Boolean = false,
    log: Log,
) {
    // The remembered state survives recomposition and is the same object given to the LazyRow and
    // AutomaticScroll, so automatic scrolling moves the list the user sees.
    val listState = rememberLazyListState()
    // Reports a scroll event to the view model when a fling ends while the list is still scrolling.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                when (listState.isScrollInProgress) {
                    true -> carouselCardViewModel.onTagOnScrollEvent.invoke()
                    else -> {}
                }
                // Delegating to the default implementation reports no velocity as consumed here,
                // so the fling is left to other scroll parents.
                return super.onPostFling(consumed, available)
            }
        }
    }
    // refresh() is called in the composable body, so it runs on every recomposition of
    // CarouselCardView, not just the first.
    carouselCardViewModel.refresh()
    when {
        // AutomaticScroll stays in composition only while autoScrollEnabled is true, and it
        // receives the item count read during this composition.
        carouselCardViewModel.autoScrollEnabled ->
            AutomaticScroll(
                carouselCardViewModel.autoScrollDurationInMillis,
                carouselCardViewModel.views.size,
                listState,
                log,
                carouselCardViewModel,
                carouselCardViewModel.automaticScrollIncrement
            )
        else -> {}
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = dimensionResource(id = R.dimen.standard_12dp),
                bottom = dimensionResource(id = R.dimen.standard_12dp),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header is drawn only when layoutConfiguration is non-null. The configuration
        // supplies the view-all flag and the font, while the title and subtitle come straight from
        // the model.
        carouselCardViewModel.layoutConfiguration?.let {
            ShowCardTitle(
                title = carouselCardViewModel.title,
                subTitle = carouselCardViewModel.subTitle,
                isShowViewAll = it.isShowViewAll,
                onViewAllClicked = carouselCardViewModel.onViewAllClicked,
                fontFamily = it.fontFamily
            )
        }
        // nestedScroll attaches the fling listener above so scroll events from this row reach the
        // view model. The test id comes from a string resource.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White)
                .nestedScroll(nestedScrollConnection)
                .setTestId(stringResource(id = R.string.recent_folder_items_row_label)),
            state = listState,
            contentPadding = PaddingValues(horizontal = dimensionResource(id = R.dimen.commonux_carousel_view_content_padding)),
            horizontalArrangement = Arrangement.spacedBy(
                dimensionResource(id = R.dimen.commonux_carousel_filter_content_padding_size)
            ),
        ) {
            val views =  carouselCardViewModel.views
            // The index from itemsIndexed is the item's position in views, and that position is
            // what onTapped receives.
            itemsIndexed(views) { index, composedView ->
                if (enableClick) {
                    // The source is remembered inside the item scope, so each item slot keeps its
                    // own interaction source across recompositions.
                    val interactionSource = remember { MutableInteractionSource() }
                    // Wrapping the item in a fillMaxSize Box makes the whole item area tappable.
                    // Because the ripple is unbounded, it can draw outside the item's bounds.
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(
                                bounded = false
                            ),
                            enabled = true
                        ) {
                            carouselCardViewModel.onTapped(index)
                        },
                        contentAlignment = Alignment.TopStart
                    ) {
                        composedView()
                    }
                } else {
                    // Without enableClick the view is composed bare, so any tap handling is left
                    // to the item's own content.
                    composedView()
                }

            }
        }
    }
}

@Composable
fun ShowCardTitle(
    title: String,
    subTitle: String,
    isShowViewAll: Boolean = false,
    onViewAllClicked: () -> Unit = {},
    fontFamily: FontFamily,
) {
    // The start and end padding reuse the carousel content padding, so the header text lines up
    // with the first card's edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = R.dimen.commonux_carousel_view_content_padding),
                end = dimensionResource(id = R.dimen.commonux_carousel_view_content_padding),
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the text column whatever width remains after the view-all box is
        // measured, so that box keeps its size next to a long title.
        Column(
            modifier = Modifier
                .weight(1f)
                .setTestId(stringResource(id = R.string.recent_card_header_label)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The title and subtitle both read their line limit from the same integer resource and
            // set their own maxFontSize resource alongside the style.
            AutoResizeText(
                text = title,
                modifier = Modifier.setTestId(stringResource(id = R.string.recent_card_title_label)),
                fontFamily = fontFamily,
                maxLines = integerResource(id = R.integer.commonux_max_lines_one),
                style = getCarouselCardViewTitleTextStyle(),
                maxFontSize = fontDimensionResource(id = R.dimen.carousel_view_title_max_font_size)
            )
            AutoResizeText(
                text = subTitle,
                modifier = Modifier
                    .padding(bottom = dimensionResource(id = R.dimen.standard_4dp))
                    .setTestId(stringResource(id = R.string.recent_card_sub_title_label)),
                fontFamily = fontFamily,
                maxLines = integerResource(id = R.integer.commonux_max_lines_one),
                style = getCarouselCardViewSubTitleTextStyle(),
                maxFontSize = fontDimensionResource(id = R.dimen.carousel_view_subtitle_max_font_size)
            )
        }
        if (isShowViewAll) {
            // A Box stacks its children, so with BottomEnd the divider is placed at the bottom
            // edge over the text and acts as its underline.
            val alignment = Alignment.BottomEnd
            val interactionSource = remember { MutableInteractionSource() }
            // IntrinsicSize.Max sizes the box to its widest child, the label, so the divider,
            // which fills the available width, matches the text instead of stretching across the
            // row.
            Box(
                modifier = Modifier
                    .width(IntrinsicSize.Max)
                    .clickable(
                        interactionSource = interactionSource,
                            indication = ripple(bounded = false),
                            enabled = true,
                            onClick = { onViewAllClicked() }
                        )
                        .setTestId(stringResource(id = R.string.recent_card_view_all_label)),
                contentAlignment = alignment
            ) {
                Text(
                    text = stringResource(id = R.string.commonux_view_all),
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center,
                    style = getViewAllTextStyle()
                )
                HorizontalDivider(
                    thickness = dimensionResource(id = R.dimen.commonux_view_all_underline_thickness),
                    color = colorResource(id = R.color.commonux_view_all_text_underline_color)
                )
            }

        }
    }
}

/**
 * The subtitle size is a fixed 13.sp, unlike the title, whose size comes from a font dimension
 * resource.
 */
@Composable
fun getCarouselCardViewSubTitleTextStyle(): TextStyle =
    TextStyle(
        color = colorResource(id = R.color.commonux_recent_card_subtitle_text_color),
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal
    )


/**
 * The bold title reads its size through fontDimensionResource, so it follows the resource rather
 * than a literal.
 */
@Composable
fun getCarouselCardViewTitleTextStyle(): TextStyle =
    TextStyle(
        color = colorResource(id = R.color.commonux_recent_card_title_text_color),
        fontSize = fontDimensionResource(id = R.dimen.commonux_carousel_filter_title_text_size),
        fontWeight = FontWeight.Bold
    )

/**
 * This matches the subtitle's 13.sp normal weight and differs only in the color resource it reads.
 */
@Composable
fun getViewAllTextStyle(): TextStyle =
    TextStyle(
        color = colorResource(id = R.color.commonux_view_all_text_color),
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal
    )
