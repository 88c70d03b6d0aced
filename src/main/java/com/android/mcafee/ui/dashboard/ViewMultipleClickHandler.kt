package com.android.mcafee.ui.dashboard

import com.zenrivio.android.debug.McLog

/**
 * This handler allows a view to trigger after any number of clicks dynamically. When the click
 * count is triggered back to back, then a listener callback is invoked
 *
 * You must call onClick() on your view's onClickListener to detect the click.
 * Don't forget to call reset() whileorientation changes or activity / attached fragment is destroyed.
 */
class ViewMultipleClickHandler (private val maxClickCount: Int,
                                private val clickInterval:Int = 1000,
                                private val listener: OnTriggerHandler
) {
    interface OnTriggerHandler {
        fun onClickReached()
    }

    private var lastClickTime: Long = 0
    private var clickCount: Int = 0

    private fun handleClick() {
        /* When user clicks on the view, the listener is triggered based on the maximum click count */
        val currentTimeMillis: Long = System.currentTimeMillis()
        // A gap longer than clickInterval ms starts a new sequence. A gap of exactly clickInterval
        // still counts. lastClickTime starts at 0, so the first click always resets.
        if ((currentTimeMillis - this.lastClickTime) > clickInterval) {
            McLog.d(TAG, "Resetting states and counter as time out occurred")
            reset()
        }
        this.lastClickTime = currentTimeMillis
        clickCount += 1
        // Equality check: with maxClickCount 3 and 1000 ms, three clicks each within 1 s fire
        // once, then counting starts over. A maxClickCount of 0 or less never fires.
        if (clickCount == maxClickCount) {
            listener.onClickReached()
            reset()
        }
    }

    fun onClick() {
        handleClick()
    }

    /**
     * Clears both counters, so the next click always begins a new sequence.
     */
    fun reset() {
        McLog.d(TAG, "Resetting states and counter")
        clickCount = 0
        lastClickTime = 0
    }

    companion object {
        private const val TAG = "ViewMultipleClickHandler"
    }
}
