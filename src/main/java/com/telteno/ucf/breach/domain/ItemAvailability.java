package com.telteno.ucf.breach.domain;


/** How many more items of each kind may be monitored. */
public final class ItemAvailability {
    private final int remaining;
    private final int limit;

    public ItemAvailability(int remaining, int limit) {
        this.remaining = remaining;
        this.limit = limit;
    }

    public int getRemaining() {
        return remaining;
    }

    public int getLimit() {
        return limit;
    }
}
