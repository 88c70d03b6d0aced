/*
 * Jackson binds the Tokens XML into this bean. userid and authtype come from attributes of the
 * root element; the token strings, locationuri, lcid and lobIndicator come from child elements;
 * the result comes from the Status element. Unlike most response beans here, it has no
 * ignoreUnknown setting, so the mapper's own configuration decides what happens to an unexpected
 * element. The login user name and receive time are set after parsing; they carry no XML
 * annotation, so Jackson still maps them under their bean names.
 */
package com.minonia.android.nabretrofit.model.accounttokens;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.minonia.android.nabretrofit.model.common.Status;

/**
 * Tokens returned by the NAB server for an account: the NAB, digital vault and refresh tokens,
 * the user (lcid, names), where the account lives and the result status.
 */
@JacksonXmlRootElement(localName = "Tokens")
public class Tokens {

    /**
     * The root attribute userid is stored as userName. getUserName returns that server value,
     * while getLoginUserName returns whatever was set after parsing; nothing here compares the
     * two.
     */
    @JacksonXmlProperty(isAttribute = true, localName = "userid")
    private String userName;

    @JacksonXmlProperty(isAttribute = true, localName = "authtype")
    private String authType;

    /**
     * Each token is kept as the raw element text, and a missing element leaves it null, so check
     * it before sending it on.
     */
    @JacksonXmlProperty(localName = "nabtoken")
    private String nabToken;

    @JacksonXmlProperty(localName = "dvtoken")
    private String dvToken;

    @JacksonXmlProperty(localName = "refreshtoken")
    private String refreshToken;

    @JacksonXmlProperty(localName = "locationuri")
    private String locationUri;

    @JacksonXmlProperty(localName = "lcid")
    private String lcid;

    @JacksonXmlProperty(localName = "lobIndicator")
    private String lobIndicator;

    @JacksonXmlProperty(localName = "Status")
    private Status status;

    /** Not sent by the server: the user name typed at login. */
    private String loginUserName;

    /** Not sent by the server: when this response was received (ms). */
    private long receivedTimeStamp;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getNabToken() {
        return nabToken;
    }

    public void setNabToken(String nabToken) {
        this.nabToken = nabToken;
    }

    public String getDvToken() {
        return dvToken;
    }

    public void setDvToken(String dvToken) {
        this.dvToken = dvToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getLocationUri() {
        return locationUri;
    }

    public void setLocationUri(String locationUri) {
        this.locationUri = locationUri;
    }

    /**
     * The accessors are spelled LCID, but the field carries its own annotation, so the element it
     * binds from is lcid.
     */
    public String getLCID() {
        return lcid;
    }

    public void setLCID(String lcid) {
        this.lcid = lcid;
    }

    public String getLobIndicator() {
        return lobIndicator;
    }

    public void setLobIndicator(String lobIndicator) {
        this.lobIndicator = lobIndicator;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public long getReceivedTimeStamp() {
        return receivedTimeStamp;
    }

    public void setReceivedTimeStamp(long receivedTimeStamp) {
        this.receivedTimeStamp = receivedTimeStamp;
    }
}
