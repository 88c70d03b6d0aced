/*
 * Jackson maps the name and value XML attributes of one attribute element into these two strings.
 * Values stay as text even when they look numeric, so callers parse them; a missing name or value
 * attribute leaves its field null.
 */
package com.minonia.android.nabretrofit.model.getendpoint;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

/**
 * A name/value attribute of a NAB XML element, e.g. &lt;attribute name="dvusage" value="12"/&gt;.
 */
@JacksonXmlRootElement(localName = "attribute")
public class AttributeType {

    @JacksonXmlProperty(isAttribute = true, localName = "name")
    private String name;

    @JacksonXmlProperty(isAttribute = true, localName = "value")
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
