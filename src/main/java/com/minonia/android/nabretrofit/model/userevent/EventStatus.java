/*
 * Binds one event element of a user event reply: its id from an XML attribute, and code and msg
 * from child elements; other children are skipped.
 */
package com.minonia.android.nabretrofit.model.userevent;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

@JsonIgnoreProperties(ignoreUnknown = true)
@JacksonXmlRootElement(localName = "event")
public class EventStatus {

    @JacksonXmlProperty(isAttribute = true, localName = "id")
    private String id;

    /**
     * Primitive int, so with no code element the value is 0, which cannot be told apart from a
     * code of 0 sent in the reply; msg and id stay null when missing.
     */
    @JacksonXmlProperty(localName = "code")
    private int code;

    @JacksonXmlProperty(localName = "msg")
    private String msg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
