package com.zenrivio.scheduler.events

import com.zenrivio.scheduler.events.base.EventScheduledBase

/** Tells the task's owner that the scheduled work was stopped; carries the task's id, notification key and input data. */
class EventScheduledCACancelWork : EventScheduledBase()
