/*
 * Holds the intent action names, the sync-type extra key and the scheduled sync-type value that
 * notification and sync code share through this interface.
 */
package com.torsavio.android;

public interface Notifications {

    public static final String ACTION_RETRY_PENDING =  "com.torsavio.android.sync.notifications.ACTION_RETRY_PENDING";
    public static final String ACTION_SYNC_PENDING = "com.minonia.android.sync.notifications.ACTION_SYNC_PENDING";
    public static final String EXTRA_SYNC_TYPE = "com.torsavio.android.sync.extra.SYNC_TYPE";
    public static final int EXTRA_SYNC_TYPE_SCHEDULED = 2;

}
