package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.Telephony;
import android.provider.Telephony.Mms;

import androidx.annotation.NonNull;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.AbstractClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.AttributeDescription;
import com.minonia.mobilecomponents.android.messageminder.MessageDirection;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.MessageType.Subtype;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdGenerator;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.mms.MmsClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mockable.android.net.UriUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * A {@link MmsClientMessageStore} that restores RCS messages to the MMS ContentProvider.
 */
@Singleton
public class RcsToMmsClientMessageStore extends MmsClientMessageStore {

    private static final String LOG_TAG = RcsToMmsClientMessageStore.class.getSimpleName();
    /**
     * Content type that marks the SMIL part; addAttachmentContent finds that part by exact
     * equality with this string.
     */
    public static final String SMIL_CONTENT_TYPE = "application/smil";

    /**
     * Fixed column values used by createMessageContentValues: the expiry is written only for
     * incoming messages and the response status only for outgoing ones, while the rest are written
     * for every message.
     */
    public static final int DEFAULT_EXPIRY = 604800;
    public static final int DEFAULT_RESPONSE_STATUS = 128;
    public static final int DEFAULT_MMS_VERSION = 18;
    public static final int DEFAULT_PRIORITY = 129;
    public static final int DEFAULT_DELIVERY_REPORT = 129;
    public static final int DEFAULT_READ_REPORT = 129;
    public static final int NOT_LOCKED = 0;

    /**
     * Written into the message-type column depending on whether the direction is OUT.
     */
    public static final int INCOMING_MESSAGE_TYPE = 132;
    public static final int OUTGOING_MESSAGE_TYPE = 128;

    /**
     * Format template with three %s slots, filled as duration, source, duration; %% is the
     * String.format escape, so the output reads 100%.
     */
    private static final String VIDEO_SMIL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><smil>"
            + "<head><layout><root-layout /><region id=\"Image\"  fit=\"meet\" top=\"0\" left=\"0\""
            + " height=\"100%%\" width=\"100%%\" /></layout></head><body><par dur=\"%sms\">"
            + "<video src=\"%s\" dur=\"%sms\" region=\"Image\" /></par></body></smil>";

    /**
     * Same slot order as the video template (duration, source, duration), without a layout region.
     */
    private static final String AUDIO_SMIL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><smil>"
            + "<head><layout><root-layout /></layout></head><body><par dur=\"%sms\">"
            + "<audio src=\"%s\" dur=\"%sms\" /></par></body></smil>";

    /**
     * One %s slot for the image source; the display time is fixed at 5000ms.
     */
    private static final String IMAGE_SMIL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><smil>"
            + "<head><layout><root-layout /><region id=\"Image\" top=\"0\" left=\"0\""
            + " height=\"100%%\" width=\"100%%\" /></layout></head><body><par dur=\"5000ms\">"
            + "<img src=\"%s\" region=\"Image\" /></par></body></smil>";
    /**
     * Used for any content type that is not image, video or audio; one %s slot for the source.
     */
    private static final String FILE_SMIL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><smil>"
            + "<head><layout><root-layout /><region id=\"File\" top=\"0\" left=\"0\""
            + " height=\"100%%\" width=\"100%%\" /></layout></head><body><par dur=\"5000ms\">"
            + "<img src=\"%s\" region=\"File\" /></par></body></smil>";
    /**
     * Set as content directly, without formatting; its src must match the content location
     * text000000.txt given to the text part in addTextOnlyAttachment.
     */
    private static final String TEXT_SMIL =  "<?xml version=\"1.0\" encoding=\"UTF-8\"?><smil>"
            + "<head><layout><root-layout /><region id=\"Text\" top=\"0\" left=\"0\""
            + " height=\"100%%\" width=\"100%%\" /></layout></head><body><par dur=\"5000ms\">"
            + "<text src=\"text000000.txt\" region=\"Text\" /></par></body></smil>";
    /**
     * Number of trailing digits compared by areNumbersEquivalent; a number with fewer characters
     * after whitespace removal makes that comparison throw.
     */
    private static final int STANDARD_MDN_LENGHT = 10;

    /**
     * Supplies the duration that createSmilXml writes into the video and audio templates.
     */
    private final MediaMetadataRetriever mediaMetadataRetriever;
    /**
     * Produces thread ids for group chats from the set of all recipients.
     */
    private final ThreadIdGenerator threadIdGenerator;
    private RcsMessageHelper rcsMessageHelper;

    @Inject
    public RcsToMmsClientMessageStore(@NonNull final Log log,
            @NonNull final ContentResolver contentResolver,
            @NonNull final FileOutputStreamFactory fileOutputStreamFactory,
            @NonNull final MmConfigurable mmConfigurable,
            @NonNull final UriUtils uriUtils,
            @NonNull final Provider<ContentValues> contentValuesProvider,
            @NonNull final RcsFeatureVerifier rcsFeatureVerifier,
            @NonNull final MediaMetadataRetriever mediaMetadataRetriever,
            @NonNull final ThreadIdGenerator threadIdGenerator,
            @NonNull final RcsMessageHelper rcsMessageHelper) {
        super(log, contentResolver, fileOutputStreamFactory, mmConfigurable, uriUtils,
                contentValuesProvider, rcsFeatureVerifier);
        this.mediaMetadataRetriever = mediaMetadataRetriever;
        this.threadIdGenerator = threadIdGenerator;
        this.rcsMessageHelper = rcsMessageHelper;
    }

    /**
     * Calls the base addMessage directly and skips the SMIL filling that the override does first.
     */
    public String superAddMessage(@NonNull final Message message,
        @NonNull final MessageType.Subtype subtype)
        throws MessageException {
        return super.addMessage(message, subtype);
    }

    @Override
    public String addMessage(@NonNull final Message rcsMessage, @NonNull final MessageType.Subtype subtype)
        throws MessageException {
        // The SMIL part must hold markup before the base store saves the attachments, so this step
        // runs first.
        addAttachmentContent(rcsMessage);
        return superAddMessage(rcsMessage, subtype);
    }

    /**
     * Returns false on any failure; address rows already inserted by earlier steps stay in place.
     * The sender is read from the address attribute of the original attributes, and the text or
     * media attribute is chosen by the IM subtype.
     */
    @Override
    public boolean insertAddresses(final Message message, final String threadId) {
        mLog.d(LOG_TAG, "Translating addresses from RCS to MMS");
        if (!(message instanceof RcsMessage)) {
            mLog.e(LOG_TAG, "An RCS message was expected.");
            return false;
        }

        RcsMessage rcsMessage = ((RcsMessage) message);
        String sender = null;
        String receiver = null;
        try {
            if (Subtype.IM.toString().equalsIgnoreCase(rcsMessage.getSubType())) {
                sender = getAttributeByName(SamsungRcsTextMessage.ADDRESS.attrName, rcsMessage.getOriginalAttributeList());
            } else {
                sender = getAttributeByName(SamsungRcsMediaMessage.ADDRESS.attrName, rcsMessage.getOriginalAttributeList());
            }
        } catch (MessageException e) {
            mLog.e(LOG_TAG, "The attribute couldn't be retrieved", e);
            return false;
        }

        // For outgoing messages the stored address is the peer. It becomes the receiver and the
        // device MDN becomes the sender; for incoming messages the device MDN is the receiver.
        if (MessageDirection.OUT.toString().equalsIgnoreCase(rcsMessage.getDirection())) {
            receiver = sender;
            sender = mmConfigurable.getDeviceMdn();
        } else {
            receiver = mmConfigurable.getDeviceMdn();
        }

        // The sender row is written before any recipient row, and each insert gets a fresh
        // ContentValues from the provider.
        if (!insertSenderVales(threadId, mContentValuesProvider.get(), sender)) {
            return false;
        }
        try {
            // Group chats write every recipient from allRecipients, while one-to-one chats write
            // only the single receiver.
            if (RcsClientMessageStore.isGroupChatMessage(rcsMessage.getOriginalMessage())) {
                if (!insertAddresses(rcsMessage, sender, receiver, threadId)) {
                    return false;
                }
            } else {
                if (!insertReceiverValue(threadId, receiver,
                    mContentValuesProvider.get())) {
                    return false;
                }
            }
        } catch (MessageException e) {
            mLog.e(LOG_TAG, "This message is old and don't have enough information to generate correctly the threadId.", e);
            return false;
        }

        return true;
    }

    /**
     * Writes a To row for each entry of allRecipients that does not match the sender, and records
     * whether any entry matched the receiver. Example with sender 1112223333 and receiver
     * 4445556666: the list "1112223333;4445556666;7778889999" skips the first entry and inserts
     * the other two, and the second entry sets the flag.
     */
    private boolean insertAddresses(final RcsMessage rcsMessage, final String sender,
        final String receiver, final String threadId)
        throws MessageException {
        String receiverAlreadyInserted = "0";
        String[] addresses =
            getAttributeByName("allRecipients", rcsMessage.getOriginalAttributeList()).split(";");

        for (String address : addresses) {
            if (!areNumbersEquivalent(address, sender)) {
                if (areNumbersEquivalent(address, receiver)) {
                    receiverAlreadyInserted = "1";
                }
                if (!insertReceiverValue(threadId, address, mContentValuesProvider.get())) {
                    return false;
                }
            }
        }

        // The receiver is added separately only if no list entry matched it, so it is not written
        // twice.
        if (receiverAlreadyInserted.equalsIgnoreCase("0")) {
            insertReceiverValue(threadId, receiver, mContentValuesProvider.get());
        }
        return true;
    }

    /**
     * Builds the MMS row for an RcsMessage. Other message types are rejected, and so are media
     * messages with no attachment typed "original". The direction decides the date source, message
     * box and message type.
     */
    @Override
    public ContentValues createMessageContentValues(Message message) throws MessageException {
        mLog.d(LOG_TAG, "creatingMessageContentValues");

        long time = -1;

        if (!(message instanceof RcsMessage)) {
            throw new MessageException("An RcsMessage was expected");
        }

        RcsMessage rcsMessage = (RcsMessage) message;

        if (!areAttachmentsValidToRestore(rcsMessage)) {
            throw new MessageException("This message should be ignored since it doesn't "
                + "contains the original file.");
        }

        ContentValues contentValues = mContentValuesProvider.get();

        if (MessageDirection.OUT.toString().equalsIgnoreCase(rcsMessage.getDirection())) {
            // For outgoing messages the sent time is the date, and the received time, when
            // present, goes into date_sent.
            time = getTime(rcsMessage.getSent());

            if (rcsMessage.getReceived() != null) {
                contentValues.put("date_sent", getTime(rcsMessage.getReceived()));
            }

            contentValues.put(RESP_ST.dbName, DEFAULT_RESPONSE_STATUS);
            contentValues.put(M_TYPE.dbName, OUTGOING_MESSAGE_TYPE);
            contentValues.put(MSG_BOX.dbName, Telephony.Mms.MESSAGE_BOX_SENT);

        } else {
            // For incoming messages the received time is the date, and only these rows carry the
            // expiry.
            time = getTime(rcsMessage.getReceived());
            contentValues.put(EXP.dbName, DEFAULT_EXPIRY);
            contentValues.put(M_TYPE.dbName, INCOMING_MESSAGE_TYPE);
            contentValues.put(MSG_BOX.dbName, Telephony.Mms.MESSAGE_BOX_INBOX);
        }

        contentValues.put(Mms.DATE, time);
        contentValues.put(Mms.SUBJECT, rcsMessage.getTitle());
        // Restored messages are stored as already read and seen.
        contentValues.put(READ.dbName, "1");
        contentValues.put(SEEN.dbName, "1");
        // Resolves the id through the base store's address-array overload, using the addresses
        // picked by getAddresses.
        long threadId = getThreadId(getAddresses(rcsMessage));
        contentValues.put(Mms.THREAD_ID, threadId);

        mLog.d(LOG_TAG, "Thread Id generated: %d\nContentValues: %s", threadId, contentValues);

        contentValues.put(RR.dbName, DEFAULT_READ_REPORT);
        contentValues.put(PRI.dbName, DEFAULT_PRIORITY);
        contentValues.put(CT_T.dbName, "application/vnd.wap.multipart.related");
        
        // The IMDN message id attribute is chosen by subtype and stored as both the transaction id
        // and the message id.
        String messageId = (Subtype.IM.toString()
                .equalsIgnoreCase(rcsMessage.getSubType())) ?
                getAttributeByName(
                        SamsungRcsTextMessage.IMDN_MESSAGE_ID.attrName,
                        rcsMessage.getOriginalAttributeList()) :
                getAttributeByName(
                        SamsungRcsMediaMessage.IMDN_MESSAGE_ID.attrName,
                        rcsMessage.getOriginalAttributeList());
        contentValues.put(TR_ID.dbName, messageId);
        contentValues.put(M_CLS.dbName, "personal");
        // Don't request for delivery reports
        contentValues.put(D_RPT.dbName, DEFAULT_DELIVERY_REPORT);
        contentValues.put(V.dbName, DEFAULT_MMS_VERSION);
        contentValues.put(LOCKED.dbName, NOT_LOCKED);
        contentValues.put(M_ID.dbName, messageId);

        rcsMessageHelper.addHiddenRCSFieldsMMS(contentValues);

        return contentValues;
    }

    /**
     * Chat messages always pass. Media messages pass only if some original attachment has type
     * "original", compared case-insensitively; an empty list returns false.
     */
    private boolean areAttachmentsValidToRestore(final RcsMessage rcsMessage) {
        if (Subtype.IM.toString().equalsIgnoreCase(rcsMessage.getSubType())) {
            return true;
        }
        for(Attachment attachment : rcsMessage.getOriginalAttachment()){
            if ("original".equalsIgnoreCase(attachment.getType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * For group chats, allRecipients is split on ';' into a HashSet, so duplicates and order do
     * not change the generated id; an empty value is rethrown as a wrapped MessageException. Other
     * chats pass the split address attribute to the base overload. This method reads
     * getAttributeList, not the original attributes.
     */
    @Override
    public long getThreadId(final Message message) throws MessageException {
        mLog.d(LOG_TAG, "getThreadId");
        if (RcsClientMessageStore.isGroupChatMessage(message)) {
            try {
                String allRecipients =
                    getAttributeByName("allRecipients", message.getAttributeList());
                if (allRecipients.isEmpty()) {
                    throw new MessageException("The message doesn't contains all the recipients "
                        + "that belong to the chat.");
                }
                HashSet<String> addressSet = new HashSet<>(Arrays.asList(allRecipients.split(";")));
                long threadId = threadIdGenerator.getOrCreateThreadId(addressSet);
                return threadId;
            } catch (MessageException e) {
                mLog.e(LOG_TAG, "This message is old and don't have enough information to generate correctly the threadId.", e);
                throw new MessageException("There was a problem generating the thread Id.", e);
            }
        } else {
            String attrName =
                isImMessage(message) ? SamsungRcsTextMessage.ADDRESS.attrName : SamsungRcsMediaMessage.ADDRESS.attrName;
            return getThreadId(getAttributeByName(attrName, message.getAttributeList())
                .split(";"));
        }
    }

    /**
     * Does nothing for subtypes other than FT, and throws for any message that is not an
     * RcsMessage.
     */
    private void addAttachmentContent(final Message message) throws MessageException {
        if (!(message instanceof RcsMessage)) {
            throw new MessageException("An RcsMessage was expected");
        }
        RcsMessage rcsMessage = (RcsMessage) message;
        if (!Subtype.FT.toString().equalsIgnoreCase(rcsMessage.getSubType())) {
            return;
        }
        Attachment originalAttachment = null;
        Attachment smilAttachment = null;

        // The SMIL part is found by content type, and the media part by matching the content type
        // of the first original attachment; if several attachments match, the last one wins.
        for(Attachment attachment : message.getAttachmentList()){
            if (SMIL_CONTENT_TYPE.equals(attachment.getContentType())) {
                smilAttachment = attachment;
            } else if (attachment.getContentType()
                    .equals(rcsMessage.getOriginalAttachment().get(0).getContentType())) {
                originalAttachment = attachment;
            }
        }

        // Both parts are needed, since the SMIL markup has to reference the media part's content
        // location.
        if (originalAttachment == null || smilAttachment == null) {
            throw new MessageException("To process the message both attachment objects are necessary.");
        }

        smilAttachment.setContent(createSmilXml(originalAttachment));
    }

    /**
     * Group chats use allRecipients and other chats use the address attribute, always read from
     * the original attributes and split on ';'.
     */
    @NonNull
    private String[] getAddresses(final RcsMessage rcsMessage) throws MessageException {
        String attribute = RcsClientMessageStore.isGroupChatMessage(rcsMessage.getOriginalMessage()) ?
            "allRecipients" :
            isImMessage(rcsMessage) ? SamsungRcsTextMessage.ADDRESS.attrName : SamsungRcsMediaMessage.ADDRESS.attrName;
        String[] addresses =
            getAttributeByName(attribute, rcsMessage.getOriginalAttributeList()).split(";");
        return addresses;
    }

    /**
     * Not symmetric: after whitespace is removed, it checks whether the last ten characters of the
     * second number appear anywhere in the first. Example: "+1 111 222 3333" against "1112223333"
     * becomes "+11112223333" containing "1112223333", which gives true.
     */
    private boolean areNumbersEquivalent(String correctNumber, String otherNumber) throws MessageException{
        String noWhiteSpaceNumber = stripWhitespace(correctNumber);
        String noWhiteSpaceOtherNumber = stripWhitespace(otherNumber);
        if(STANDARD_MDN_LENGHT > noWhiteSpaceNumber.length() || STANDARD_MDN_LENGHT >
            noWhiteSpaceOtherNumber.length()){
            throw new MessageException("The mdn has a non standard length: " + noWhiteSpaceNumber + "," + noWhiteSpaceOtherNumber);
        }
        return noWhiteSpaceNumber.contains(noWhiteSpaceOtherNumber.substring(noWhiteSpaceOtherNumber.length() - STANDARD_MDN_LENGHT));
    }

    /**
     * Adds two parts: a SMIL part with sequence -1 and content id <smil>, then a text part holding
     * the message body with sequence 0 and charset 106.
     */
    private void addTextOnlyAttachment(Message message, RcsMessage rcsMessage) {
        Attachment attachment = new Attachment();
        attachment.setContent(TEXT_SMIL);
        attachment.setContentType(SMIL_CONTENT_TYPE);

        attachment.getAttributeList().add(createAttribute(CL.attrName, "smil.xml"));
        attachment.getAttributeList().add(createAttribute(SEQ.attrName, "-1"));
        attachment.getAttributeList().add(createAttribute(CID.attrName, "<smil>"));
        rcsMessage.getAttachmentList().add(attachment);

        attachment = new Attachment();
        attachment.setContent(message.getBody());
        attachment.setContentType("text/plain");

        attachment.getAttributeList().add(createAttribute(
                MmsClientMessageStore.CHSET.attrName, "106"));
        attachment.getAttributeList().add(createAttribute(CL.attrName, "text000000.txt"));
        attachment.getAttributeList().add(createAttribute(SEQ.attrName, "0"));
        attachment.getAttributeList().add(createAttribute(CID.attrName, "<text000000>"));
        rcsMessage.getAttachmentList().add(attachment);
    }

    /**
     * Always returns a new RcsMessage, never the input. MSG_BOX is set from the direction and
     * TEXT_ONLY is 1 for chat messages; media messages also get M_SIZE from the file-size
     * attribute, and a missing attribute surfaces as a wrapped MessageException.
     */
    @Override
    public Message translateIfNecessary(Message message) throws MessageException {
        try {
            mLog.d(LOG_TAG, "translateIfNecessary");
            final RcsMessage rcsMessage = new RcsMessage(message);
            List<Attribute> attributeList = new ArrayList<>();
            if (MessageDirection.OUT.toString().equalsIgnoreCase(message.getDirection())) {
                attributeList.add(new Attribute(MSG_BOX.attrName, String.valueOf(Telephony.Mms
                    .MESSAGE_BOX_SENT)));
            } else {
                attributeList.add(new Attribute(MSG_BOX.attrName, String.valueOf(Telephony.Mms
                    .MESSAGE_BOX_INBOX)));
            }
            boolean isImMessage = isImMessage(message);

            if (isImMessage) {
                attributeList.add(new Attribute(TEXT_ONLY.attrName, String.valueOf(1)));
            } else {
                attributeList.add(new Attribute(TEXT_ONLY.attrName, String.valueOf(0)));
                final String size = getAttributeByName(SamsungRcsMediaMessage.FILE_SIZE.attrName,
                        message.getAttributeList());
                attributeList.add(new Attribute(M_SIZE.attrName, size));
            }
            // Defaults are added after the explicit attributes, because listContainsAttribute
            // skips names already present, so the explicit values are kept.
            addDefaultAttributes(attributeList);
            // Replaces the attribute list built by the wrapper with the MMS attributes built here.
            rcsMessage.setAttributes(attributeList);
            if (isImMessage) {
                addTextOnlyAttachment(message, rcsMessage);
            } else {
                translateAndAddAttachment(message, rcsMessage);
            }
            return rcsMessage;
        } catch (MessageException e) {
            throw new MessageException("The message couldn't be translated.", e);
        }
    }

    private boolean isImMessage(Message message) {
        return Subtype.IM.toString().equalsIgnoreCase(message.getSubType());
    }

    /**
     * Adds an empty string for STRING columns and "0" for INT and LONG columns; attributes of any
     * other DB type get no default.
     */
    private void addDefaultAttributes(List<Attribute> attributeList) {
        for(AttributeDescription attrName : MmsClientMessageStore.MMS_ATTRIBUTES) {
            if (!listContainsAttribute(attributeList, attrName)) {
                if (AttributeDescription.DBType.STRING == attrName.dbType) {
                    attributeList.add(createAttribute(attrName.attrName, ""));
                } else if (AttributeDescription.DBType.INT == attrName.dbType ||
                    AttributeDescription.DBType.LONG == attrName.dbType) {
                    attributeList.add(createAttribute(attrName.attrName, "0"));
                }
            }
        }
    }

    /**
     * Matches attribute names case-insensitively.
     */
    private boolean listContainsAttribute(List<Attribute> attributeList, AttributeDescription attrName) {
        for(Attribute attribute : attributeList) {
            if (attribute.getName().equalsIgnoreCase(attrName.attrName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Strips whitespace from the address and writes a To row with charset 106 under the thread's
     * addr URI; a null insert result returns false.
     */
    private boolean insertReceiverValue(String threadId, String address,
        ContentValues contentValues) {
        address = stripWhitespace(address);
        contentValues.put(Mms.Addr.ADDRESS, address);
        // 151 is the PDU "To" header
        contentValues.put(TYPES.dbName, 151);
        contentValues.put(CHARSETS.dbName, 106);
        mLog.d(LOG_TAG, "Inserting recipient address\nContentValues: %s", contentValues);

        if (mContentResolver.insert(mUriUtils.parse("content://mms/" + threadId + "/"
            + "addr"), contentValues) == null) {
            mLog.e(LOG_TAG, "Error occurred inserting recipient address");
            return false;
        }
        return true;
    }

    /**
     * Writes the From row the same way as the receiver row, but without a charset value.
     */
    private boolean insertSenderVales(final String threadId, final ContentValues contentValues,
        final String sender) {
        contentValues.put(Mms.Addr.ADDRESS, stripWhitespace(sender));
        // 137 is the PDU "From" header
        contentValues.put(TYPES.dbName, 137);
        mLog.d(LOG_TAG, "Inserting sender address\n contentValues: %s", contentValues);

        if (mContentResolver.insert(mUriUtils.parse("content://mms/" + threadId + "/"
            + "addr"), contentValues) == null) {
            mLog.e(LOG_TAG, "Error occurred inserting sender address");
            return false;
        }
        return true;
    }

    /**
     * Translates the Rcs attachments to Mms attachments.
     *
     * @param message    The Rcs message with the information to be translated.
     * @param rcsMessage The message that receives the translated attachments.
     */
    private void translateAndAddAttachment(final Message message, RcsMessage rcsMessage) {
        // Uses the attachment typed "original" if there is one, and otherwise the first
        // attachment, so the list needs at least one entry.
        Attachment originalAttachment = message.getAttachmentList().get(0);
        for(Attachment attachment : message.getAttachmentList())
        {
            if ("original".equals(attachment.getType())) {
                originalAttachment = attachment;
                break;
            }
        }
        // The SMIL part is created without content; addMessage fills it later through
        // createSmilXml.
        Attachment attachment;
        attachment = new Attachment();
        attachment.setContentType(SMIL_CONTENT_TYPE);
        attachment.getAttributeList().add(createAttribute(CL.attrName, "smil.xml"));
        attachment.getAttributeList().add(createAttribute(SEQ.attrName, "-1"));
        attachment.getAttributeList().add(createAttribute(CID.attrName, "<smil>"));
        rcsMessage.getAttachmentList().add(attachment);

        // The media part takes the message body as content and copies the content type and content
        // token from the chosen attachment, with its filename as content location.
        attachment = new Attachment();
        attachment.setContent(message.getBody());
        attachment.setContentType(originalAttachment.getContentType());
        attachment.setContentToken(originalAttachment.getContentToken());
        String contentLocation = originalAttachment.getFilename();
        attachment.getAttributeList()
            .add(createAttribute(CL.attrName, contentLocation));
        attachment.getAttributeList().add(createAttribute(SEQ.attrName, "0"));
        // The content id drops the last extension, so "photo.jpg" gives <photo>; a name with no
        // dot is used whole.
        int dot = contentLocation.lastIndexOf('.');
        String contentId = (dot == -1) ? contentLocation : contentLocation.substring(0, dot);
        attachment.getAttributeList().add(createAttribute(CID.attrName, "<" + contentId + ">"));
        rcsMessage.getAttachmentList().add(attachment);
    }

    /**
     * Picks a template by substring of the content type, testing image first, so "image/jpeg" gets
     * IMAGE_SMIL. Video and audio look up the duration by content token and insert it twice;
     * anything else gets FILE_SMIL. The source is the part's CL attribute.
     */
    private String createSmilXml(Attachment attachment) throws MessageException {
        String contentLocation =
            getAttributeByName(MmsClientMessageStore.CL.attrName,
                attachment.getAttributeList());
        String contentType = attachment.getContentType();
        if (contentType.contains("image")) {
            return String.format(IMAGE_SMIL, contentLocation);
        } else if (contentType.contains("video")) {
            String durationText = mediaMetadataRetriever.retrieveDurationOfMedia(attachment.getContentToken());
            return String.format(VIDEO_SMIL, durationText, contentLocation, durationText);

        } else if (contentType.contains("audio")) {
            String durationText = mediaMetadataRetriever.retrieveDurationOfMedia(attachment.getContentToken());
            return String.format(AUDIO_SMIL, durationText, contentLocation, durationText);
        } else {
            return String.format(FILE_SMIL, contentLocation);
        }
    }
}
