/*
 * Runs an event as a WSG transactions request and returns its result object.
 */
package com.torsavio.android.eventRunner;

import com.torsavio.dsp.service.event.Event;

public interface EventRunner {

   Object executeWsgEvent(Event event, int requestTopic);
}
