package com.dramelin.sdk.objects.messages;

/**
 * A message that the app sends into the chat on the user's behalf; the bridge hands it to the
 * page as JSON.
 */
public class MessagePayload {
    private final String text;

    public MessagePayload(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
