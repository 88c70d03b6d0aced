/*
 * Request body that names a monitored item by item_type and ref rather than by the item's value.
 */
package com.telteno.ucf.breach.data.api;

import com.google.gson.annotations.SerializedName;

/** Stops monitoring an item. */
public final class RemoveItemRequest {
    @SerializedName("item_type")
    private String itemType;
    @SerializedName("ref")
    private String ref;

    public RemoveItemRequest(String itemType, String ref) {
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
