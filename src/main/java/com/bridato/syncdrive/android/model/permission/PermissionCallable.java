package com.bridato.syncdrive.android.model.permission;

/**
 * Allows notifying a specific Fragment/activity about the completion of granting permission(s)
 * request.
 */

public interface PermissionCallable {

    /**
     * requestCode identifies which permission request finished, so one callable can tell apart
     * several outstanding requests.
     */
    void onPermissionHandle(int requestCode, Object obj);

    /**
     * Returns the request describing which permissions the given object needs.
     */
    PermissionRequest getPermissionRequest(Object obj);
}
