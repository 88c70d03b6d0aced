/*
 * Holds two independent flags, link and attachment, read by Gson from JSON keys of the same names.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

public class ShareAs {

    /**
     * Primitive booleans default to false, so a missing key or a JSON null leaves the flag off.
     */
    @SerializedName("link")
    private boolean link;

    @SerializedName("attachment")
    private boolean attachment;

    public boolean isAttachment() {
        return attachment;
    }

    public boolean isLink() {
        return link;
    }

    public void setAttachment(boolean attachment) {
        this.attachment = attachment;
    }

    public void setLink(boolean link) {
        this.link = link;
    }

    @Override
    public String toString() {
        return "ShareAs [link = " + link + ", attachment = " + attachment + "]";
    }
}
