package com.telteno.ucf.breachnews

import com.telteno.ucf.pedestal.interfaces.AdminStatusSource

/**
 * Whether the breach-news feature is on: its enabled state is null until known and false after
 * the feature was disabled; requests of the feature run only while it is true.
 */
interface DisableRequested : AdminStatusSource
