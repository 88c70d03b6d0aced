package com.cybemex.hss.myverizon.atomic.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical list layout manager whose scrolling can be switched off at runtime. It starts
 * scrollable.
 */
open class NoScrollLinearLayoutManager(context: Context?) :
    LinearLayoutManager(context) {
    private var scrollable = true
    /**
     * Enable scrolling
     */
    fun enableScrolling() {
        scrollable = true
    }

    /**
     * Disable scrolling
     */
    fun disableScrolling() {
        scrollable = false
    }

    /**
     * Scrolling needs both the base manager's vertical orientation and the flag, so disabling the
     * flag blocks user scrolls and smooth scrolls alike.
     */
    override fun canScrollVertically(): Boolean {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return super.canScrollVertically() && scrollable
    }
}
