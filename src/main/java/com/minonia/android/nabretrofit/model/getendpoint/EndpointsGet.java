/*
 * Top of the get-endpoints reply, holding a Status and an F1Account. The endpoint list is reached
 * as getF1Account().getEndpoints().getEndpoint(). The first two calls return null when their
 * element is missing, while the last returns an empty list, so callers check the first two before
 * chaining.
 */
package com.minonia.android.nabretrofit.model.getendpoint;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.minonia.android.nabretrofit.model.common.Status;

/**
 * Response of the get-endpoints call.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JacksonXmlRootElement(localName = "EndpointsGet")
public class EndpointsGet {

    @JacksonXmlProperty(localName = "Status")
    private Status status;

    @JacksonXmlProperty(localName = "F1Account")
    private F1Account f1Account;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public F1Account getF1Account() {
        return f1Account;
    }

    public void setF1Account(F1Account f1Account) {
        this.f1Account = f1Account;
    }
}
