package com.zenrivio.sdk.request;

import android.os.Bundle;

/**
 * This class is used to constructing the SDK Requests which is used for processing operations within plugins
 */
public class OperationRequest extends Request {

    /**
     * These two keys share the request bundle with user keys; isKeyInternal and cloneRequestData
     * depend on them to tell the two apart.
     */
    private static final String OPERATION = "operation";
    private static final String COMPONENT = "component";

    /**
     * Creates a request instance for an operation on generic component.
     */
    public OperationRequest(String operation) {
        setOperation(operation);
    }

    /**
     * Creates a request instance for an operation on specific component.
     */
    public OperationRequest(String operation, String component) {
        // A null operation is not stored (see setOperation), so getRequestForComponent yields a
        // request with only a component.
        this(operation);
        mRequestData.putString(COMPONENT, component);
    }

    /**
     * Get a new request for operations to be performed on a specified component.
     */
    public static OperationRequest getRequestForComponent(String component) {
        return new OperationRequest(null, component);
    }

    /**
     * @return whether the given key is not part of user defined keys.
     */
    public static boolean isKeyInternal(String key) {
        // The comparison ignores case, so "Operation" or "COMPONENT" also count as internal keys.
        return (OPERATION.equalsIgnoreCase(key) || COMPONENT.equalsIgnoreCase(key));
    }

    /**
     * A new copy of request data with user defined keys.
     *
     * @param skipInternals true to skip the internal fields like OPERATION and COMPONENT
     */
    public Bundle cloneRequestData(boolean skipInternals) {
        // getRequestData returns a new Bundle, so removing internal keys here leaves this
        // request's own data untouched.
        Bundle clonedRequestData = super.getRequestData();
        if (skipInternals) {
            clonedRequestData.remove(COMPONENT);
            clonedRequestData.remove(OPERATION);
        }
        return clonedRequestData;
    }

    /**
     * Get the name of component to be used for routing this operation.
     *
     * @return component identifier
     */
    public String getComponent() {
        return mRequestData.getString(COMPONENT);
    }

    /**
     * Get the name of operation to be performed on a component
     *
     * @return operation identifier
     */
    public String getOperation() {
        return mRequestData.getString(OPERATION);
    }

    /**
     * Set the name of operation to be performed on a component
     *
     * @param op Operation identifier
     */
    public void setOperation(String op) {
        // A null operation leaves any earlier value in place rather than clearing it.
        if (op != null) {
            mRequestData.putString(OPERATION, op);
        }
    }
}
