/*
 * Jackson reads the AddAccount reply into a Status and an AttributeMap and skips any other
 * element. Either field stays null when its element is missing, so callers check getStatus before
 * reading the code and getAttributes before looking up a value.
 */
package com.minonia.android.nabretrofit.model.addaccount;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.minonia.android.nabretrofit.model.common.Status;
import com.minonia.android.nabretrofit.model.common.AttributeMap;

@JsonIgnoreProperties(ignoreUnknown = true)
@JacksonXmlRootElement(localName = "AddAccount")
public class AddAccount {

    @JacksonXmlProperty(localName = "Status")
    private Status status;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @JacksonXmlProperty(localName = "attributes")
    private AttributeMap attributes;

    public AttributeMap getAttributes() {
        return attributes;
    }

    public void setAttributes(AttributeMap attributes) {
        this.attributes = attributes;
    }
}
