/*
 * Serializes a Messages model tree into a JSON string with org.json. toJsonString builds the
 * top-level object and calls messageToJSONObject once per message; the attribute and link helpers
 * build the arrays shared by messages, attachments and the top level. Scalar fields go in with
 * putOpt, which leaves out null values. Every list field is written only when it has at least one
 * element, so a null scalar or an empty list produces no key at all. Dates are formatted as UTC
 * strings through the injected StringToDateConverter, and every JSON container comes from the two
 * public create methods.
 */
package com.minonia.mobilecomponents.android.messageminder;

import com.minonia.android.util.StringToDateConverter;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Link;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.model.Messages;

import java.time.ZoneOffset;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMJSONConvertor {

    /**
     * Formats the sent and received times; set once by the injecting constructor and shared by
     * every conversion.
     */
    private final StringToDateConverter stringToDateConverter;

    @Inject
    public MMJSONConvertor(StringToDateConverter stringToDateConverter) {
        this.stringToDateConverter = stringToDateConverter;
    }
    /**
     * Turns each attribute into a {name, value} object, keeping list order; used for both
     * message-level and attachment-level attributes. It uses put rather than putOpt. An empty list
     * yields an empty array, but the callers here only call it for non-empty lists.
     */
    private JSONArray attributesToJsonObject(List<Attribute> attributeList) throws JSONException {
        JSONArray array = createJSONArray();
        for (int curr = 0; curr < attributeList.size(); curr++) {
            Attribute attribute = attributeList.get(curr);
            JSONObject attachmentAttribute = createJSONObject();
            attachmentAttribute.put("name", attribute.getName());
            attachmentAttribute.put("value", attribute.getValue());
            array.put(attachmentAttribute);
        }
        return array;
    }

    /**
     * Builds an array of {rel, href} objects in list order; reused for top-level, per-message and
     * per-attachment links.
     */
    private JSONArray linksToJsonObject(List<Link> linkList) throws JSONException {
        JSONArray linkArray = createJSONArray();
        for (int j = 0; j < linkList.size(); j++) {
            Link link = linkList.get(j);
            JSONObject linkItem = createJSONObject();
            linkItem.put("rel", link.getRel());
            linkItem.put("href", link.getHref());
            linkArray.put(linkItem);
        }
        return linkArray;
    }

    /**
     * Builds one message object. The recipient, attribute, attachment and link getters must return
     * non-null lists, because size() is called on each one before anything else.
     */
    private JSONObject messageToJSONObject(Message message) throws JSONException {
        JSONObject messageObject = createJSONObject();
        messageObject.putOpt("id", message.getId());
        messageObject.putOpt("externalId", message.getExternalId());
        messageObject.putOpt("correlationId", message.getCorrelationId());
        messageObject.putOpt("type", message.getType());
        messageObject.putOpt("subType", message.getSubType());
        messageObject.putOpt("deviceId", message.getDeviceId());
        messageObject.putOpt("duration", message.getDuration());
        // The pattern ends in a quoted literal Z, which only marks the zone correctly because the
        // zone passed is UTC. A sent time of 14:05:09.123 UTC ends in T14:05:09.123Z, with
        // milliseconds always three digits.
        if (message.getSent() != null) {
            messageObject.putOpt("sent", stringToDateConverter.dateTimeToStringFormat(message.getSent(),"yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'", ZoneOffset.UTC));
        }
        if (message.getReceived() != null) {
            messageObject.putOpt("received", stringToDateConverter.dateTimeToStringFormat(message.getReceived(),"yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'", ZoneOffset.UTC));
        }
        messageObject.putOpt("direction", message.getDirection());
        messageObject.putOpt("status", message.getStatus());
        messageObject.putOpt("sender", message.getSender());
        List<String> recipientList = message.getRecipientList();
        // Recipients are copied as plain strings in order, so [a, b] gives recipients: [a, b];
        // with no recipients the key is absent rather than an empty array.
        if (recipientList.size() > 0) {
            JSONArray recipientArray = createJSONArray();
            for (int j = 0; j < recipientList.size(); j++) {
                recipientArray.put(recipientList.get(j));
            }
            messageObject.put("recipients", recipientArray);
        }
        messageObject.putOpt("title", message.getTitle());
        messageObject.putOpt("body", message.getBody());
        messageObject.putOpt("language", message.getLanguage());
        List<Attribute> attributeList = message.getAttributeList();
        if (attributeList.size() > 0) {
            messageObject.put("attributes", attributesToJsonObject(attributeList));
        }
        List<Attachment> attachmentsList = message.getAttachmentList();
        // Each attachment becomes an object with its scalar fields plus its own optional
        // attributes and links arrays, nested the same way as on the message.
        if (attachmentsList.size() > 0) {
            JSONArray attachmentsArray = createJSONArray();
            for (int i = 0; i < attachmentsList.size(); i++) {
                Attachment attachment = attachmentsList.get(i);
                JSONObject attachmentObject = createJSONObject();
                attachmentObject.putOpt("contentToken", attachment.getContentToken());
                attachmentObject.putOpt("content", attachment.getContent());
                attachmentObject.putOpt("filename", attachment.getFilename());
                attachmentObject.putOpt("contentType", attachment.getContentType());
                attachmentObject.putOpt("size", attachment.getSize());
                attachmentObject.putOpt("checksum", attachment.getChecksum());
                attachmentObject.putOpt("type", attachment.getType());
                List<Attribute> attachmentAttributeList = attachment.getAttributeList();
                if (attachmentAttributeList.size() > 0) {
                    attachmentObject.put("attributes", attributesToJsonObject(attachmentAttributeList));
                }
                List<Link> linkList = attachment.getLinks();
                if (linkList.size() > 0) {
                    attachmentObject.put("links", linksToJsonObject(linkList));
                }
                attachmentsArray.put(attachmentObject);
            }
            messageObject.put("attachments", attachmentsArray);
        }
        // Message-level links are written separately from any attachment links above, under the
        // message's own links key.
        List<Link> linkList = message.getLinks();
        if (linkList.size() > 0) {
            messageObject.put("links", linksToJsonObject(linkList));
        }
        return messageObject;
    }

    /**
     * Every array and object in this class is created through these two public methods, so
     * overriding them, for example in a test, changes every container the converter builds.
     */
    public JSONArray createJSONArray() {
        return new JSONArray();
    }

    public JSONObject createJSONObject() {
        return new JSONObject();
    }

    /**
     * Produces the final string: an object holding a messages array and a links array, each
     * present only when non-empty. A Messages with no messages and no links gives {}. A
     * JSONException from any nested put reaches the caller.
     */
    public String toJsonString(Messages messages) throws JSONException {
        JSONObject messagesObject = createJSONObject();

        List<Message> messageList = messages.getMessages();
        if (messageList.size() > 0) {
            JSONArray messagesArray = createJSONArray();
            for (int i = 0; i < messageList.size(); i++) {
                messagesArray.put(messageToJSONObject(messageList.get(i)));
            }
            messagesObject.put("messages", messagesArray);
        }

        List<Link> linkList = messages.getLinks();
        if (linkList.size() > 0) {
            messagesObject.put("links", linksToJsonObject(linkList));
        }
        return messagesObject.toString();
    }
}
