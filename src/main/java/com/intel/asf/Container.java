package com.intel.asf;

import android.content.Context;
import android.content.pm.UserInfo;
import android.os.IBinder;
import android.os.IUserManager;
import android.os.ServiceManager;

/**
 * This interface describes the representation of a container and the API to interact with it.
 *
 * @hide
 *
 */
public class Container
{

    /**
     * Primary container ID.
     */
    public static final int PRIMARY_CONTAINER_ID = 0;

    private static IUserManager sUserManager = null;

    /**
     * Returns the container ID associated to the given UID.
     *
     * @return The container identifier.
     */
    public static int getContainerIdFromUid(int uid)
    {
        // Every UID currently maps to the primary container, 0.
        return 0;
    }

    /**
     * Returns the container ID associated to the given user ID.
     *
     * @return The container ID.
     */
    public static int getContainerIdFromUserId(int userId)
    {
        // Every user ID currently maps to the primary container, 0.
        return 0;
    }

    /**
     * Returns the container ID associated to the user information.
     *
     * @return The container ID.
     */
    public static int getContainerIdFromUserInfo(UserInfo userInfo)
    {
        // Every user maps to container 0; userInfo is not read, so null is accepted.
        return 0;
    }

    /**
     * Lazy lookup without locking; concurrent first calls may each fetch and assign, and both end
     * with the same service interface.
     */
    private static IUserManager getUserManager() {
        if (sUserManager == null) {
            IBinder b = ServiceManager.getService(Context.USER_SERVICE);
            sUserManager = IUserManager.Stub.asInterface(b);
        }
        return sUserManager;
    }
}
