/*
 * Jackson XML binding of the signature document: each signature element becomes one entry of the
 * list.
 */
package com.minonia.mobilecomponents.android.snc.model;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.minonia.android.network.annotations.Xml;

import java.util.ArrayList;
import java.util.List;

/**
 * The signature document of the SNC configuration: one signature per configuration file.
 */
@Xml
public class Signatures {
    /**
     * Wrapping is off, so signature elements sit directly under the root; a document with none
     * leaves the initial empty list.
     */
    @JacksonXmlElementWrapper(useWrapping = false)
    @JacksonXmlProperty(localName = "signature")
    private List<Signature> signature = new ArrayList<>();

    public List<Signature> getSignature() {
        return signature;
    }

    public void setSignature(List<Signature> signature) {
        this.signature = signature;
    }
}
