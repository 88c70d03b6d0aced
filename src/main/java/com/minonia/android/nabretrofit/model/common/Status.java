package com.minonia.android.nabretrofit.model.common;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.google.gson.annotations.SerializedName;

/**
 * Result status of a NAB server call: a code (4000 is success) and a message. Read from XML
 * ("Status" element) and JSON ("status" object) responses alike.
 */
@JacksonXmlRootElement(localName = "Status")
public class Status {

    @JacksonXmlProperty(localName = "code")
    @SerializedName("code")
    private int code;

    @JacksonXmlProperty(localName = "message")
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
