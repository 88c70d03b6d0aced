/*
 * Gathers the repeated userid children of userids into AccountUserId beans in document order; with
 * useWrapping false, Jackson expects those children directly under userids.
 */
package com.minonia.android.nabretrofit.model.accountsummary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JacksonXmlRootElement(localName = "userids")
public class UserIds {

    @JacksonXmlProperty(localName = "userid")
    @JacksonXmlElementWrapper(useWrapping = false)
    private List<AccountUserId> userid;

    /**
     * Never null; an absent list reads as empty.
     */
    public List<AccountUserId> getUserid() {
        if (userid == null) {
            // The new list is stored in the field, not just returned, so ids added to it are still
            // there on later reads.
            userid = new ArrayList<>();
        }
        return userid;
    }

    public void setUserid(List<AccountUserId> userid) {
        this.userid = userid;
    }
}
