package com.minonia.mobilecomponents.android.common.ux.cards

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import com.minonia.android.util.Log
import java.util.concurrent.CancellationException

/**
 * Holds the state of a carousel card, including its autoscrolling settings.
 */
class CarouselCardViewModel(
    internal val carouselCardModel: CarouselCardModel,
    internal val title: String,
    internal val subTitle: String = "",
    internal val autoScrollEnabled: Boolean = false,
    internal val autoScrollDurationInMillis: Long = 0,
    internal var views: List<@Composable () -> Unit> = emptyList(),
    internal val automaticScrollFirstItem: Int = 0,
    internal val automaticScrollIncrement: Int = 2,
    internal val automaticScrollOffset: Int = -16) : ViewModel() {

    var layoutConfiguration: GridLayoutConfiguration? = null

    internal suspend fun automaticScrollAction(listSize: Int, listState: LazyListState, lastVPIndex: Int, log: Log): Int {
        return try {
            if (!listState.isScrollInProgress) {
                // Target is the first visible item plus the increment; with increment 2 and item 3
                // visible, the target is 5.
                var lastVP = (listState.firstVisibleItemIndex + automaticScrollIncrement)
                // If the list has not moved since the last step, the same target would repeat, so
                // advance one more increment from the last target.
                if (lastVP == lastVPIndex) {
                    lastVP = (lastVPIndex + automaticScrollIncrement)
                }

                // Past the end, wrap back to automaticScrollFirstItem; with 6 items, a target of 6
                // becomes the first item.
                if (lastVP >= listSize) {
                    lastVP = automaticScrollFirstItem
                }
                listState.animateScrollToItem(lastVP, automaticScrollOffset)
                lastVP
            } else {
                // While the user is scrolling, skip this step and keep the previous target.
                lastVPIndex
            }
        } catch (e : CancellationException) {
            log.e(LOG_TAG, "Cancellation Exception: ", e)
            lastVPIndex
        }
    }

    val noOfColumns: Int
        get() {
            return carouselCardModel.columnCount
        }

    /**
     * var onViewAllClicked after being initialized will contain a function that performs an action, such as launching an activity,
     * when the View All text link is selected.
     */
    var onViewAllClicked: () -> Unit = { }

    /**
     * var onTagOnScrollEvent after being initialized will contain a function to process an onScroll event.
     */
    var onTagOnScrollEvent: () -> Unit = { }

    fun onTapped(index: Int) {
        carouselCardModel.itemSelected(index)
    }

    /**
     * Refresh the model first so views reads the updated list.
     */
    fun refresh() {
        carouselCardModel.refresh()
        views = carouselCardModel.views
    }
}
