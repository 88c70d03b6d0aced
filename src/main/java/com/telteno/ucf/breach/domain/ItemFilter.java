package com.telteno.ucf.breach.domain;


/** Filters the monitored items by type and by whether they are confirmed. */
public final class ItemFilter {
    private final String itemType;
    private final boolean confirmedOnly;

    public ItemFilter(String itemType, boolean confirmedOnly) {
        this.itemType = itemType;
        this.confirmedOnly = confirmedOnly;
    }

    public String getItemType() {
        return itemType;
    }

    public boolean isConfirmedOnly() {
        return confirmedOnly;
    }
}
