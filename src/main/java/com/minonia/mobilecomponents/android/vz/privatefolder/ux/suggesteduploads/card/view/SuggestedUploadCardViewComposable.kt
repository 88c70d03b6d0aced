/*
 * Renders a suggested-uploads panel: a header with a title and a close image, a horizontally
 * scrolling row of cards, arrow buttons laid over the row, and a scroll indicator below it.
 * SuggestedUploadsCardsView builds the layout, with one SuggestedUploadCard per item plus a
 * trailing see-more card. One LazyListState is shared by the row, the arrow-button visibility
 * checks, the arrow click handlers and ScrollIndicator, so they all track the same scroll
 * position. Card titles pass through formatTitle before they are shown. Item, see-more and
 * confirmed-close events go out through callbacks, and the only local state is whether the hide
 * dialog is open.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.view

import android.annotation.SuppressLint
import android.content.DialogInterface
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.minonia.mobilecomponents.android.common.ux.util.fontDimensionResource
import com.minonia.mobilecomponents.android.common.ux.view.AutoResizeText
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.data.SuggestedUploadItem
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZSuggestedUploadCardItemTextStyle
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZSuggestedUploadCardViewTitleTextStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Places the forward guide button at the vertical centre of the right edge of the given Box. The
 * BoxScope is passed explicitly because AnimatedScrollGuideButton is called on that scope, which
 * gives it access to the Box's alignment.
 */
@Composable
private fun ScrollNext(scope: BoxScope, hasScrolledBeforeEnd: Boolean, onClick: () -> Unit) {
    scope.AnimatedScrollGuideButton(
        isVisible = hasScrolledBeforeEnd,
        alignment = Alignment.CenterEnd,
        imageRes = R.drawable.asset_arrow_forward,
        imageDescriptionRes = R.string.private_folder_suggested_upload_scroll_next_button_content_description,
        buttonSizeRes = R.dimen.suggested_upload_scroll_button_size,
        buttonRoundCornerSizeRes = R.dimen.suggested_upload_scroll_button_round_corner_size,
        onClick = { onClick() }
    )
}

/**
 * Mirror of ScrollNext, placed at the centre of the left edge. The three unnamed arguments depend
 * on parameter order: they must stay in the description, size and corner-size positions, matching
 * the named arguments in ScrollNext.
 */
@Composable
private fun ScrollPrevious(scope: BoxScope, hasScrolledPastStart: Boolean, onClick: () -> Unit) {
    scope.AnimatedScrollGuideButton(
        isVisible = hasScrolledPastStart,
        alignment = Alignment.CenterStart,
        imageRes = R.drawable.asset_arrow_backward,
        R.string.private_folder_suggested_upload_scroll_previous_button_content_description,
        R.dimen.suggested_upload_scroll_button_size,
        R.dimen.suggested_upload_scroll_button_round_corner_size,
        onClick = { onClick() }
    )
}

/**
 * Draws one fixed-width card with the title above an icon. Test tags are resolved from string
 * resources, so tests must look nodes up by the same resolved strings. The click handler sits on
 * the inner Column after its padding modifier, so taps in that padded margin of the card do not
 * call onCardClicked.
 */
@Composable
private fun SuggestedUploadCard(
    @DrawableRes iconRes: Int,
    @StringRes iconTestTagRes: Int,
    title: String,
    @StringRes titleTestTagRes: Int,
    @StringRes cardTestTagRes: Int,
    onCardClicked: () -> Unit
) {
    // The same resource feeds the card's RoundedCornerShape. Changing it changes how rounded every
    // card is, both item cards and the see-more card.
    val cornerRadius = dimensionResource(id = R.dimen.suggested_upload_card_round_corner_size)
    Card(
        modifier = Modifier
            .padding(end = dimensionResource(id = R.dimen.standard_12dp))
            .width(dimensionResource(id = R.dimen.suggested_upload_card_width))
            .testTag(stringResource(id = cardTestTagRes)),
        shape = RoundedCornerShape(cornerRadius),
        backgroundColor = colorResource(id = R.color.suggested_upload_card_view_light_grey),
        elevation = dimensionResource(id = R.dimen.suggested_upload_zero_dp),
        content = {
            Column(
                modifier = Modifier
                    .padding(dimensionResource(id = R.dimen.suggested_upload_card_column_padding))
                    .clickable { onCardClicked() },
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // The title is limited to the maxLines integer resource and capped at maxFontSize.
                // Text longer than that space is handled by AutoResizeText rather than by wrapping
                // freely.
                AutoResizeText(
                    text = title,
                    modifier = Modifier
                        .padding(bottom = dimensionResource(id = R.dimen.standard_16dp))
                        .testTag(stringResource(id = titleTestTagRes)),
                    style = VZSuggestedUploadCardItemTextStyle,
                    maxFontSize = fontDimensionResource(id = R.dimen.suggested_upload_card_max_font_size),
                    maxLines = integerResource(id = R.integer.commonux_max_lines_one)
                )
                // contentDescription is null, so accessibility services skip the icon and the
                // title text alone describes the card.
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.suggested_upload_card_item_image_size))
                        .testTag(stringResource(id = iconTestTagRes))
                )
            }
        }
    )
}

/**
 * Lays out the whole panel. The caller supplies the items and three callbacks, and no callback
 * fires until the user acts. The close image only opens a confirmation dialog, and onCloseClicked
 * runs only after a positive answer.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun SuggestedUploadsCardsView(
    items: List<SuggestedUploadItem>,
    onCloseClicked: () -> Unit,
    onSeeMoreClicked: () -> Unit,
    onItemClicked: (SuggestedUploadItem) -> Unit
) {
    // rememberSaveable keeps the flag through configuration changes, so a dialog that is open when
    // the screen rotates is shown again afterwards.
    var showCardsHideDialog by rememberSaveable { mutableStateOf(false) }

    if (showCardsHideDialog) {
        // The callback receives a DialogInterface button constant. Any result other than
        // BUTTON_POSITIVE, such as negative or neutral, only dismisses the dialog.
        SuggestedUploadHideCardsDialog { result ->
            if (result == DialogInterface.BUTTON_POSITIVE) {
                // Positive answer confirms closing the cards
                onCloseClicked()
            }
            // The flag is reset for every result. Without this the dialog would keep being
            // composed after the user answers.
            showCardsHideDialog = false
        }
    }

    Column(
        modifier = Modifier
            .background(Color.White)
            .wrapContentSize(Alignment.Center),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title sits at TopStart, and the close image is aligned to CenterEnd of the same Box,
        // so both share one header row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(id = R.dimen.standard_32dp),
                    start = dimensionResource(id = R.dimen.standard_16dp),
                    end = dimensionResource(id = R.dimen.standard_16dp),
                    bottom = dimensionResource(id = R.dimen.standard_16dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(id = R.string.private_folder_suggested_uploads_title_text),
                modifier = Modifier
                    .testTag(stringResource(id = R.string.private_folder_suggested_upload_title_test_tag)),
                style = VZSuggestedUploadCardViewTitleTextStyle
            )

            Image(
                painter = painterResource(id = R.drawable.asset_close),
                contentDescription = stringResource(R.string.private_folder_suggested_upload_card_view_close_button),
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.suggested_upload_card_view_close_image_size))
                    .align(Alignment.CenterEnd)
                    .testTag(stringResource(R.string.private_folder_suggested_upload_close_button_test_tag))
                    .clickable {
                        // Only raises the flag. The dialog then appears on the next recomposition.
                        showCardsHideDialog = true
                    }
            )
        }

        // This one state object is read by the LazyRow, the arrow-visibility checks, the arrow
        // click handlers and ScrollIndicator.
        val listState = rememberLazyListState()
        // The Box lets the arrow buttons overlay the edges of the LazyRow instead of taking layout
        // space beside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.standard_16dp),
                    end = dimensionResource(id = R.dimen.standard_16dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                state = listState
            ) {
                // Each element becomes its own lazy item without a key, so items are identified by
                // position. For example, three items take indices 0 to 2 and the see-more card
                // takes index 3.
                items.forEach { uploadItem ->
                    item {
                        SuggestedUploadCard(
                            iconRes = uploadItem.imageResId,
                            iconTestTagRes = R.string.private_folder_suggested_upload_card_image_test_tag,
                            title = stringResource(id = uploadItem.titleResId).formatTitle(),
                            titleTestTagRes = R.string.private_folder_suggested_upload_card_text_test_tag,
                            cardTestTagRes = uploadItem.testTagResId,
                            onCardClicked = { onItemClicked(uploadItem) }
                        )
                    }
                }
                // The see-more card is always added last, so the row has at least one card even
                // when items is empty. It calls onSeeMoreClicked directly instead of going through
                // onItemClicked.
                item {
                    SuggestedUploadCard(
                        iconRes = R.drawable.asset_see_more,
                        iconTestTagRes = R.string.private_folder_suggested_upload_see_more_panel_button,
                        title = stringResource(id = R.string.private_folder_suggested_upload_see_more_text),
                        titleTestTagRes = R.string.private_folder_suggested_upload_see_more_test_tag,
                        cardTestTagRes = R.string.private_folder_suggested_upload_see_more_panel_button,
                        onCardClicked = onSeeMoreClicked
                    )
                }
            }

            // Arrow buttons are composed only when shouldDrawScrollButtons returns true for the
            // current list state.
            if (listState.shouldDrawScrollButtons()) {
                val scrolledToLastIndex = listState.hasScrolledToEnd()
                val scrolledToFirstIndex = listState.hasScrolledToStart()

                // Previous is visible when scrolled to the end or when not at the start. At the
                // start but not the end, both sides are false and the button is hidden.
                ScrollPrevious(this@Box, scrolledToLastIndex || !scrolledToFirstIndex) {
                    // scrollToItem is a suspend function and onClick is not, so the scroll is
                    // launched in a coroutine on the main dispatcher.
                    CoroutineScope(Dispatchers.Main).launch {
                        val currentFirstVisibleItem = listState.firstVisibleItemIndex
                        // Steps back one card and clamps at 0. For example, a first visible index
                        // of 3 scrolls to 2, and an index of 0 stays at 0.
                        val scrollToIndex =
                            if (currentFirstVisibleItem > 0) currentFirstVisibleItem - 1 else 0
                        listState.scrollToItem(scrollToIndex)
                    }
                }

                // Next is visible when at the start or when not at the end. At the end but not the
                // start, both sides are false and the button is hidden.
                ScrollNext(this@Box, scrolledToFirstIndex || !scrolledToLastIndex) {
                    CoroutineScope(Dispatchers.Main).launch {
                        // Steps forward one card from the current first visible index, for example
                        // from 2 to 3.
                        listState.scrollToItem(listState.firstVisibleItemIndex + 1)
                    }
                }
            }
        }
        // Centers the indicator horizontally below the cards.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(id = R.dimen.standard_24dp),
                    bottom = dimensionResource(id = R.dimen.standard_8dp)
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Receives the same listState as the row, so the indicator follows user scrolling and
            // arrow-button scrolling alike.
            ScrollIndicator(
                listState,
                modifier = Modifier
                    .width(dimensionResource(R.dimen.suggested_upload_scroll_indicator_width))
            )
        }
    }
}

/**
 * Removes last word from the string when there are more then 2
 * words in the string.
 */
private fun String.formatTitle(): String {
    // let only binds the receiver as it, and the block's value is returned.
    return let {
        // Splits on single spaces, so repeated or trailing spaces produce empty tokens that still
        // count toward size.
        val split = it.split(" ")
        if (split.size > 2) {
            // lastOrNull is never null here because split always returns at least one element. For
            // "Back up your photos", the split gives 4 tokens, "photos" is removed and the trim
            // leaves "Back up your". For "a b c ", the last token is empty, so removeSuffix
            // changes nothing and trim gives "a b c".
            it.removeSuffix(split.lastOrNull()!!).trim()
        } else {
            // For two tokens or fewer, only the final character is dropped, so "Videos" becomes
            // "Video". An empty string splits to one token and stays empty.
            it.dropLast(1) // just remove last char as a fallback
        }
    }
}
