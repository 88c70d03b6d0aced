/*
 * Binds the ModifyAccount reply, keeping only its Status element and skipping any other child
 * through ignoreUnknown. With no Status element, getStatus returns null, so callers need a null
 * check before reading the code or message.
 */
package com.minonia.android.nabretrofit.model.updateaccount;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.minonia.android.nabretrofit.model.common.Status;

@JsonIgnoreProperties(ignoreUnknown = true)
@JacksonXmlRootElement(localName = "ModifyAccount")
public class ModifyAccount {

    @JacksonXmlProperty(localName = "Status")
    private Status status;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
