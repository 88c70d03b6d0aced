/*
 * Binds one endpoint element: its type from an XML attribute, its endpointid from a child element,
 * and its attributes through the shared AttributeMap. Endpoints holds these in a list and finds
 * one by an exact equals on getType, so case and spacing in the type attribute matter. Each field
 * is null when its part is missing from the element.
 */
package com.minonia.android.nabretrofit.model.getendpoint;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.minonia.android.nabretrofit.model.common.AttributeMap;

/**
 * One registered endpoint (device or cloud) of the account, with its attributes such as the
 * "contacts" count.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JacksonXmlRootElement(localName = "endpoint")
public class EndPointInfo {

    @JacksonXmlProperty(isAttribute = true, localName = "type")
    private String type;

    @JacksonXmlProperty(localName = "endpointid")
    private String endpointid;

    @JacksonXmlProperty(localName = "attributes")
    private AttributeMap attributeMap;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEndpointid() {
        return endpointid;
    }

    public void setEndpointid(String endpointid) {
        this.endpointid = endpointid;
    }

    public AttributeMap getAttributeMap() {
        return attributeMap;
    }

    public void setAttributeMap(AttributeMap attributeMap) {
        this.attributeMap = attributeMap;
    }
}
