/*
 * Contract for signalling received chat messages to registered observers, directly or
 * asynchronously; NAME is the service lookup key.
 */
package com.zenrivio.securityadvisor.chat;

public interface ChatMessageStateManager {

    public static final String NAME = "mfe.chat";

    void notifyMessageReceived();

    void notifyMessageReceivedAsyc();

    void registerChatMessageStateChangeObserver(ChatMessageStateObserver observer);
    void unregisterChatMessageStateChangeObserver(ChatMessageStateObserver observer);
}
