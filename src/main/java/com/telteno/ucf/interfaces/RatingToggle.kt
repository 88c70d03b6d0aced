package com.telteno.ucf.interfaces

import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.event.PedestalEvent

/** The shopping rating toggle: whether it is selected, and whether rating is enabled. */
interface RatingToggle {
    fun enabledState(): LiveData<Boolean>

    fun selectedState(): LiveData<Boolean>

    fun setSelected(selected: Boolean)

    fun isSelected(): Boolean

    fun onEvent(event: PedestalEvent)

    /** Clears the selection. */
    fun reset()

    fun postEnabled(current: Boolean)
}
