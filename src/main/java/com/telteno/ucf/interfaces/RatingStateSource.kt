package com.telteno.ucf.interfaces

import androidx.lifecycle.LiveData
import com.telteno.ucf.interfaces.rating.ShoppingRating
import com.telteno.ucf.interfaces.verdicts.ScanVerdict
import com.telteno.ucf.pedestal.interfaces.event.PedestalEvent

/**
 * The shopping rating of a site: picks the rating from the site's current rating and its scan
 * verdict, and tells whether rating is shown and enabled.
 */
interface RatingStateSource {
    fun selectReceiver(state: Int, verdict: ScanVerdict, pendingName: String?): ShoppingRating

    fun enabledState(): LiveData<Boolean>

    fun ratingState(): LiveData<Boolean>

    fun setSelected(selected: Boolean)

    fun isSelected(): Boolean

    fun onEvent(event: PedestalEvent)

    /** Clears the selection. */
    fun reset()

    fun postEnabled(current: Boolean)
}
