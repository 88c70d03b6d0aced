/*
 * Turns reported progress into a value that never falls and keeps creeping forward while the real
 * value stalls. Each report is stamped with the wall-clock time. A higher actual value is taken at
 * once. Otherwise refinedProgress grows by a small step when at least a second has passed since
 * its last change.
 */
package com.zenrivio.vsm.fw.scan.booster

import com.zenrivio.android.debug.McLog

class HypedProgressSliderImpl : HypedProgressSlider {

    companion object {
        private const val TAG = "HypedProgressSlider"
        private const val PROGRESS_THRESHOLD_1 = 0.9f
        private const val PROGRESS_STEP = 0.01f
        private const val PROGRESS_TIME_THRESHOLD_MILLIS = 1000L
    }

    override var refinedProgress: Double = 0.0
        private set
    private var actualProgress: Double = 0.0
    private var lastProgressPoint: ProgressPoint? = null
    private var currentProgressPoint: ProgressPoint? = null

    /**
     * Example: refined is 0.50 and actual is stuck at 0.40. A report 1200 ms after the last change
     * lifts refined to 0.51 and restarts the clock, while a report 300 ms later changes nothing.
     */
    private fun updateRefinedProgress() {
        when {
            actualProgress > refinedProgress -> {
                McLog.d(TAG, "updateRefinedProgress actual more than refined")
                refinedProgress = actualProgress
                lastProgressPoint = currentProgressPoint
            }
            lastProgressPoint == null -> {
                McLog.d(TAG, "updateRefinedProgress mLastProgressPoint is null")
                lastProgressPoint = currentProgressPoint
            }
            else -> {
                // Creeping stops once refined is at 0.9 or above; after that only a higher actual
                // value can lift it.
                if (refinedProgress >= PROGRESS_THRESHOLD_1) return
                // Both points are non-null here, because the current one is set just before this
                // call and the branch above catches a null last point.
                if (currentProgressPoint!!.isAtLeastOneSecondAfter(lastProgressPoint!!)) {
                    refinedProgress += PROGRESS_STEP
                    McLog.d(TAG, "updateRefinedProgress Refining the progress by 0.1 to $refinedProgress")
                    lastProgressPoint = currentProgressPoint
                }
            }
        }
    }

    override fun reportCurrentProgress(aCurrentProgress: Double) {
        actualProgress = aCurrentProgress
        currentProgressPoint = ProgressPoint(actualProgress)
        updateRefinedProgress()
    }

    // Moment in time at which a progress value was reported
    private class ProgressPoint(progress: Double) {
        private var createdTimeMillis: Long = 0

        init {
            createdTimeMillis = System.currentTimeMillis()
        }

        fun isAtLeastOneSecondAfter(progressPoint: ProgressPoint): Boolean {
            return createdTimeMillis - progressPoint.createdTimeMillis >= PROGRESS_TIME_THRESHOLD_MILLIS
        }
    }
}
