package com.android.mcafee.pscore.msging

import com.android.mcafee.eventsbus.Event

/**
 * Published when a sync with the protection score service starts; no payload.
 */
class GetPScoreSyncProgressEvent : Event()
