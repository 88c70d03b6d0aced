package com.zenrivio.dws.event

import com.android.mcafee.eventsbus.Event

/** The account breaches could not be fetched; carries "error_code" and "error_msg". */
class EventDashBoardDetailFailed : Event()
