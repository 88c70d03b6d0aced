/*
 * Process-wide registry mapping data source names to LiveData; registering a name again replaces
 * the earlier entry, and unknown names return null.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import androidx.lifecycle.LiveData

object LiveDataSourceManager {
    private val _liveDataMap = HashMap<String, LiveData<*>>()

    fun getLiveData(dataSourceName: String): LiveData<*>? {
        return _liveDataMap[dataSourceName]
    }

    fun registerLiveData(dataSourceName: String, liveData: LiveData<*>) {
        _liveDataMap[dataSourceName] = liveData
    }

}
