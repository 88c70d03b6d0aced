package com.telteno.ucf.interfaces

/** The heartbeat as the service that schedules it. */
interface HeartbeatService : Heartbeat
