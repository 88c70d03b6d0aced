/*
 * Scrolls a carousel on a timer: an effect keyed on list size waits each delay, then asks the view
 * model to scroll, feeding back the index it returned.
 */
package com.minonia.mobilecomponents.android.common.ux.cards

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import com.minonia.android.util.Log
import kotlinx.coroutines.delay

const val LOG_TAG = "AutoScrollComposable"

@Composable
internal fun AutomaticScroll(
    delayTime: Long,
    listSize: Int,
    listState: LazyListState,
    log: Log,
    cardViewModel: CarouselCardViewModel,
    automaticScrollIncrement: Int) {
    if (listSize > automaticScrollIncrement) {
        // Keeps the loop reading the latest list state, since the effect restarts only when
        // listSize changes.
        val currentListState = rememberUpdatedState(listState)
        LaunchedEffect(listSize) {
            var lastVPIndex = 0
            for (i in 0 until Int.MAX_VALUE) {
                delay(delayTime)
                // The returned index feeds the next call, letting it step past the last target.
                lastVPIndex = cardViewModel.automaticScrollAction(listSize, currentListState.value, lastVPIndex, log)
            }
        }
    } else {
        log.w(LOG_TAG, "List size ($listSize) is too small for automatic scrolling.")
    }
}
