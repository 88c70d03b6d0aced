/*
 * Holds one job link for XML binding. Jackson fills rel from an attribute and value from the
 * element's own text.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.job;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText;

import java.io.Serializable;

/**
 * The <link> element of a job: the link text and its rel attribute.
 */
public class LinkType implements Serializable {
    private static final long serialVersionUID = 1L;

    @JacksonXmlProperty(isAttribute = true, localName = "rel")
    private String rel;

    /**
     * Maps the element's inner text, not a child element. For example, <link rel="self">x</link>
     * gives rel "self" and value "x".
     */
    @JacksonXmlText
    private String value;

    public String getRel() {
        return rel;
    }

    public void setRel(String rel) {
        this.rel = rel;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
