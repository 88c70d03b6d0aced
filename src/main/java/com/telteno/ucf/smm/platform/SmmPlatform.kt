package com.telteno.ucf.smm.platform

/** A social media platform that can be monitored, as the monitoring core names it. */
typealias SmmPlatform = com.telteno.ucf.core.socialmedia.Platform
