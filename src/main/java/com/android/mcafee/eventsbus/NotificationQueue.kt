package com.android.mcafee.eventsbus

/**
 * How a published command reaches the bus.
 */
object NotificationQueue {
    enum class PostingStyle {
        /** Published on the calling thread. */
        NOW,
        /** Published later from the shared bus executor. */
        QUEUED
    }
}
