/*
 * Holds the observer list behind the chat message service. It calls onMessageReceived on each
 * registered observer, either on the calling thread or, for the async variant, inside a task
 * handed to BackgroundWorker. getName returns NAME, the key the delegate uses to find this
 * service.
 */
package com.zenrivio.securityadvisor.chat;

import android.content.Context;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.debug.TraceableRunnable;
import com.zenrivio.android.framework.GenericDelegable;

public class ChatMessageStateManagerImpl extends GenericDelegable implements ChatMessageStateManager {

    private static final String logTag = ChatMessageStateManagerImpl.class.getSimpleName();

    private final SnapshotArrayList<ChatMessageStateObserver> observers = new SnapshotArrayList<>();

    public ChatMessageStateManagerImpl(Context context) {
        super(context);
    }

    @Override
    public void notifyMessageReceived() {
        // The loop walks getSnapshot() rather than the list itself.
        for (ChatMessageStateObserver observer : observers.getSnapshot()) {
            observer.onMessageReceived();
        }
    }

    @Override
    public void notifyMessageReceivedAsyc() {
        // The task is tagged with logTag and "notify". It calls the outer instance's
        // notifyMessageReceived, so both paths reach observers through the same loop.
        BackgroundWorker.submit(new TraceableRunnable(logTag, "notify") {
            @Override
            public void run() {
                ChatMessageStateManagerImpl.this.notifyMessageReceived();
            }
        });
    }

    @Override
    public void registerChatMessageStateChangeObserver(ChatMessageStateObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterChatMessageStateChangeObserver(ChatMessageStateObserver observer) {
        observers.remove(observer);
    }

    @Override
    public String getName() {
        // NAME resolves to the interface constant, the same key ChatMessageStateManagerDelegate
        // passes to getService.
        return ChatMessageStateManagerImpl.NAME;
    }
}
