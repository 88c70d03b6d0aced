/*
 * Declares the hook a detail screen uses to report that its list became empty.
 */
package com.minonia.mobilecomponents.android.common.ux.detailview

interface DetailScreenCallback {
    fun onEmptyList()
}
