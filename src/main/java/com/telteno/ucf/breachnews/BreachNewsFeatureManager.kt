/*
 * Holds an on/off flag for the breach news feature and mirrors it into two LiveData values.
 * setEnabled stores the flag and posts it to requestedState. A coroutine started at construction
 * watches requestedState and copies it into displayedState. refreshState runs the same copy
 * directly, and reset logs and clears the article source on a background thread.
 */
package com.telteno.ucf.breachnews

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import com.telteno.ucf.breachnews.data.source.articles.ArticleSource
import com.telteno.ucf.common.NoBreachDataResponseException
import com.telteno.ucf.pedestal.interfaces.event.FeatureEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BreachNewsFeatureManager(private val source: ArticleSource) : com.telteno.ucf.pedestal.interfaces.FeatureManager {

    companion object {
        private fun createLiveData() = MediatorLiveData<Boolean>().apply {
            value = false
        }
        private const val TAG = "BreachNewsFeatureManager"
    }

    /**
     * Coroutines here run on IO threads, so LiveData writes from them must use postValue, as
     * syncDisplayedState does.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    val requestedState = MutableLiveData(false)
    val displayedState = MutableLiveData(false)

    @JvmField
    var liveDataMediator: Lazy<MediatorLiveData<Boolean>> = lazy { createLiveData() }

    private var enabled: Boolean = false


    override val isEnabled : Boolean
        get() = this.enabled
    init {
        scope.launch {
            // asFlow emits the current value first and then each change, so displayedState is
            // synced once at start and again after every requested change.
            requestedState.asFlow().collect {
                syncDisplayedState()
            }
        }
    }

    override fun displayedLiveData(): LiveData<Boolean> = displayedState

    override fun padding(): LiveData<Boolean> = requestedState

    override fun onFeatureEvent(featureEnabledEvent: FeatureEvent) {
    }

    /**
     * The flag is ignored; only the sync runs.
     */
    override fun refreshState(flag: Boolean) {
        syncDisplayedState()
    }

    // Copies the requested state into the displayed state when the two differ.
    private fun syncDisplayedState() {
        // A null requested value counts as false.
        val isEnabled = requestedState.value == true
        // For example, requested true and displayed false posts true, while equal values post
        // nothing. The comparison reads the last applied value, so a post still pending is not
        // seen.
        if (displayedState.value != isEnabled) {
            displayedState.postValue(isEnabled)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Setting the same value again posts nothing, so observers see only real changes.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            requestedState.postValue(enabled)
        }
    }

    override fun reset() {
        NoBreachDataResponseException.log(TAG, "reset()")
        scope.launch {
            source.reset()
        }

    }
}
