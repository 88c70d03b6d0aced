package com.zenrivio.verizon.receivers.event

import com.android.mcafee.eventsbus.Event

/**
 * This event used to do all the actions that need to be performed after the Setup Wizard complete.
 *
 */
class HandleSUWCompleteEvent : Event(){
}
