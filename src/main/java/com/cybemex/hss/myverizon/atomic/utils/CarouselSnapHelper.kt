/*
 * Snaps a horizontally scrolling carousel one item at a time so the chosen item lines up with the
 * list's start, or with its end when alignment is TRAILING. findSnapView picks the target through
 * getStartView, and calculateDistanceToFinalSnap returns the offset that brings it into place.
 * Both share one lazily created horizontal OrientationHelper. findSnapView falls back to
 * PagerSnapHelper for vertical or non-linear layout managers, while the returned distance always
 * has a zero vertical part.
 */
package com.cybemex.hss.myverizon.atomic.utils

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.models.Alignment

class CarouselSnapHelper(val alignment: Alignment = Alignment.LEADING) :
    PagerSnapHelper() {

    // Created lazily on first use and reused afterwards.
    private var mHorizontalHelper: OrientationHelper? = null

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        // Only out[0] is ever set, so out[1] stays 0 and no vertical scrolling is requested.
        val out = IntArray(2)
        out[0] = if (layoutManager.canScrollHorizontally()) {
            distanceToStart(targetView, getHorizontalHelper(layoutManager)!!)
        } else {
            0
        }
        return out
    }

    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        return if (alignment == Alignment.TRAILING) {
            // TRAILING puts the item's right edge at the end of the space and uses its measured
            // width. For example, start 100, startAfterPadding 0, totalSpace 1000 and width 300
            // give 100 - 0 - 700 = -600.
            val width = targetView.measuredWidth
            helper.getDecoratedStart(targetView) - helper.startAfterPadding - (helper.totalSpace - width)
        } else {
            // LEADING, CENTER and FILL all align the decorated start with the padded start; for
            // example, start 100 with startAfterPadding 16 gives 84.
            helper.getDecoratedStart(targetView) - helper.startAfterPadding
        }
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return if (layoutManager is LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                getStartView(layoutManager, getHorizontalHelper(layoutManager))
            } else {
                super.findSnapView(layoutManager)
            }
        } else super.findSnapView(layoutManager)
    }

    /**
     * The helper is built from the first layoutManager passed in and is not rebuilt for a
     * different one.
     */
    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper? {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return mHorizontalHelper
    }

    private fun getStartView(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper?
    ): View? {
        if (layoutManager is LinearLayoutManager) {
            val firstChild = layoutManager.findFirstVisibleItemPosition()
            val isLastItem = layoutManager.findLastCompletelyVisibleItemPosition() ==
                    layoutManager.getItemCount() - 1
            // There is no snap target when nothing is visible or the last item is already fully
            // shown, so the list stays where it is at its end.
            if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                return null
            }
            val child = layoutManager.findViewByPosition(firstChild)
            // The first visible child is kept if its decorated end reaches at least half its
            // decorated size and lies past 0. For a 300-wide child, end 160 keeps it, while end
            // 140 moves on to the next position.
            return if (helper!!.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 &&
                helper.getDecoratedEnd(child) > 0
            ) {
                child
            } else {
                val lastViewCompletelyVisiblePosition =
                    layoutManager.findLastCompletelyVisibleItemPosition()
                if (lastViewCompletelyVisiblePosition == layoutManager.getItemCount() - 1) {
                    null
                } else {
                    layoutManager.findViewByPosition(firstChild + 1)
                }
            }
        }
        return super.findSnapView(layoutManager)
    }
}
