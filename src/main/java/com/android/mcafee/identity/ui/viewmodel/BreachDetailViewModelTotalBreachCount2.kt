/*
 * Each invocation returns a new, empty integer LiveData. No instance is cached or shared.
 */
package com.android.mcafee.identity.ui.viewmodel

import androidx.lifecycle.MutableLiveData

internal object BreachDetailViewModelTotalBreachCount2 : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> = MutableLiveData()
}
