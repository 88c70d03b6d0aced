/*
 * Wraps an existing Message and forwards almost every getter and setter to it, so most changes
 * made through the wrapper land in the wrapped object. Attachment and attribute lists are the
 * exception: the wrapper keeps its own lists, created empty on first read. The wrapped message's
 * lists stay reachable through getOriginalAttachment() and getOriginalAttributeList(). Callers can
 * thus build an RCS-specific attachment or attribute set without touching the original message,
 * and unwrap it later with getOriginalMessage().
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Link;
import com.minonia.mobilecomponents.android.messageminder.model.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RcsMessage extends Message {

    /**
     * The delegate that receives forwarded calls; it is never reassigned. The overridden accessors
     * do not use the wrapper's own inherited Message state.
     */
    private final Message message;

    /**
     * Starts null and is only created by getAttachmentList(); no setter in this class assigns it.
     */
    private List<Attachment> attachments;

    /**
     * Starts null; it is assigned either by setAttributes() or lazily by getAttributeList().
     */
    private List<Attribute> attributes;

    public RcsMessage(Message message) {
        this.message = message;
    }

    /**
     * Returns the wrapper's own list, creating an empty ArrayList once. Because the same object is
     * returned each time, additions made by a caller are seen by later reads.
     */
    @Override
    public List<Attachment> getAttachmentList() {
        if (attachments == null) {
            attachments = new ArrayList<>();
        }
        return attachments;
    }

    /**
     * Uses the same lazy creation as attachments, so after setAttributes(null) the next call
     * replaces the null with a new empty list.
     */
    @Override
    public List<Attribute> getAttributeList() {
        if (attributes == null) {
            attributes = new ArrayList<>();
        }
        return attributes;
    }

    @Override
    public String getBody() {
        return message.getBody();
    }

    @Override
    public String getCorrelationId() {
        return message.getCorrelationId();
    }

    @Override
    public String getDeviceId() {
        return message.getDeviceId();
    }

    @Override
    public String getDirection() {
        return message.getDirection();
    }

    @Override
    public Long getDuration() {
        return message.getDuration();
    }

    @Override
    public String getId() {
        return message.getId();
    }

    @Override
    public String getLanguage() {
        return message.getLanguage();
    }

    @Override
    public List<Link> getLinks() {
        return message.getLinks();
    }

    public List<Attachment> getOriginalAttachment() {
        return message.getAttachmentList();
    }

    public List<Attribute> getOriginalAttributeList() {
        return message.getAttributeList();
    }

    public Message getOriginalMessage() {
        return message;
    }

    @Override
    public Date getReceived() {
        return message.getReceived();
    }

    @Override
    public List<String> getRecipientList() {
        return message.getRecipientList();
    }

    @Override
    public String getSender() {
        return message.getSender();
    }

    @Override
    public Date getSent() {
        return message.getSent();
    }

    @Override
    public long getSize() {
        return message.getSize();
    }

    @Override
    public String getStatus() {
        return message.getStatus();
    }

    @Override
    public String getSubType() {
        return message.getSubType();
    }

    @Override
    public String getTitle() {
        return message.getTitle();
    }

    @Override
    public String getType() {
        return message.getType();
    }

    /**
     * Forwards to the wrapped message, so a list set here is read back through
     * getOriginalAttachment(), not getAttachmentList().
     */
    @Override
    public void setAttachments(List<Attachment> attachments) {
        message.setAttachments(attachments);
    }

    /**
     * Stores the list locally instead of forwarding it, so the wrapped message's attributes stay
     * unchanged and remain available via getOriginalAttributeList().
     */
    @Override
    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    @Override
    public void setBody(String body) {
        message.setBody(body);
    }

    @Override
    public void setCorrelationId(String correlationId) {
        message.setCorrelationId(correlationId);
    }

    @Override
    public void setDeviceId(String deviceId) {
        message.setDeviceId(deviceId);
    }

    @Override
    public void setDirection(String direction) {
        message.setDirection(direction);
    }

    @Override
    public void setDuration(Long duration) {
        message.setDuration(duration);
    }

    @Override
    public void setId(String id) {
        message.setId(id);
    }

    @Override
    public void setLanguage(String language) {
        message.setLanguage(language);
    }

    @Override
    public void setLinks(List<Link> links) {
        message.setLinks(links);
    }

    @Override
    public void setReceived(Date received) {
        message.setReceived(received);
    }

    @Override
    public void setRecipientList(List<String> recipientList) {
        message.setRecipientList(recipientList);
    }

    @Override
    public void setSender(String sender) {
        message.setSender(sender);
    }

    @Override
    public void setSent(Date sent) {
        message.setSent(sent);
    }

    @Override
    public void setSize(long size) {
        message.setSize(size);
    }

    @Override
    public void setStatus(String status) {
        message.setStatus(status);
    }

    @Override
    public void setSubType(String subType) {
        message.setSubType(subType);
    }

    @Override
    public void setTitle(String title) {
        message.setTitle(title);
    }

    @Override
    public void setType(String type) {
        message.setType(type);
    }
}
