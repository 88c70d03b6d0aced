/*
 * Shared view model holding separate live data streams for click events and checked-state change
 * events.
 */
package com.cybemex.hss.myverizon.atomic.views.architectureComponents

import androidx.lifecycle.ViewModel

open class AtomicViewModel : ViewModel() {

    var clickLiveData: AtomicLiveData<ClickLiveDataObject> =
        AtomicLiveData()

    var checkedChangedLiveData: AtomicLiveData<CheckedChangedLiveDataObject> =
        AtomicLiveData()

}
