package com.zenrivio.scheduler.events

import com.zenrivio.scheduler.events.base.EventScheduledBase

/** Tells the task's owner to start the scheduled work; carries the task's id, notification key and input data. */
class EventScheduledCAToStartWork : EventScheduledBase()
