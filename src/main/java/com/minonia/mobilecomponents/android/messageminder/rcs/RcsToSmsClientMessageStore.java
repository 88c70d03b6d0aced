/*
 * Stores RCS chat messages in the client SMS tables by reusing SmsClientMessageStore and
 * overriding three of its hooks. translateIfNecessary wraps an incoming message as an RcsMessage
 * that carries SMS type and error-code attributes. createContentValues builds the row from the
 * parent's populateContentValues and then adds hidden RCS fields. addThreadId fills in the thread
 * columns from the addresses kept in the message's original RCS attribute list. Group chats also
 * get a thread id derived from the full recipient set through the shared ThreadIdGenerator.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.AbstractClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.MessageDirection;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdGenerator;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.sms.SmsClientMessageStore;
import com.minonia.mockable.android.net.UriUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Class used to store RCS messages as SMS messages in the client database.
 */
@Singleton
public class RcsToSmsClientMessageStore extends SmsClientMessageStore {

    private static final String LOG_TAG = "RcsToSmsClientMessageStore";

    /**
     * Consulted only for group chat messages in addThreadId.
     */
    private final ThreadIdGenerator threadIdGenerator;

    /**
     * Adds the hidden RCS columns in createContentValues.
     */
    private RcsMessageHelper rcsMessageHelper;

    @Inject
    public RcsToSmsClientMessageStore(Log log, ContentResolver contentResolver,
                                      MmConfigurable mmConfigurable, UriUtils uriUtils,
                                      Provider<ContentValues> contentValuesProvider,
                                      RcsFeatureVerifier rcsFeatureVerifier,
                                      ThreadIdGenerator threadIdGenerator,
                                      RcsMessageHelper rcsMessageHelper) {
        super(log, contentResolver, mmConfigurable, uriUtils, contentValuesProvider, rcsFeatureVerifier);
        this.threadIdGenerator = threadIdGenerator;
        this.rcsMessageHelper = rcsMessageHelper;
    }

    @Override
    public void addThreadId(Message message, ContentValues cv) throws MessageException {
        mLog.d(LOG_TAG, "getThreadId");
        // Only an RcsMessage exposes the original attribute list. Any other Message type is
        // rejected with a MessageException rather than stored without a thread.
        if (message instanceof RcsMessage) {
            RcsMessage rcsMessage = (RcsMessage) message;
            if (RcsClientMessageStore.isGroupChatMessage(rcsMessage.getOriginalMessage())) {
                try {
                    String allRecipientsValue = AbstractClientMessageStore.getAttributeByName("allRecipients",
                            rcsMessage.getOriginalAttributeList());
                    // Recipients are separated by ';', and duplicates collapse in the set, so
                    // "a;b;a" yields {a, b}. The generator therefore sees each member once,
                    // whatever their order or repetition.
                    HashSet<String> allRecipientsSet = new HashSet<>(Arrays.asList(allRecipientsValue.split(";")));
                    cv.put(SamsungRcsTextMessage.THREAD_ID.dbName, threadIdGenerator.getOrCreateThreadId(allRecipientsSet));
                } catch (MessageException e) {
                    mLog.e(LOG_TAG, "This message is old and don't have enough information to generate correctly the threadId.", e);
                    throw new MessageException("There was a problem generating the thread Id.", e);
                }
            }
            // Runs for both group and one-to-one messages. The address attribute is split on ';',
            // the resulting array goes to the inherited getThreadId, and its value is stored under
            // the plain "thread_id" column.
            String addresses = AbstractClientMessageStore.getAttributeByName(SamsungRcsTextMessage.ADDRESS.attrName, rcsMessage.getOriginalAttributeList());
            String[] originalAddresses = addresses.split(";");
            cv.put("thread_id", getThreadId(originalAddresses));
        } else {
            throw new MessageException("The original addresses can't be retrieved, the original RCS attribute list is necessary.");
        }
    }

    @Override
    public ContentValues createContentValues(Message message) throws MessageException {
        // The hidden fields are added to the values produced by the parent, so the returned row
        // carries both.
        ContentValues values = populateContentValues(message);
        rcsMessageHelper.addHiddenRCSFieldsSMS(values);
        return values;
    }

    @Override
    public Message translateIfNecessary(Message message) {
        RcsMessage rcsMessage = new RcsMessage(message);
        ArrayList<Attribute> attributes = new ArrayList<>();
        // equalsIgnoreCase accepts "out" in any letter case, so OUT gives type 2. A null direction
        // returns false here, so any direction that is not OUT, including null, takes the else
        // branch and gets type 1.
        if (MessageDirection.OUT.toString().equalsIgnoreCase(message.getDirection())) {
            attributes.add(new Attribute(SmsClientMessageStore.TYPE.attrName, String.valueOf(2)));
        } else {
            attributes.add(new Attribute(SmsClientMessageStore.TYPE.attrName, String.valueOf(1)));
        }
        // The error code is -1 whatever the direction. This two-attribute list is what the wrapped
        // message is given.
        attributes.add(new Attribute(SmsClientMessageStore.ERROR_CODE.attrName, String.valueOf(-1)));
        rcsMessage.setAttributes(attributes);
        return rcsMessage;
    }
}
