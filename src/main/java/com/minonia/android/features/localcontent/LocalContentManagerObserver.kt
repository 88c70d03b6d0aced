/*
 * Declares a single no-argument callback for reporting that local content was updated.
 */
package com.minonia.android.features.localcontent

interface LocalContentManagerObserver {
    fun onContentUpdated()
}
