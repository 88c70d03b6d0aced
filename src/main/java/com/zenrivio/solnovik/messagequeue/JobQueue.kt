/*
 * Holds string maps in first-in, first-out order: enqueue appends to the end of a list and dequeue
 * removes from the front under a lock on this queue, returning null when nothing is held.
 */
package com.zenrivio.solnovik.messagequeue

import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.processor.EventProcessor

/**
 * Generic queue to hold messages
 */
class JobQueue {
    private val LOG_TAG = "JobQueue"

    private val queue = ArrayList<HashMap<String, String>>()
    /**
     * The property is delegated to EventProcessor, so each assignment in enqueue goes through that
     * delegate.
     */
    private var isQueueEmpty by EventProcessor()

    fun dequeue(): HashMap<String, String>? {
        synchronized(this) {
            if (!queue.isEmpty()) {
                try {
                    return queue.removeAt(0)
                } catch (e: NullPointerException) {
                    e.message?.let {
                        AnalyticsLogging.e(LOG_TAG, it)
                    }

                }
            }
        }
        // This is reached when the list was empty or removal threw, so callers must handle null.
        return null
    }

    fun enqueue(event: HashMap<String, String>) {
        queue.add(event)
        isQueueEmpty = queue.isEmpty()
    }

    fun queueSize(): Int {
        return queue.size
    }
}
