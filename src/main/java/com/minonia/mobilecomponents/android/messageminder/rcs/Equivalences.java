/*
 * Maps RCS message subtypes to the client message store that handles each: IM to the SMS-side
 * store and FT to the MMS-side store. Any other subtype yields null from get().
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import com.minonia.mobilecomponents.android.messageminder.AbstractClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.MessageType;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Equivalences extends HashMap<MessageType.Subtype, AbstractClientMessageStore> {

    @Inject
    public Equivalences(RcsToSmsClientMessageStore smsClientMessageStore,
                        RcsToMmsClientMessageStore mmsClientMessageStore) {

        put(MessageType.Subtype.IM, smsClientMessageStore);
        // Only these two entries exist after construction; the map stays mutable, as it is a plain
        // HashMap.
        put(MessageType.Subtype.FT, mmsClientMessageStore);
    }
}
