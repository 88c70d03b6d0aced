/*
 * Event carrying a code string and a BaseThreat list under keys "code" and "threatList".
 */
package com.zenrivio.vsm.ui.events

import com.android.mcafee.eventsbus.Event
import com.zenrivio.vsm.fw.scan.model.BaseThreat

class VZEventVSMMVDAlert(): Event() {

    constructor(code:String, threatList: List<BaseThreat>) : this() {
        data.put("code", code)
        data.put("threatList", threatList)
    }
}
