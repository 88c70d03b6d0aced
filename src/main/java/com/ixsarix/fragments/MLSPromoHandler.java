package com.ixsarix.fragments;

/**
 * Keeps whether an MLS promotion flow is running, so a second one is not started while the first
 * is still on screen.
 */
public final class MLSPromoHandler {

    private static final MLSPromoHandler INSTANCE = new MLSPromoHandler();

    private volatile boolean inProgress;

    private MLSPromoHandler() {
    }

    public static MLSPromoHandler getInstance() {
        return INSTANCE;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }
}
