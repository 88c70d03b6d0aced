/*
 * Binds the F1Account element, keeping only its endpoints child and skipping any other element.
 * getEndpoints returns null when that child is missing, so check it before reading the list.
 */
package com.minonia.android.nabretrofit.model.getendpoint;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

@JsonIgnoreProperties(ignoreUnknown = true)
@JacksonXmlRootElement(localName = "F1Account")
public class F1Account {

    @JacksonXmlProperty(localName = "endpoints")
    private Endpoints endpoints;

    public Endpoints getEndpoints() {
        return endpoints;
    }

    public void setEndpoints(Endpoints endpoints) {
        this.endpoints = endpoints;
    }
}
