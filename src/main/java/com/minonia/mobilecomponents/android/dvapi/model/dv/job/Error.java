package com.minonia.mobilecomponents.android.dvapi.model.dv.job;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.io.Serializable;

/**
 * The error element of a failed job, e.g. {@code <error code="MEDIA-DVDM-002048"><message>Resource
 * already exists</message></error>}: the code is an attribute and the message a child element.
 */
public class Error implements Serializable {
    private static final long serialVersionUID = 1L;

    @JacksonXmlProperty(isAttribute = true, localName = "code")
    private String code;

    @JacksonXmlProperty(localName = "message")
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
