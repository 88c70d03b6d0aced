/*
 * Keeps a selected flag for a rating toggle and publishes it through selectedLiveData, while an
 * observer registered at construction copies every selected value into enabledLiveData, so enabled
 * follows selection.
 */
package com.telteno.ucf.rating

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telteno.ucf.interfaces.RatingToggle
import com.telteno.ucf.pedestal.interfaces.event.PedestalEvent

/**
 * Controller class to handle rating toggle state.
 */
class RatingToggleController : RatingToggle {
    companion object {}
    private var selected = false

    val selectedLiveData = MutableLiveData<Boolean>().apply { value = false }
    val enabledLiveData = MutableLiveData<Boolean>().apply { value = false }
    val visibleLiveData: LiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    init {
        // observeForever has no lifecycle owner, so this observer stays attached for the whole
        // life of the controller.
        selectedLiveData.observeForever {     postEnabled(it) }
    }

    override fun enabledState(): LiveData<Boolean> = enabledLiveData
    override fun selectedState(): LiveData<Boolean> = selectedLiveData
    override fun setSelected(selected: Boolean) {
        // Repeated values return early, so nothing is posted, and reset() on an unselected toggle
        // does nothing.
        if (this.selected == selected) return
        this.selected = selected
        selectedLiveData.postValue(selected)
    }

    override fun onEvent(event: PedestalEvent) {
    }

    override fun isSelected() = selected

    override fun reset() {
        setSelected(false)
    }

    override fun postEnabled(current: Boolean) {
        enabledLiveData.postValue(current)
    }
}
