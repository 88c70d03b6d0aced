// Stand-in for the Localytics analytics SDK (com.localytics.androidx, not on Maven Central).
// An in-app message campaign as handed to the messaging listener: the triggering event and its
// attributes.
package com.localytics.androidx;

import java.util.HashMap;
import java.util.Map;

public class InAppCampaign {

    private final String eventName;
    private final Map<String, String> eventAttributes;

    public InAppCampaign(String eventName, Map<String, String> eventAttributes) {
        this.eventName = eventName;
        this.eventAttributes = eventAttributes != null ? eventAttributes : new HashMap<>();
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, String> getEventAttributes() {
        return eventAttributes;
    }
}
