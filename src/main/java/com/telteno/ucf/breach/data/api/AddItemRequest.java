/*
 * Gson request body that names one item to monitor and its type. The wire keys come from the
 * annotations, so renaming a Java field leaves the JSON unchanged.
 */
package com.telteno.ucf.breach.data.api;

import com.google.gson.annotations.SerializedName;

/** Adds an item to monitor. */
public final class AddItemRequest {
    @SerializedName("item_type")
    private String itemType;
    @SerializedName("item")
    private String item;

    public AddItemRequest(String itemType, String item) {
        this.itemType = itemType;
        this.item = item;
    }

    public String getItemType() {
        return itemType;
    }

    public String getItem() {
        return item;
    }
}
