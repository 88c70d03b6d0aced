/*
 * Holds the account summary XML that Jackson binds into this bean, with nested beans for user ids,
 * features, events and attributes. Elements the class does not name are skipped because of
 * ignoreUnknown. Elements missing from the response leave fields at their Java defaults: null for
 * objects, false for needProv and true for allowFeatureChange. Callers read the parsed tree
 * through the getters, and getAttributesMap flattens the attributes element. The received time
 * stamp is outside the binding and changes only through its setter.
 */
package com.minonia.android.nabretrofit.model.accountsummary;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.minonia.android.nabretrofit.model.common.AttributeMap;
import com.minonia.android.nabretrofit.model.common.Status;

import java.util.Map;

/**
 * Account summary returned by the account service (XML). receivedTimeStamp is not part of the
 * response; callers set it when caching the summary.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JacksonXmlRootElement(localName = "AccountSummary")
public class AccountSummary {

    /**
     * Bound from the capitalised Status element, unlike the lower-case names of the other
     * elements; a missing element leaves it null, so check it before reading the code.
     */
    @JacksonXmlProperty(localName = "Status")
    private Status status;

    @JacksonXmlProperty(localName = "nabuserid")
    private String nabuserid;

    @JacksonXmlProperty(localName = "lcid")
    private String lcid;

    @JacksonXmlProperty(localName = "email")
    private String email;

    /**
     * Primitive boolean, so an absent needprov element reads as false.
     */
    @JacksonXmlProperty(localName = "needprov")
    private boolean needProv;

    /**
     * Starts as true, so getAllowFeatureChange returns true for a response without
     * allowfeaturechange; only an explicit false in the element turns it off.
     */
    @JacksonXmlProperty(localName = "allowfeaturechange")
    private boolean allowFeatureChange = true;

    @JacksonXmlProperty(localName = "deactivatecloudtype")
    private String deactivateCloudType;

    @JacksonXmlProperty(localName = "existingfeaturecode")
    private String existingFeatureCode;

    /**
     * Both reactivation values are kept as raw text; nothing here parses them as a date or a
     * number, so callers must convert them and handle malformed text.
     */
    @JacksonXmlProperty(localName = "datetoreactivatedv")
    private String dateToReactivateDv;

    @JacksonXmlProperty(localName = "daystoreactivatedv")
    private String daystoreactivatedv;

    @JacksonXmlProperty(localName = "accounttype")
    private String accountType;

    /**
     * userids, availablefeatures and userevents each stay null when their element is absent; once
     * the element is present, their list getters never return null.
     */
    @JacksonXmlProperty(localName = "userids")
    private UserIds userids;

    @JacksonXmlProperty(localName = "availablefeatures")
    private AvailableFeatures availableFeatures;

    @JacksonXmlProperty(localName = "userevents")
    private UserEvents userEvents;

    /**
     * Shared AttributeMap type, also read by AddAccount and EndPointInfo; getAttributesMap below
     * unwraps it.
     */
    @JacksonXmlProperty(localName = "attributes")
    private AttributeMap attributes;

    @JsonIgnore
    private long receivedTimeStamp;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getNabuserid() {
        return nabuserid;
    }

    public void setNabuserid(String nabuserid) {
        this.nabuserid = nabuserid;
    }

    public String getLcid() {
        return lcid;
    }

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean getNeedProv() {
        return needProv;
    }

    public void setNeedProv(boolean needProv) {
        this.needProv = needProv;
    }

    public boolean getAllowFeatureChange() {
        return allowFeatureChange;
    }

    public void setAllowFeatureChange(boolean allowFeatureChange) {
        this.allowFeatureChange = allowFeatureChange;
    }

    public String getDeactivateCloudType() {
        return deactivateCloudType;
    }

    public void setDeactivateCloudType(String deactivateCloudType) {
        this.deactivateCloudType = deactivateCloudType;
    }

    public String getExistingFeatureCode() {
        return existingFeatureCode;
    }

    public void setExistingFeatureCode(String existingFeatureCode) {
        this.existingFeatureCode = existingFeatureCode;
    }

    public String getDateToReactivateDv() {
        return dateToReactivateDv;
    }

    public void setDateToReactivateDv(String dateToReactivateDv) {
        this.dateToReactivateDv = dateToReactivateDv;
    }

    public String getDaystoreactivatedv() {
        return daystoreactivatedv;
    }

    public void setDaystoreactivatedv(String daystoreactivatedv) {
        this.daystoreactivatedv = daystoreactivatedv;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public UserIds getUserids() {
        return userids;
    }

    public void setUserids(UserIds userids) {
        this.userids = userids;
    }

    public AvailableFeatures getAvailableFeatures() {
        return availableFeatures;
    }

    public void setAvailableFeatures(AvailableFeatures availableFeatures) {
        this.availableFeatures = availableFeatures;
    }

    public UserEvents getUserEvents() {
        return userEvents;
    }

    public void setUserEvents(UserEvents userEvents) {
        this.userEvents = userEvents;
    }

    public AttributeMap getAttributes() {
        return attributes;
    }

    public void setAttributes(AttributeMap attributes) {
        this.attributes = attributes;
    }

    /**
     * The attributes as name to value, or null when the response had no attributes element.
     */
    @JsonIgnore
    public Map<String, String> getAttributesMap() {
        // The null check guards only a missing attributes element; otherwise the result of
        // getAttribute is returned directly. @JsonIgnore stops Jackson from treating this getter
        // as a property when writing.
        return attributes == null ? null : attributes.getAttribute();
    }

    public long getReceivedTimeStamp() {
        return receivedTimeStamp;
    }

    public void setReceivedTimeStamp(long receivedTimeStamp) {
        this.receivedTimeStamp = receivedTimeStamp;
    }
}
