/*
 * Carries a user's account profile as read from XML by Jackson: first and last name, account name,
 * uid, notification method, account status, service level, repository count, a nested usage model,
 * auto-trash settings, and email, phone and contact email. Only the two auto-trash fields have
 * setters. Every other field is filled during deserialization and read through its getter.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.user;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.minonia.mobilecomponents.android.dvapi.model.dv.usage.UsageModel;

/**
 * Holds all user spec data.
 */
@JacksonXmlRootElement
@SuppressWarnings("PMD.ExcessivePublicCount")
public class User {

    @JacksonXmlProperty
    private String firstName;
    @JacksonXmlProperty
    private String lastName;
    @JacksonXmlProperty
    private String accountName;
    @JacksonXmlProperty
    private String uid;
    @JacksonXmlProperty
    private String notificationMethod;
    @JacksonXmlProperty
    private String accountStatus;
    @JacksonXmlProperty
    private String serviceLevel;
    /**
     * A primitive, so it stays 0 when the element is absent from the XML.
     */
    @JacksonXmlProperty
    private int repositoryCount;
    /**
     * Read from the usage element; it stays null when that element is missing.
     */
    @JacksonXmlProperty(localName = "usage")
    private UsageModel usageModel;
    /**
     * A primitive that defaults to false when the element is absent. It is read through
     * getAutoTrashCleaningEnabled rather than an is-prefixed getter.
     */
    @JacksonXmlProperty
    private boolean autoTrashCleaningEnabled;
    /**
     * Kept as the raw string; nothing in this class parses it.
     */
    @JacksonXmlProperty
    private String autoTrashCleaningDate;
    @JacksonXmlProperty
    private String email;
    @JacksonXmlProperty
    private String phone;
    @JacksonXmlProperty
    private String contactEmail;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getAutoTrashCleaningDate() {
        return autoTrashCleaningDate;
    }

    public boolean getAutoTrashCleaningEnabled() {
        return autoTrashCleaningEnabled;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNotificationMethod() {
        return notificationMethod;
    }

    public String getPhone() {
        return phone;
    }

    public int getRepositoryCount() {
        return repositoryCount;
    }

    public String getServiceLevel() {
        return serviceLevel;
    }

    public String getUid() {
        return uid;
    }

    public UsageModel getUsage() {
        return usageModel;
    }

    public void setAutoTrashCleaningDate(String autoTrashCleaningDate) {
        this.autoTrashCleaningDate = autoTrashCleaningDate;
    }

    public void setAutoTrashCleaningEnabled(boolean autoTrashCleaningEnabled) {
        this.autoTrashCleaningEnabled = autoTrashCleaningEnabled;
    }

    /**
     * Leaves out email, phone and contactEmail. Unlike the quoted string fields,
     * autoTrashCleaningDate is printed without quotes, and null fields print as the word null.
     */
    @Override
    public String toString() {
        return  "User{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", accountName='" + accountName + '\'' +
                ", uid='" + uid + '\'' +
                ", notificationMethod='" + notificationMethod + '\'' +
                ", accountStatus='" + accountStatus + '\'' +
                ", serviceLevel='" + serviceLevel + '\'' +
                ", repositoryCount=" + repositoryCount +
                ", usageModel=" + usageModel +
                ", autoTrashCleaningEnabled=" + autoTrashCleaningEnabled +
                ", autoTrashCleaningDate=" + autoTrashCleaningDate +
                '}';
    }
}
