/*
 * Relays search and cancel events on separate channels through postValue. searchResponse is public
 * for other code to feed, and nothing here writes it.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel

class SearchViewModel(application: Application) : AndroidViewModel(application) {
	val searchEvent = SingleLiveEvent<SearchEvent>()
	val searchResponse = SingleLiveEvent<AtomicBaseResponseModel>()
	val cancelSearchEvent = SingleLiveEvent<SearchEvent>()

	fun cancelSearch(event: SearchEvent) {
		cancelSearchEvent.postValue(event)
	}
	fun onSearchEvent(event: SearchEvent){
		searchEvent.postValue(event)
	}
}
