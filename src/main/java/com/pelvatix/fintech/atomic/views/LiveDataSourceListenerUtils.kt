/*
 * Attaches and detaches a listener's observer on the LiveData that LiveDataSourceManager returns
 * for its source name. The owner is the one passed in, or for views, the current fragment's view
 * lifecycle. The liveDataObserverAdded flag stops a second setup from adding a second observer.
 */
@file:JvmName("LiveDataSourceListenerKt")

package com.pelvatix.fintech.atomic.views

import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.LiveDataSourceManager

fun LiveDataSourceListener.setupLiveDataObserver(lifecycleOwner: LifecycleOwner? = null) {
    if (liveDataObserverAdded) return
    val liveData =
        liveDataSourceName?.let { LiveDataSourceManager.getLiveData(it) } ?: return
    var currentLifecycleOwner = lifecycleOwner
    if (currentLifecycleOwner == null && this is View) {
        val tempLifecycleOwner = getCurrentFragmentViewLifeCycle()
        currentLifecycleOwner = tempLifecycleOwner
    }
    // Without an owner the flag stays false, so a later call can retry.
    if (currentLifecycleOwner == null) return
    liveData.observe(
        currentLifecycleOwner,
        Observer<Any?> { newValue ->
            onLiveDataSourceValueChanged(newValue!!)
        })
    liveDataObserverAdded = true
}

fun LiveDataSourceListener.removeLiveDataObserver(lifecycleOwner: LifecycleOwner? = null) {
    val liveData = liveDataSourceName?.let { LiveDataSourceManager.getLiveData(it) } ?: return
    var currentLifecycleOwner = lifecycleOwner
    if (currentLifecycleOwner == null && this is View) {
        val tempLifecycleOwner = getCurrentFragmentViewLifeCycle()
        currentLifecycleOwner = tempLifecycleOwner
    }

    if (currentLifecycleOwner == null) return
    // Removes every observer tied to this owner on that LiveData, not just this listener's.
    liveData.removeObservers(currentLifecycleOwner)
    liveDataObserverAdded = false
}

fun View.getCurrentFragmentViewLifeCycle(): LifecycleOwner? {
    // The view's context must be an AtomicBaseActivity, or the cast throws. Null when no fragment
    // is current.
    return (context as AtomicBaseActivity).currentFragment?.viewLifecycleOwner
}
