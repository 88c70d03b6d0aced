/*
 * Holds one message as Gson binds it from JSON: text fields, sender and recipients, sent and
 * received dates, attachments, attributes and links. Each of the four list getters replaces a null
 * field with a new ArrayList and stores it. A message decoded without those arrays therefore still
 * hands out mutable lists, and edits to them stay on the object. Setters keep the caller's
 * references unchanged and accept null, which the matching list getter later turns into an empty
 * list.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * POJO to represent a message from the platform.
 */
public class Message {

    /**
     * The message has zero or more attachments.
     */
    @SerializedName("attachments")
    private List<Attachment> attachments;

    @SerializedName("attributes")
    private List<Attribute> attributes;

    @SerializedName("body")
    private String body;

    @SerializedName("correlationId")
    private String correlationId;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("direction")
    private String direction;

    /**
     * Boxed Long, so a missing duration stays null, and callers that unbox it must check first.
     */
    @SerializedName("duration")
    private Long duration;

    @SerializedName("externalId")
    private String externalId;

    @SerializedName("id")
    private String id;

    @SerializedName("language")
    private String language;

    @SerializedName("links")
    private List<Link> links;

    /**
     * Parsed by whatever Date handling the Gson instance is set up with; null when the key is
     * absent.
     */
    @SerializedName("received")
    private Date received;

    /**
     * The JSON key is recipients while the Java name is recipientList, so renaming the field
     * leaves the wire format unchanged but changing the annotation does not.
     */
    @SerializedName("recipients")
    private List<String> recipientList;

    @SerializedName("sender")
    private String sender;

    @SerializedName("sent")
    private Date sent;

    /**
     * Unlike the other fields it has no SerializedName, so its JSON key depends on the Gson naming
     * policy. As a primitive it reads 0 when absent, not null.
     */
    private long size;

    @SerializedName("status")
    private String status;

    @SerializedName("subType")
    private String subType;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    /**
     * Returns the live backing list, not a copy, so adding to it adds attachments to this message.
     */
    public List<Attachment> getAttachmentList() {

        // Lazily initialize if null
        if (this.attachments == null) {
            this.attachments = new ArrayList<>();
        }
        return this.attachments;
    }

    public List<Attribute> getAttributeList() {
        // Lazily initialize if null
        if (this.attributes == null) {
            this.attributes = new ArrayList<>();
        }
        return this.attributes;
    }

    public String getBody() {
        return this.body;
    }

    public String getCorrelationId() {
        return this.correlationId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDirection() {
        return this.direction;
    }

    public Long getDuration() {
        return this.duration;
    }

    public String getExternalId() {
        return this.externalId;
    }

    public String getId() {
        return this.id;
    }

    public String getLanguage() {
        return this.language;
    }

    public List<Link> getLinks() {
        // Lazily initialize if null
        if (this.links == null) {
            this.links = new ArrayList<>();
        }
        return this.links;
    }

    public Date getReceived() {
        return this.received;
    }

    /**
     * Uses the same lazy pattern as the other lists, so a message with no recipients key yields an
     * empty, modifiable list.
     */
    public List<String> getRecipientList() {
        // Lazily initialize if null
        if (this.recipientList == null) {
            this.recipientList = new ArrayList<>();
        }
        return this.recipientList;
    }

    public String getSender() {
        return this.sender;
    }

    public Date getSent() {
        return this.sent;
    }

    public long getSize() {
        return this.size;
    }

    public String getStatus() {
        return status;
    }

    public String getSubType() {
        return this.subType;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * Accepts null to clear the duration, after which getDuration returns null.
     */
    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public void setReceived(Date received){
        this.received = received;
    }

    /**
     * Passing null is allowed; the next getRecipientList call replaces it with a new empty list
     * rather than returning null.
     */
    public void setRecipientList(List<String> recipientList) {
        this.recipientList = recipientList;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSent(Date sent) {
        this.sent = sent;
    }

    /**
     * Sets the field that has no fixed JSON key, as noted at its declaration.
     */
    public void setSize(long size) {
        this.size = size;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
