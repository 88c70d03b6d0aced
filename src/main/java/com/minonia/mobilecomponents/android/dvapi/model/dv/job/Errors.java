/*
 * Model of an XML errors element holding a single error, with getters that pass through its code
 * and message.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.job;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.minonia.android.network.annotations.Xml;

@JacksonXmlRootElement(localName = "errors")
@Xml
public class Errors {

    @JacksonXmlProperty(localName = "error")
    Error error;

    /**
     * Returns null instead of throwing when no error element was read; getMessage works the same
     * way.
     */
    public String getCode() {
        return (error!=null) ? error.getCode() : null ;
    }

    public String getMessage(){
        return (error!=null) ? error.getMessage() : null ;
    }
}
