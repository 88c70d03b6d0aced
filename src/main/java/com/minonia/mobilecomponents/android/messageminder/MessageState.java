/*
 * Pairs a message's client id with its server id, plus an optional ContentValues of extra fields.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.ContentValues;

public class MessageState {

    private String mClientId;

    private String mServerId;

    /**
     * Stays null until setExtraParameters is called; the constructor does not set it.
     */
    private ContentValues extraParameters;

    public MessageState(String clientId, String serverId) {
        mClientId = clientId;
        mServerId = serverId;
    }

    public String getClientId() {
        return mClientId;
    }

    public String getServerId() {
        return mServerId;
    }

    public ContentValues getExtraParameters() {
        return extraParameters;
    }

    public void setExtraParameters(ContentValues parameters) {
        extraParameters = parameters;
    }
}
