/*
 * Request body naming the item whose confirmation code is sent again, by item_type and ref. It has
 * the same keys as RemoveItemRequest.
 */
package com.telteno.ucf.breach.data.api;

import com.google.gson.annotations.SerializedName;

/** Sends the confirmation code of an item again. */
public final class ResendCodeRequest {
    @SerializedName("item_type")
    private String itemType;
    @SerializedName("ref")
    private String ref;

    public ResendCodeRequest(String itemType, String ref) {
        this.itemType = itemType;
        this.ref = ref;
    }

    public String getItemType() {
        return itemType;
    }

    public String getRef() {
        return ref;
    }
}
