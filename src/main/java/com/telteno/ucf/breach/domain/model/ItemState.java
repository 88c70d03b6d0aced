package com.telteno.ucf.breach.domain.model;


/** Whether the items are loading, and when they were last loaded. */
public final class ItemState {
    private final boolean loading;
    private final long updatedAt;

    public ItemState(boolean loading, long updatedAt) {
        this.loading = loading;
        this.updatedAt = updatedAt;
    }

    public boolean isLoading() {
        return loading;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }
}
