/*
 * Holds the endpoint children of an endpoints element as EndPointInfo beans in document order and
 * offers a lookup by type.
 */
package com.minonia.android.nabretrofit.model.getendpoint;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JacksonXmlRootElement(localName = "endpoints")
public class Endpoints {

    @JacksonXmlProperty(localName = "endpoint")
    @JacksonXmlElementWrapper(useWrapping = false)
    private List<EndPointInfo> endpoint;

    public List<EndPointInfo> getEndpoint() {
        // Replaces a null list with a stored empty one, so getEndpoint never returns null.
        if (endpoint == null) {
            endpoint = new ArrayList<>();
        }
        return endpoint;
    }

    public void setEndpoint(List<EndPointInfo> endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * The first endpoint whose type equals the given one, or null.
     */
    public EndPointInfo getEndpointFortype(String type) {
        // Reads the field rather than getEndpoint, so a lookup never creates the list. A null type
        // returns null at once. The scan runs in list order, so with types A, B, A a search for A
        // returns the first entry.
        if (endpoint != null && type != null) {
            for (EndPointInfo info : endpoint) {
                if (type.equals(info.getType())) {
                    return info;
                }
            }
        }
        return null;
    }
}
