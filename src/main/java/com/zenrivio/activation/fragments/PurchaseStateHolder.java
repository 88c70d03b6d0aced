package com.zenrivio.activation.fragments;

/**
 * Holds, for the running process, whether a purchase has completed (set when the server confirms
 * a paid licence).
 */
public final class PurchaseStateHolder {
    private static final PurchaseStateHolder INSTANCE = new PurchaseStateHolder();

    private volatile boolean purchased;

    private PurchaseStateHolder() {
    }

    public static PurchaseStateHolder getInstance() {
        return INSTANCE;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public boolean isPurchased() {
        return purchased;
    }
}
