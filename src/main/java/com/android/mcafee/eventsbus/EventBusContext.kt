/*
 * Holds the AndroidContext that is handed to the event bus.
 */
package com.android.mcafee.eventsbus

class EventBusContext(val androidContext: AndroidContext) {

}
