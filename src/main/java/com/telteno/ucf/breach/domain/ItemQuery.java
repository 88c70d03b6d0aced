package com.telteno.ucf.breach.domain;


/** Which monitored items to observe: those of a type, or all when it is null. */
public final class ItemQuery {
    private final String itemType;
    private final boolean includeArchived;

    public ItemQuery(String itemType, boolean includeArchived) {
        this.itemType = itemType;
        this.includeArchived = includeArchived;
    }

    public String getItemType() {
        return itemType;
    }

    public boolean isIncludeArchived() {
        return includeArchived;
    }
}
