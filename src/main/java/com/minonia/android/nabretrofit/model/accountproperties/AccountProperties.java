package com.minonia.android.nabretrofit.model.accountproperties;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import java.util.List;

/**
 * The account properties reply: the property groups by type, with the result code and message.
 */
@JacksonXmlRootElement(localName = "AccountProperties")
public class AccountProperties {

    @JacksonXmlProperty(localName = "code")
    private int code;

    @JacksonXmlProperty(localName = "msg")
    private String msg;

    @JacksonXmlProperty(localName = "property")
    @JacksonXmlElementWrapper(useWrapping = false)
    private List<AccountPropertyType> properties;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The property group of the given type, or null when the reply has none.
     */
    public AccountPropertyType getProperty(PropertyTypeEnum type) {
        if (properties != null) {
            for (AccountPropertyType property : properties) {
                if (property.getType() == type) {
                    return property;
                }
            }
        }
        return null;
    }
}
