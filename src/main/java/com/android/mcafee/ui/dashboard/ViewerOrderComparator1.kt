/*
 * Orders items by Viewer.order, ascending. Any item that is not a Viewer makes compare throw
 * ClassCastException.
 */
package com.android.mcafee.ui.dashboard

import com.android.mcafee.ui.dashboard.model.Viewer

internal class ViewerOrderComparator1<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues((a as Viewer).order, (b as Viewer).order)
}
