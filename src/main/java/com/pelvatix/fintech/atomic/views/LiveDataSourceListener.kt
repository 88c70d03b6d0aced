/*
 * Contract for objects fed by a named live data source.
 */
package com.pelvatix.fintech.atomic.views

interface LiveDataSourceListener {
    var liveDataObserverAdded : Boolean
    val liveDataSourceName: String?

    fun onLiveDataSourceValueChanged(value: Any)
}
