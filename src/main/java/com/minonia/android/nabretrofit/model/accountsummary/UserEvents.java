/*
 * Collects the event elements that sit directly under userevents, with no wrapper element, into
 * UserEvent objects in document order; other children are skipped.
 */
package com.minonia.android.nabretrofit.model.accountsummary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.minonia.android.nabretrofit.model.common.UserEvent;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JacksonXmlRootElement(localName = "userevents")
public class UserEvents {

    @JacksonXmlProperty(localName = "event")
    @JacksonXmlElementWrapper(useWrapping = false)
    private List<UserEvent> eventList;

    public List<UserEvent> getEventList() {
        // A null list, whether nothing was parsed or setEventList got null, is replaced by a
        // stored empty list, so getEventList never returns null and additions to the result are
        // kept.
        if (eventList == null) {
            eventList = new ArrayList<>();
        }
        return eventList;
    }

    public void setEventList(List<UserEvent> eventList) {
        this.eventList = eventList;
    }
}
