/*
 * Callback receiving storage used and allowed totals whenever usage changes.
 */
package com.minonia.android.model.observers

import com.minonia.android.model.usage.Usage

interface UsageObserver {
    fun updated(usage: Usage, used: Long, totalAllowed: Long)
}
