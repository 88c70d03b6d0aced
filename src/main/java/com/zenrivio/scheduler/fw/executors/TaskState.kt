package com.zenrivio.scheduler.fw.executors

/** Where a notified task stands: created, published to its owner, completed or cancelled. */
enum class TaskState {
    CREATED,
    PUBLISHED,
    COMPLETED,
    CANCELLED
}
