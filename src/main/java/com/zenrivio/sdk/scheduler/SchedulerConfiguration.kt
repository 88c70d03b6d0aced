package com.zenrivio.sdk.scheduler

/**
 * Base of the options a schedule request can carry; each request type accepts its own kind.
 */
open class SchedulerConfiguration
