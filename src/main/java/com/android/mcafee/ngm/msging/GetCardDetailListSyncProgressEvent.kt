package com.android.mcafee.ngm.msging

import com.android.mcafee.eventsbus.Event

/**
 * Published when a sync of the dashboard card list starts; no payload.
 */
class GetCardDetailListSyncProgressEvent : Event()
