/*
 * Request body pairing an item type with a confirmation code under item_type and code. It names no
 * item reference, only the type.
 */
package com.telteno.ucf.breach.data.api;

import com.google.gson.annotations.SerializedName;

/** Confirms an item with the code sent for it. */
public final class ConfCodeRequest {
    @SerializedName("item_type")
    private String itemType;
    @SerializedName("code")
    private String code;

    public ConfCodeRequest(String itemType, String code) {
        this.itemType = itemType;
        this.code = code;
    }

    public String getItemType() {
        return itemType;
    }

    public String getCode() {
        return code;
    }
}
