/*
 * Jackson reads the LinkAccount reply into this class and keeps only its LinkStatus child as a
 * LinkAccountStatus. The result sits in LinkStatus, not in a Status element, and getLinkStatus is
 * null when that child is absent.
 */
package com.minonia.android.nabretrofit.model.linkaccount;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

@JsonIgnoreProperties(ignoreUnknown = true)
@JacksonXmlRootElement(localName = "LinkAccount")
public class LinkAccountResponse {

    @JacksonXmlProperty(localName = "LinkStatus")
    private LinkAccountStatus linkStatus;

    public LinkAccountStatus getLinkStatus() {
        return linkStatus;
    }

    public void setLinkStatus(LinkAccountStatus linkStatus) {
        this.linkStatus = linkStatus;
    }
}
