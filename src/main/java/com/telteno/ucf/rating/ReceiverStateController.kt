/*
 * Maps a state number and a scan verdict to a shopping rating through a fixed five-by-five table,
 * posts the rating to a LiveData and passes it, with the last supplied name, to the callback. A
 * separate selected flag is kept apart from the rating: setSelected posts it to ratingVisible, and
 * an observer registered at construction copies every ratingVisible value into enabledLiveData, so
 * enabled follows selection.
 */
package com.telteno.ucf.rating

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telteno.ucf.interfaces.RatingStateSource
import com.telteno.ucf.interfaces.rating.ShoppingRating
import com.telteno.ucf.interfaces.shopping.ShoppingRating.SHOPPING_RATING_1
import com.telteno.ucf.interfaces.shopping.ShoppingRating.SHOPPING_RATING_2
import com.telteno.ucf.interfaces.shopping.ShoppingRating.SHOPPING_RATING_3
import com.telteno.ucf.interfaces.shopping.ShoppingRating.SHOPPING_RATING_4
import com.telteno.ucf.interfaces.shopping.ShoppingRating.SHOPPING_RATING_5
import com.telteno.ucf.interfaces.verdicts.ScanVerdict
import com.telteno.ucf.pedestal.interfaces.event.PedestalEvent

/**
 * Picks the shopping rating for a state and verdict, and tracks whether the rating is selected and enabled.
 */
class ReceiverStateController(private val callback: RatingCallback) :
        RatingStateSource {
    companion object {
        // Rows are indexed by state, columns by verdict.
        private val receiverTable = arrayOf(arrayOf(SHOPPING_RATING_1, SHOPPING_RATING_1, SHOPPING_RATING_1, SHOPPING_RATING_1, SHOPPING_RATING_1),
                arrayOf(SHOPPING_RATING_2, SHOPPING_RATING_2, SHOPPING_RATING_2, SHOPPING_RATING_2, SHOPPING_RATING_1),
                arrayOf(SHOPPING_RATING_3, SHOPPING_RATING_3, SHOPPING_RATING_3, SHOPPING_RATING_2, SHOPPING_RATING_1),
                arrayOf(SHOPPING_RATING_3, SHOPPING_RATING_4, SHOPPING_RATING_4, SHOPPING_RATING_2, SHOPPING_RATING_1),
                arrayOf(SHOPPING_RATING_5, SHOPPING_RATING_5, SHOPPING_RATING_5, SHOPPING_RATING_2, SHOPPING_RATING_1))

        /**
         * State -1 shares row 0 with state 1. For example, state 4 with KNOWN_CLEAN gives row 3,
         * column 2, which is SHOPPING_RATING_4, while an unlisted verdict falls to column 0 and
         * gives SHOPPING_RATING_3 in that row.
         */
        private fun lookupReceiver(verdict: ScanVerdict, currentState: Int): ShoppingRating {
            val row = when (currentState) {
                -1 -> 0
                else -> currentState - 1
            }
            val col = when (verdict) {
                ScanVerdict.UNDETECTED -> 1
                ScanVerdict.KNOWN_CLEAN -> 2
                ScanVerdict.PU -> 3
                ScanVerdict.MALICIOUS -> 4
                else -> 0
            }
            // States outside 1 to 5, other than -1, give a row outside the table, such as -1 for
            // state 0 or 5 for state 6, and the catch turns that into SHOPPING_RATING_1.
            return try {
                receiverTable[row][col]
            } catch (e: ArrayIndexOutOfBoundsException) {
                e.message
                SHOPPING_RATING_1
            }
        }

    }

    private var selected = false

    private lateinit var pendingName: String

    val ratingVisible = MutableLiveData<Boolean>().apply { value = false }
    val enabledLiveData = MutableLiveData<Boolean>().apply { value = false }
    val dismissedLiveData: LiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    private val receiverLiveData = MutableLiveData<ShoppingRating>()

    init {
        ratingVisible.observeForever { postEnabled(it) }
    }

    override fun selectReceiver(state: Int, verdict: ScanVerdict, pendingName: String?): ShoppingRating {
        // A null name keeps the one stored earlier.
        pendingName?.let { this.pendingName = it }
        val receiver = lookupReceiver(verdict, state)
        // postValue delivers later on the main thread, so the callback and the return can run
        // before observers see the new rating.
        receiverLiveData.postValue(receiver)
        callback.onRatingSelected(this.pendingName, receiver)
        return receiver
    }

    override fun postEnabled(current: Boolean) {
        enabledLiveData.postValue(current)
    }

    override fun setSelected(selected: Boolean) {
        // Repeated values return early, so reset() on an unselected controller posts nothing.
        if (this.selected == selected) return
        this.selected = selected
        ratingVisible.postValue(selected)
    }

    override fun isSelected() = selected

    override fun enabledState(): LiveData<Boolean> = enabledLiveData
    override fun ratingState(): LiveData<Boolean> = ratingVisible

    override fun onEvent(event: PedestalEvent) {
    }

    override fun reset() {
        setSelected(false)
    }
}
