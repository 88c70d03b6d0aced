package com.telteno.ucf.breach.domain;


/** The state of a monitored item: confirmed or not, and its breach count. */
public final class ItemStatus {
    private final String ref;
    private final boolean confirmed;
    private final int breachCount;

    public ItemStatus(String ref, boolean confirmed, int breachCount) {
        this.ref = ref;
        this.confirmed = confirmed;
        this.breachCount = breachCount;
    }

    public String getRef() {
        return ref;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public int getBreachCount() {
        return breachCount;
    }
}
