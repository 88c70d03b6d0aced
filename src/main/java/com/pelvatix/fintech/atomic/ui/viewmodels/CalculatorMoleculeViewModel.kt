package com.pelvatix.fintech.atomic.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * an example implementation of using a view model for a molecule based on the assumption
 * that the UI state may have information that is tied to its view but not connected to a
 * data source driven by the API.
 */
class CalculatorMoleculeViewModel(application: Application) : AndroidViewModel(application) {
    // expose the total slider rewards
    val totalRewards = MutableLiveData<Int>()

    // store the values based on the index for the total rewards calculation.
    var sliderValueMap: MutableMap<Int, Int> = mutableMapOf()

    init {
        // The total starts at 0 so observers get a value before any slider moves.
        totalRewards.value = 0
    }

    // API exposed to the view that is used to calculate the total rewards value
    fun updateTotalRewardsValue(value: Int, index: Int) {
        // Values are keyed by slider index, so moving a slider replaces its entry. For example,
        // 0=5 and 1=3 total 8, and then 0=2 gives 5.
        sliderValueMap[index] = value
        totalRewards.value = sliderValueMap.values.sum()
    }
}
