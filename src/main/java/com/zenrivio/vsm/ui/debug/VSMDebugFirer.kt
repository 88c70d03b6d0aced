/*
 * Counts rapid clicks and calls the listener once ten arrive with no gap over one second, then
 * starts counting again.
 */
package com.zenrivio.vsm.ui.debug

import com.zenrivio.android.debug.McLog

class VSMDebugFirer(private val mListener: onDebugListener) {

	private var clickCount = 0
	private var lastClickTime = 0L

	private val TAG = "VSMDebugFirer"

	interface onDebugListener {
		fun onDebugFired()
	}

	fun handleClick(): Boolean {
		val currTime = System.currentTimeMillis()
		// A gap over 1000 ms starts a new run; the first click does too, because lastClickTime
		// starts at 0.
		if (currTime - lastClickTime > 1000) {
			McLog.d(TAG, "Click interval exceeded duration limit")
			clickCount = 0
		}
		clickCount++
		lastClickTime = currTime
		McLog.d(TAG, "Click interval incremented to $clickCount")

		// Example: ten clicks 500 ms apart fire on the tenth, and reset makes an eleventh count as
		// one.
		if (clickCount >= MAX_CLICK_TO_TRIGGER_CHANGE) {
			McLog.d(TAG, "Debug event fired")
			mListener.onDebugFired()
			reset()
			return true
		}
		return false
	}

	fun reset() {
		McLog.d(TAG, "Reset")
		clickCount = 0
		lastClickTime = 0
	}

	companion object {
		private const val maxClickToTrigger = 10
		val MAX_CLICK_TO_TRIGGER_CHANGE: Int
			get() = maxClickToTrigger
	}
}
