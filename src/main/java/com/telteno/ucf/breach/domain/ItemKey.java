package com.telteno.ucf.breach.domain;


/** A monitored item by its type and reference. */
public final class ItemKey {
    private final String itemType;
    private final String ref;

    public ItemKey(String itemType, String ref) {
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
