package com.minonia.android.nabretrofit.model.userevent;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

/**
 * Response of the add-user-event call; the outcome code and message are in its event element.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JacksonXmlRootElement(localName = "EventsAdd")
public class EventsAdd {

    @JacksonXmlProperty(localName = "event")
    private EventStatus event;

    public EventStatus getEvent() {
        return event;
    }

    public void setEvent(EventStatus event) {
        this.event = event;
    }
}
