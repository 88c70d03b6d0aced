/*
 * Maps the EndPointModify root element to this class, whose only kept child is ModifyStatus. The
 * result code is reached as getModifyStatus().getStatus().getCode(), and either of the first two
 * calls returns null when its element is missing.
 */
package com.minonia.android.nabretrofit.model.modifyendpoint;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

/**
 * Response of the modify-endpoint call; its status sits inside ModifyStatus.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JacksonXmlRootElement(localName = "EndPointModify")
public class ModifyEndPoint {

    @JacksonXmlProperty(localName = "ModifyStatus")
    private ModifyStatus modifyStatus;

    public ModifyStatus getModifyStatus() {
        return modifyStatus;
    }

    public void setModifyStatus(ModifyStatus modifyStatus) {
        this.modifyStatus = modifyStatus;
    }
}
