package com.zenrivio.vpn.event

import com.android.mcafee.eventsbus.Event

/** The launchable installed apps, as a JSON array string under "app_list". */
class EventAppsListFetched() : Event() {

    constructor(appList: String) : this() {
        data["app_list"] = appList
    }
}
