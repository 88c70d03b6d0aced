/*
 * Holds a content permission level and a detail tag, both NONE by default, and answers yes/no
 * questions about that pair. The string setters parse enum constant names. When a name does not
 * match, they keep the current value and report the failure through the Log passed to the
 * three-argument constructor.
 */
package com.minonia.mobilecomponents.android.clientsync.datalayer.dto;

import com.minonia.android.util.Log;

import java.io.Serializable;

public class ContentPermission implements Serializable
{
    private static final long serialVersionUID = 1319850260352659884L;
    private static final String LOG_TAG = ContentPermission.class.getSimpleName();
    public enum Permission {NONE, SHARE, VIEW, BLOCK};
    public enum Detail {NONE, PENDING, COPYRIGHT, VIRUS};

    private Permission mPermission = Permission.NONE;
    private Detail mDetail = Detail.NONE;
    /**
     * Used only by the string setters to report parse failures, and set only by the three-argument
     * constructor.
     */
    private Log log;

    public ContentPermission()
    {
    }

    public ContentPermission(Permission permission, Detail detail, Log log)
    {
        mPermission = permission;
        mDetail = detail;
        this.log = log;
    }

    /**
     * True only when both values are NONE; for example (NONE, PENDING) is not default, yet
     * isUnknown still returns true.
     */
    public boolean isDefault()
    {
        return ((Detail.NONE == mDetail) && (Permission.NONE == mPermission));
    }

    public boolean isPending()
    {
        return (Detail.PENDING == mDetail);
    }

    public boolean isUnknown()
    {
        return (Permission.NONE == mPermission);
    }

    public boolean isVirus()
    {
        return (Detail.VIRUS == mDetail);
    }

    /**
     * A null name is ignored without logging. Enum.valueOf matches the exact constant name, so
     * "pending" throws, gets logged and leaves the previous detail unchanged.
     */
    public void setDetail(String detail)
    {
        if (null != detail)
        {
            try
            {
                mDetail = Detail.valueOf(detail);
            }
            catch (Exception  e)
            {
                log.e(LOG_TAG, "error in set details: ", e, new Object[0]);
            }
        }
    }

    public void setPermission(String permission)
    {
        if (null != permission)
        {
            try
            {
                mPermission = Permission.valueOf(permission);
            }
            catch (Exception  e)
            {
                log.e(LOG_TAG, "error in set permission: ", e, new Object[0]);
            }
        }
    }
}
