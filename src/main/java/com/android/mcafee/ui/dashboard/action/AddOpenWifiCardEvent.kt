package com.android.mcafee.ui.dashboard.action

import com.android.mcafee.eventsbus.Event

/**
 * This event is used to trigger local card 'OPEN_WIFI_ALERT'.
 */
class AddOpenWifiCardEvent : Event()
