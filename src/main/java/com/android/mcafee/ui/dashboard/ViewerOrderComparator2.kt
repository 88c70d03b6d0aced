/*
 * Same ordering as ViewerOrderComparator1: ascending by Viewer.order, casting both arguments to
 * Viewer.
 */
package com.android.mcafee.ui.dashboard

import com.android.mcafee.ui.dashboard.model.Viewer

internal class ViewerOrderComparator2<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues((a as Viewer).order, (b as Viewer).order)
}
