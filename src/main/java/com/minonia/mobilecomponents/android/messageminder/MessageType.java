/*
 * Names the kinds of messages handled during backup and restore and builds their stored ids as
 * type prefix, then optional subtype prefix, then device id. addPrefix, containsPrefix and
 * trimPrefix all get that prefix from getPrefix, so an id built by one is recognized and stripped
 * by the others given the same subtype argument. Only RCS has subtypes; its nested Subtype
 * constants answer every per-row question, either by delegating to SamsungRcsTextMessage or
 * SamsungRcsMediaMessage or, for IM's attachment steps, with fixed results. Callers pass in the
 * resolver, cursor, stores and factories, so the enums keep no state beyond their prefixes and
 * content strings.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsAttributeDescription;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageStateStoreImpl;
import com.minonia.mobilecomponents.android.messageminder.rcs.SamsungRcsMediaMessage;
import com.minonia.mobilecomponents.android.messageminder.rcs.SamsungRcsTextMessage;
import com.minonia.mobilecomponents.android.messageminder.util.MimeTypeMap;

import java.util.HashMap;

import javax.inject.Provider;

/**
 * Kinds of messages that are backed up and restored. {@link #toString()} is the value written to
 * {@code Message.setType}. Device ids are stored with a prefix per type (and per subtype for RCS),
 * e.g. SMS row 42 is "s42", an RCS file transfer row 7 is "rft7".
 */
public enum MessageType {
    /**
     * Types declared without subtypes get an empty array from the varargs constructor, never null,
     * so getSubtypes can be looped over for every type.
     */
    CALL("c"),
    SMS("s"),
    MMS("m"),
    /**
     * Only RCS is split into subtypes, so its ids carry two prefixes, the type's and then the
     * subtype's.
     */
    RCS("r", Subtype.IM, Subtype.FT);

    private final String prefix;
    private final Subtype[] subtypes;

    /**
     * The prefix given here is the only per-type text; every id method reads it through getPrefix.
     */
    MessageType(String prefix, Subtype... subtypes) {
        this.prefix = prefix;
        // The varargs array is kept as passed; getSubtypes hands out copies so no caller can
        // change what a shared enum constant holds.
        this.subtypes = subtypes;
    }

    /**
     * Subtypes of this type; empty for types without subtypes.
     */
    public Subtype[] getSubtypes() {
        // Cloned on every call because enum constants are shared across the process; a caller
        // editing the returned array only changes its own copy.
        return subtypes.clone();
    }

    private String getPrefix(Subtype subtype) {
        // A null subtype gives the bare type prefix, as in "s" for SMS. The subtype is not checked
        // against getSubtypes, so SMS with IM still concatenates "s" and IM's prefix.
        return subtype == null ? prefix : prefix + subtype.getPrefix();
    }

    public String addPrefix(String id, Subtype subtype) {
        // Plain concatenation: SMS.addPrefix("42", null) gives "s42". A null id becomes the text
        // "null" after the prefix, as string concatenation does in Java.
        return getPrefix(subtype) + id;
    }

    public boolean containsPrefix(String id, Subtype subtype) {
        // Null ids are never prefixed. The test is startsWith only, so RCS.containsPrefix(id,
        // null) is true for every RCS id, including those that also carry a subtype prefix.
        return id != null && id.startsWith(getPrefix(subtype));
    }

    /**
     * Removes a single leading prefix of this type and subtype; an id without it is returned as is.
     */
    public String trimPrefix(String id, Subtype subtype) {
        // Only one prefix is taken off: for SMS, "s42" gives "42" and "ss42" gives "s42". A null
        // id fails containsPrefix and comes back as null.
        return containsPrefix(id, subtype) ? id.substring(getPrefix(subtype).length()) : id;
    }

    /**
     * RCS subtypes: IM are chat text messages, FT file transfers. Each one reads and writes its
     * rows through the matching Samsung RCS table description. {@link #toString()} is the value
     * written to {@code Message.setSubType}.
     */
    public enum Subtype {
        /**
         * Chat text rows: every table description, selection and extra field comes from
         * SamsungRcsTextMessage.
         */
        IM(SamsungRcsTextMessage.PREFIX, SamsungRcsTextMessage.IM_CONTENT) {
            @Override
            public RcsAttributeDescription getImdnMessageIdAttribute() {
                return SamsungRcsTextMessage.IMDN_MESSAGE_ID;
            }

            @Override
            public RcsAttributeDescription getSessionId() {
                return SamsungRcsTextMessage.SESSION_ID;
            }

            @Override
            public RcsAttributeDescription getThreadIdAttribute() {
                return SamsungRcsTextMessage.THREAD_ID;
            }

            @Override
            public RcsAttributeDescription getMessageTypeAttribute() {
                return SamsungRcsTextMessage.MESSAGE_TYPE;
            }

            @Override
            public RcsAttributeDescription getTypeAttribute() {
                return SamsungRcsTextMessage.TYPE;
            }

            @Override
            public RcsAttributeDescription getDate() {
                return SamsungRcsTextMessage.DATE;
            }

            @Override
            public AttributeDescription[] getAllowedAttributesArray() {
                // The attribute array here and the name-keyed map below both come from
                // SamsungRcsTextMessage, so they describe the same rows.
                return SamsungRcsTextMessage.ATTRIBUTES;
            }

            @Override
            public HashMap<String, AttributeDescription> getAttrMap() {
                return SamsungRcsTextMessage.ATTR_MAP;
            }

            @Override
            public String getCompareSelection() {
                return SamsungRcsTextMessage.COMPARE_SELECTION;
            }

            @Override
            public String[] getCompareSelectionArgs(Message message, long timestampCorrection)
                    throws MessageException {
                return SamsungRcsTextMessage.getCompareSelectionArgs(message, timestampCorrection);
            }

            @Override
            public MessageType getEquivalentMessageType() {
                // IM messages fall back to the SMS store, whereas FT falls back to MMS.
                return SMS;
            }

            @Override
            public boolean addAdditionalFields(Message message, Cursor cursor,
                    MmConfigurable mmConfigurable, FileStreamFactory fileStreamFactory, Log log,
                    ContentResolver resolver, RcsMessageStateStoreImpl rcsMessageStateStore,
                    MimeTypeMap mimeTypeMap) {
                // Only message and cursor are used; the configuration, stream factory, log,
                // resolver, state store and MIME map passed in are ignored for text rows.
                return SamsungRcsTextMessage.addAdditionalFields(message, cursor);
            }

            @Override
            public void addAdditionalContentValues(Message message, ContentValues values) {
                // Adds the text helper's extra columns to values; FT's override leaves values
                // untouched.
                SamsungRcsTextMessage.addAdditionalContentValues(message, values);
            }

            // Chat text messages carry no attachments, so nothing is inserted, updated or reverted.
            @Override
            public boolean isUpdate(Message message, MessageState messageState) {
                return false;
            }

            @Override
            public void revertAttachment(Message message, Long messageId, ContentResolver resolver,
                    Uri tableContentUri, Provider<ContentValues> contentValuesProvider) {
            }

            @Override
            public boolean insertAttachments(Message message, Long messageId,
                    FileStreamFactory fileStreamFactory, ContentResolver resolver, Log log) {
                return true;
            }

            @Override
            public boolean updateAttachments(Message message, Long messageId,
                    FileStreamFactory fileStreamFactory, ContentResolver resolver, Log log) {
                return true;
            }

            // Same rule as the other client message stores: an attachment with a token qualifies.
            @Override
            public boolean shouldAttachmentBeUploaded(Attachment attachment, Message message,
                    RcsMessageStateStoreImpl rcsMessageStateStore) {
                return attachment.getContentToken() != null;
            }

            @Override
            public boolean shouldAttachmentBeDownloaded(Attachment attachment, Message message,
                    RcsMessageStateStoreImpl rcsMessageStateStore) {
                return attachment.getContentToken() != null;
            }
        },

        /**
         * File transfer rows: descriptions, attachment insert, update and revert, and the upload
         * and download checks all delegate to SamsungRcsMediaMessage.
         */
        FT(SamsungRcsMediaMessage.PREFIX, SamsungRcsMediaMessage.FT_CONTENT) {
            @Override
            public RcsAttributeDescription getImdnMessageIdAttribute() {
                return SamsungRcsMediaMessage.IMDN_MESSAGE_ID;
            }

            @Override
            public RcsAttributeDescription getSessionId() {
                return SamsungRcsMediaMessage.SESSION_ID;
            }

            @Override
            public RcsAttributeDescription getThreadIdAttribute() {
                return SamsungRcsMediaMessage.THREAD_ID;
            }

            @Override
            public RcsAttributeDescription getMessageTypeAttribute() {
                return SamsungRcsMediaMessage.MESSAGE_TYPE;
            }

            @Override
            public RcsAttributeDescription getTypeAttribute() {
                return SamsungRcsMediaMessage.TYPE;
            }

            @Override
            public RcsAttributeDescription getDate() {
                return SamsungRcsMediaMessage.DATE;
            }

            @Override
            public AttributeDescription[] getAllowedAttributesArray() {
                return SamsungRcsMediaMessage.ATTRIBUTES;
            }

            @Override
            public HashMap<String, AttributeDescription> getAttrMap() {
                return SamsungRcsMediaMessage.ATTR_MAP;
            }

            @Override
            public String getCompareSelection() {
                return SamsungRcsMediaMessage.COMPARE_SELECTION;
            }

            @Override
            public String[] getCompareSelectionArgs(Message message, long timestampCorrection)
                    throws MessageException {
                return SamsungRcsMediaMessage.getCompareSelectionArgs(message, timestampCorrection);
            }

            @Override
            public MessageType getEquivalentMessageType() {
                return MMS;
            }

            @Override
            public boolean addAdditionalFields(Message message, Cursor cursor,
                    MmConfigurable mmConfigurable, FileStreamFactory fileStreamFactory, Log log,
                    ContentResolver resolver, RcsMessageStateStoreImpl rcsMessageStateStore,
                    MimeTypeMap mimeTypeMap) throws MessageException {
                // Every argument is forwarded except rcsMessageStateStore, which the media helper
                // is not given here.
                return SamsungRcsMediaMessage.addAdditionalFields(message, cursor, mmConfigurable,
                        fileStreamFactory, log, resolver, mimeTypeMap);
            }

            // File transfers keep their file data in attachments, not in extra row values.
            @Override
            public void addAdditionalContentValues(Message message, ContentValues values) {
            }

            @Override
            public boolean isUpdate(Message message, MessageState messageState)
                    throws MessageException {
                // Unlike IM, which always answers false, the answer depends on the message and its
                // stored MessageState as judged by the media helper.
                return SamsungRcsMediaMessage.isUpdate(message, messageState);
            }

            @Override
            public void revertAttachment(Message message, Long messageId, ContentResolver resolver,
                    Uri tableContentUri, Provider<ContentValues> contentValuesProvider)
                    throws MessageException {
                // Any MessageException from the helper propagates to the caller unchanged.
                SamsungRcsMediaMessage.revertAttachment(message, messageId, resolver,
                        tableContentUri, contentValuesProvider);
            }

            @Override
            public boolean insertAttachments(Message message, Long messageId,
                    FileStreamFactory fileStreamFactory, ContentResolver resolver, Log log) {
                return SamsungRcsMediaMessage.insertAttachments(message, messageId,
                        fileStreamFactory, resolver, log);
            }

            @Override
            public boolean updateAttachments(Message message, Long messageId,
                    FileStreamFactory fileStreamFactory, ContentResolver resolver, Log log) {
                return SamsungRcsMediaMessage.updateAttachments(message, messageId,
                        fileStreamFactory, resolver, log);
            }

            @Override
            public boolean shouldAttachmentBeUploaded(Attachment attachment, Message message,
                    RcsMessageStateStoreImpl rcsMessageStateStore) {
                // Unlike IM, the decision also receives the message and state store, not only the
                // attachment's content token.
                return SamsungRcsMediaMessage.shouldAttachmentBeUploaded(attachment, message,
                        rcsMessageStateStore);
            }

            @Override
            public boolean shouldAttachmentBeDownloaded(Attachment attachment, Message message,
                    RcsMessageStateStoreImpl rcsMessageStateStore) throws MessageException {
                // Of the two download checks only this override can throw MessageException, which
                // the abstract declaration allows for both.
                return SamsungRcsMediaMessage.shouldAttachmentBeDownloaded(attachment, message,
                        rcsMessageStateStore);
            }
        };

        /**
         * Prefix appended after RCS's own prefix when building ids for this subtype.
         */
        private final String prefix;
        private final String content;

        Subtype(String prefix, String content) {
            this.prefix = prefix;
            this.content = content;
        }

        /**
         * Read by MessageType.getPrefix, so changing a subtype prefix changes every id built or
         * matched for it.
         */
        public String getPrefix() {
            return prefix;
        }

        /**
         * Content URI of the provider table holding this subtype's rows.
         */
        public String getContent() {
            return content;
        }

        /**
         * The subtype whose name equals the given text, ignoring case; null if none does.
         */
        public static Subtype getSubtypeByString(String subtype) {
            // Linear scan over values(); without a toString override the text compared is the
            // constant's name, so "im" and "Im" both find IM.
            for (Subtype value : values()) {
                if (value.toString().equalsIgnoreCase(subtype)) {
                    return value;
                }
            }
            // Null input or an unknown name ends here, since equalsIgnoreCase(null) is false.
            return null;
        }

        /**
         * Each constant must implement every abstract method below, so a new subtype has to supply
         * all table descriptions and attachment rules before it compiles.
         */
        public abstract RcsAttributeDescription getImdnMessageIdAttribute();

        public abstract RcsAttributeDescription getSessionId();

        public abstract RcsAttributeDescription getThreadIdAttribute();

        public abstract RcsAttributeDescription getMessageTypeAttribute();

        public abstract RcsAttributeDescription getTypeAttribute();

        public abstract RcsAttributeDescription getDate();

        public abstract AttributeDescription[] getAllowedAttributesArray();

        public abstract HashMap<String, AttributeDescription> getAttrMap();

        public abstract String getCompareSelection();

        /**
         * Both constants pass message and timestampCorrection to their helper unchanged.
         */
        public abstract String[] getCompareSelectionArgs(Message message, long timestampCorrection)
                throws MessageException;

        /**
         * Type whose store holds this subtype's messages on devices without RCS support.
         */
        public abstract MessageType getEquivalentMessageType();

        /**
         * IM returns the text helper's result, FT the media helper's; IM's override drops the
         * checked exception, FT's keeps it.
         */
        public abstract boolean addAdditionalFields(Message message, Cursor cursor,
                MmConfigurable mmConfigurable, FileStreamFactory fileStreamFactory, Log log,
                ContentResolver resolver, RcsMessageStateStoreImpl rcsMessageStateStore,
                MimeTypeMap mimeTypeMap) throws MessageException;

        public abstract void addAdditionalContentValues(Message message, ContentValues values);

        public abstract boolean isUpdate(Message message, MessageState messageState)
                throws MessageException;

        public abstract void revertAttachment(Message message, Long messageId,
                ContentResolver resolver, Uri tableContentUri,
                Provider<ContentValues> contentValuesProvider) throws MessageException;

        /**
         * For insert and update alike, IM returns true without any work and FT returns the media
         * helper's result.
         */
        public abstract boolean insertAttachments(Message message, Long messageId,
                FileStreamFactory fileStreamFactory, ContentResolver resolver, Log log);

        public abstract boolean updateAttachments(Message message, Long messageId,
                FileStreamFactory fileStreamFactory, ContentResolver resolver, Log log);

        public abstract boolean shouldAttachmentBeUploaded(Attachment attachment, Message message,
                RcsMessageStateStoreImpl rcsMessageStateStore) throws MessageException;

        public abstract boolean shouldAttachmentBeDownloaded(Attachment attachment,
                Message message, RcsMessageStateStoreImpl rcsMessageStateStore)
                throws MessageException;
    }
}
