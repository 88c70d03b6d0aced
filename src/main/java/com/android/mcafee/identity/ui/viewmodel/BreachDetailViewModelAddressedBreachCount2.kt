/*
 * Each invocation returns a new, empty integer LiveData, so callers never share one instance.
 */
package com.android.mcafee.identity.ui.viewmodel

import androidx.lifecycle.MutableLiveData

internal object BreachDetailViewModelAddressedBreachCount2 : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> = MutableLiveData()
}
