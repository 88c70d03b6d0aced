/*
 * Base for one in-app purchase request, holding the product id, a consumable flag, a lifecycle
 * State, an outcome Type and an integer result. Each instance gets an id made of a random salt,
 * chosen once when the class is initialised, plus a static counter. Subclasses supply launch.
 * setState notifies the PurchaseManager singleton, whereas setType and setResult only store their
 * values.
 */
package com.zenrivio.purchase;

import android.content.Context;

import java.security.SecureRandom;

public abstract class PurchaseRequest {
    public enum State {
        Requesting,
        Authorized,
        Synchronizing,
        Synchronized,
        Finished
    }

    public enum Type {
        Purchased,
        Canceled,
        Refunded
    }

    private String mRequestId;
    private String mProductId;
    /**
     * New requests start as Requesting with type Purchased until the flow updates them.
     */
    private State mState = State.Requesting;
    private Type mType = Type.Purchased;
    private boolean mConsumable;
    private int mResult = 0;

    public PurchaseRequest(final String productId, final boolean consumable) {
        synchronized (PurchaseRequest.class) {
            // The class lock keeps concurrent constructors from reading the same counter value.
            // With salt -42, successive ids are "-42-0", "-42-1", and so on. The salt can be
            // negative, so an id may begin with a dash.
            mRequestId = sessionSalt.toString() + "-" + requestCounter;
            ++requestCounter;
        }

        mProductId = productId;
        mConsumable = consumable;
    }

    public abstract void launch(final Context context);

    public void setState(final State state) {
        mState = state;
        // The field is assigned before the manager is notified, so getState inside the callback
        // already returns the new state.
        PurchaseManager.getInstance().onRequestStateChanged(this);
    }

    public void setType(final Type type) {
        mType = type;
    }

    public void setResult(final int result) {
        mResult = result;
    }

    public boolean isConsumable() {
        return mConsumable;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public String getProductId() {
        return mProductId;
    }

    public int getResult() {
        return mResult;
    }

    public Type getType() {
        return mType;
    }

    public State getState() {
        return mState;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("PurchaseRequest")
                .append(" { mRequestId = ").append(mRequestId)
                .append(", mProductId = ").append(mProductId)
                .append(", mState = ").append(mState)
                .append(", mType = ").append(mType)
                .append(", mResult = ").append(mResult)
                .append(" }");
        return sb.toString();
    }

    private static long requestCounter = 0;
    private static final Integer sessionSalt = new SecureRandom().nextInt();
}
