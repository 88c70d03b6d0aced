package com.minonia.mobilecomponents.android.snc.model;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText;

/**
 * Signature of one configuration file: the file it signs, the url of the public key that checks
 * it, and the signature value.
 */
public class Signature {
    @JacksonXmlProperty(isAttribute = true, localName = "filename")
    private String filename;

    @JacksonXmlProperty(isAttribute = true, localName = "publickey")
    private String publickey;

    @JacksonXmlText
    private String value;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getPublickey() {
        return publickey;
    }

    public void setPublickey(String publickey) {
        this.publickey = publickey;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
