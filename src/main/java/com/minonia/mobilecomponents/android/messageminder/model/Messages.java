package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a page of messages with its paging links, as listed by the server and as built
 * for an upload batch.
 */
public class Messages {

    @SerializedName("messages")
    private List<Message> messages;

    @SerializedName("links")
    private List<Link> links;

    /**
     * Never null: an absent list is replaced by a stored empty list.
     */
    public List<Message> getMessages() {
        if (messages == null) {
            messages = new ArrayList<>();
        }
        return messages;
    }

    public List<Link> getLinks() {
        if (links == null) {
            links = new ArrayList<>();
        }
        return links;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }
}
