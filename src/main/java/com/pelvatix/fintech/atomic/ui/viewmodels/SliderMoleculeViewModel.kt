/*
 * Publishes a truncated integer share: slider 250 at 15% gives 3750/100 = 37, and a null
 * percentage gives 0.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SliderMoleculeViewModel : ViewModel() {
	val rewardsValue = MutableLiveData<Int>()

	fun calculateSliderValuePercentage(percentage: Int?, sliderValue: Int) {
		rewardsValue.postValue(sliderValue * (percentage ?: 0) / 100)
	}
}
