/*
 * Forwards events on the sp/action/sendevents topic to eventRunner.executeWsgEvent with the code
 * 18; events on other topics are only logged.
 */
package com.torsavio.android.handler;

import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;

public class SendUserEventHandler extends AbstractWsgHandler {

    private static final String LOG_TAG = "SendUserEventHandler";

    public SendUserEventHandler() {
        super(null);
    }

    @Override
    public void handleEventInternal(Event event, ServiceReference eventHandler) {
        log.d(LOG_TAG, "Wsg call for Sending User Event- Action is WSG_SEND_EVENT_TOS_UPDATE ");
        if (event.getTopic().equals("sp/action/sendevents")) {
            eventRunner.executeWsgEvent(event, 18);

        }

    }

}
