/*
 * Callback that the chat manager calls for each message-received notification.
 */
package com.zenrivio.securityadvisor.chat;

public interface ChatMessageStateObserver {
  void onMessageReceived();
}
