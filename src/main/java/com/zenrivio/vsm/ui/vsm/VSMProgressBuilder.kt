package com.zenrivio.vsm.ui.vsm

import com.zenrivio.android.debug.McLog

/**
 * To manage the segments of the progress
 *
 * Segments are progress containers with weight. Progress is computed within the segment
 * This weight distributes the logical area for them within the [maxLimit] specified
 */
class VSMProgressBuilder(private val maxLimit: Int, private val mLogPostFix: String = "") {

    private val segments = LinkedHashMap<String, Segment>()

    /**
     * Every existing segment gets its range recomputed and its progress reset to 0, so segments
     * should be added before any progress is set. With maxLimit 100 and weights 30 then 10, ranges
     * become 75 and 25.
     */
    private fun insertSegment(segmentId: String, weight: Int) {
        //reset the allocation for all segments (including new one)
        val normalization = maxLimit.toFloat() / (weight + segments.values.sumBy { it.weight })
        val newSegments = LinkedHashMap<String, Segment>()
        segments.forEach {
            val segmentWeight = it.value.weight
            val allocationRange = segmentWeight * normalization
            val segmentAllocation = SegmentAllocation(allocationRange, 0f)
            newSegments[it.key] = Segment(it.key, segmentWeight, segmentAllocation)
        }
        segments.clear()
        segments.putAll(newSegments)
        // Inserted last, so LinkedHashMap keeps segments in the order they were added.
        segments[segmentId] = Segment(
            segmentId,
            weight,
            SegmentAllocation(weight * normalization, 0f)
        )

    }

    private fun getLogTag(): String {
        return "VSMProgressBuilder$mLogPostFix"
    }

    /**
     * add the segment as part of progress of the VSM scan
     * @param [segmentId] segment id of the segment
     * @param [weight] percent priority for the segment
     * @return self reference so that is can be chained when defining the segments
     */
    fun addSegment(segmentId: String, weight: Int) : VSMProgressBuilder{
        // A duplicate id is ignored, keeping the first weight and not resetting progress.
        if (!hasSegment(segmentId)) {
            McLog.d(
                getLogTag(), "addSegment: $segmentId with weight:$weight"
            )
            insertSegment(segmentId, weight)
        }
        return this
    }

    fun getMaxProgress(segmentId: String): Float {
        // Unknown ids report a range of 0 instead of failing.
        val segment = segments[segmentId] ?: return 0f
        return segment.segmentAllocation.allocatedRange

    }

    /**
     * returns the current progress based on the scan
     *
     * this gives the aggregate progress off the all segments across which the progress has been invoked
     */
    fun getProgress(): Float {
        // The sum is in maxLimit units, since each segment's progress is already scaled to its
        // range.
        var sumProgress = 0f
        var segmentProgresses = "getProgress: "
        segments.forEach {
            sumProgress += it.value.segmentAllocation.currProgress
            segmentProgresses += "${it.key} = ${it.value.segmentAllocation.currProgress},"
        }
        McLog.d(getLogTag(), "getProgress: segments: $segmentProgresses")
        McLog.d(getLogTag(), "getProgress: $sumProgress")
        return sumProgress
    }

    fun hasSegment(segmentId: String): Boolean {
        return segments.containsKey(segmentId)
    }

    /**
     * sets the segment progress attributing the entire range specified for the segment
     */
    fun setCompleted(segmentId: String) {
        val segment = segments[segmentId] ?: return
        McLog.i(getLogTag(), "setCompleted: completing for $segmentId")
        segment.segmentAllocation.currProgress = segment.segmentAllocation.allocatedRange
    }

    /**
     * sets the current progress for a segment
     * Since the progress must be relative to segment range, the [currProgress] between 0 to 1
     * and the progress is set respect to range
     */
    fun setProgress(segmentId: String, currProgress: Float) {
       val segment = segments[segmentId] ?: run {
            McLog.i(getLogTag(), "setProgress: $segmentId not present")
            return
        }
        val totalAllocatedProgress = segment.segmentAllocation.allocatedRange
        McLog.d(
            getLogTag(),
            "setProgress: $segmentId with progress:$currProgress allocatedProgress:$totalAllocatedProgress"
        )
        // The 0..1 fraction is scaled to the range; 0.5 in a 25 range gives 12.5.
        var affectedCurrentProgress = currProgress * totalAllocatedProgress
        // Progress never moves backwards and never exceeds the segment range.
        affectedCurrentProgress = if (affectedCurrentProgress < segment.segmentAllocation.currProgress) {
            // if new progress is less than current progress keep the progress constant
            segment.segmentAllocation.currProgress
        } else if (affectedCurrentProgress > totalAllocatedProgress) {
            // if new progress more than the allocated range, keep the progress to allocated range max
            totalAllocatedProgress
        } else {
            affectedCurrentProgress
        }
        McLog.i(
            getLogTag(),
            "setProgress: $affectedCurrentProgress is set for $segmentId"
        )
        segment.segmentAllocation.currProgress = affectedCurrentProgress
    }

    data class Segment(
        val segmentId: String,
        val weight: Int,
        val segmentAllocation: SegmentAllocation
    )

    data class SegmentAllocation(val allocatedRange: Float, var currProgress: Float)
}
