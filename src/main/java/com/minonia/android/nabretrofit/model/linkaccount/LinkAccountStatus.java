/*
 * Holds the link result: a numeric code and msg text, plus the cloud type and pending date read
 * from the same element. Unlike the shared Status bean, the text element here is named msg, not
 * message.
 */
package com.minonia.android.nabretrofit.model.linkaccount;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

@JsonIgnoreProperties(ignoreUnknown = true)
@JacksonXmlRootElement(localName = "LinkStatus")
public class LinkAccountStatus {

    /**
     * Primitive int, so a missing code element reads as 0, which cannot be told apart from a code
     * of 0 sent by the server.
     */
    @JacksonXmlProperty(localName = "code")
    private int code;

    @JacksonXmlProperty(localName = "msg")
    private String msg;

    @JacksonXmlProperty(localName = "deactivatecloudtype")
    private String deactivateCloudType;

    /**
     * Kept as the raw element text, with no date parsing here, and null when the element is
     * absent.
     */
    @JacksonXmlProperty(localName = "deactivatependingdate")
    private String deactivatePendingDate;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDeactivateCloudType() {
        return deactivateCloudType;
    }

    public void setDeactivateCloudType(String deactivateCloudType) {
        this.deactivateCloudType = deactivateCloudType;
    }

    public String getDeactivatePendingDate() {
        return deactivatePendingDate;
    }

    public void setDeactivatePendingDate(String deactivatePendingDate) {
        this.deactivatePendingDate = deactivatePendingDate;
    }
}
