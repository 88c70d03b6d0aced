/*
 * Forwards every ChatMessageStateManager call to an implementation fetched from the Framework
 * service registry under NAME. The first constructor that finds one stores it in the static
 * sInstance, so later instances skip the lookup; nullifyInstance clears that cache. When no
 * implementation was found, each method only logs a warning and does nothing.
 */
package com.zenrivio.securityadvisor.chat;

import android.content.Context;

import com.zenrivio.android.annotation.FindBugsSuppressWarnings;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.framework.Framework;

public class ChatMessageStateManagerDelegate implements ChatMessageStateManager {

    private static final String logTag = ChatMessageStateManagerDelegate.class.getSimpleName();

    /**
     * Declared volatile so a value cached by one thread is seen by constructors running on others.
     * Two first constructions running at once may each look up and write it.
     */
    private static volatile ChatMessageStateManager sInstance;

    private ChatMessageStateManager delegate;

    /**
     * Clears only the shared cache. Delegates already built keep the reference they copied into
     * their own delegate field.
     */
    public static void nullifyInstance(){
        sInstance = null;
    }

    @FindBugsSuppressWarnings("ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD")
    public ChatMessageStateManagerDelegate(Context context) {
        delegate = sInstance;
        if (delegate == null) {
            delegate = (ChatMessageStateManager) Framework.getInstance(context)
                    .getService(ChatMessageStateManager.NAME);
            // Only a found implementation is cached, so after a failed lookup the next constructor
            // tries the registry again.
            if (delegate != null) {
                sInstance = delegate;
            } else {
                Tracer.w(logTag, "Implementation not found.");
            }
        }
    }

    @Override
    public void notifyMessageReceived() {
        // delegate is fixed at construction, so a delegate built before the service existed stays
        // inert even after one is registered.
        if (delegate != null) {
            delegate.notifyMessageReceived();
        } else {
            Tracer.w(logTag, "Do nothing.");
        }
    }

    @Override
    public void notifyMessageReceivedAsyc() {
        if (delegate != null) {
            delegate.notifyMessageReceivedAsyc();
        } else {
            Tracer.w(logTag, "Do nothing.");
        }
    }

    @Override
    public void registerChatMessageStateChangeObserver(ChatMessageStateObserver observer) {
        if (delegate != null) {
            delegate.registerChatMessageStateChangeObserver(observer);
        } else {
            Tracer.w(logTag, "Do nothing.");
        }
    }

    @Override
    public void unregisterChatMessageStateChangeObserver(ChatMessageStateObserver observer) {
        if (delegate != null) {
            delegate.unregisterChatMessageStateChangeObserver(observer);
        } else {
            Tracer.w(logTag, "Do nothing.");
        }
    }
}
