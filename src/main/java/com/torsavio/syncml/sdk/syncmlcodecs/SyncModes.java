/*
 * Integer alert codes for sync modes and for the suspend, resume and cancel alerts. The first six
 * constants and the six SML_ALERT_*_BY_CL constants share the values 200 to 205, so either set of
 * names can be compared against the same code.
 */
package com.torsavio.syncml.sdk.syncmlcodecs;

public interface SyncModes
{
    public static final int FASTSYNC = 200;
    public static final int FULLSYNC = 201;
    public static final int ONEWAY_FROM_CLIENT = 202;
    public static final int REFRESH_FROM_CLIENT = 203;
    public static final int ONEWAY_FROM_SERVER = 204;
    public static final int REFRESH_FROM_SERVER = 205;
    /**
     * Equal to FASTSYNC (200); each constant from here to 415 pairs with the matching constant
     * above by value.
     */
    public static final int SML_ALERT_TWOWAY_BY_CL = 200;
    public static final int SML_ALERT_SLOWSYNC_BY_CL = 201;
    public static final int SML_ALERT_ONEWAY_FROMCLN_BY_CL = 202;
    public static final int SML_ALERT_REFRESH_FROMCLN_BY_CL = 203;
    public static final int SML_ALERT_ONEWAY_FROMSRV_BY_CL = 204;
    public static final int SML_ALERT_REFRESH_FROMSRV_BY_CL = 205;
    /**
     * Remote search uses 260, outside the 200-205 sync-mode range.
     */
    public static final int SML_ALERT_REMOTE_SEARCH = 260;
    // Suspend Settings
    public static final int SML_ALERT_SYNC_SUSPEND = 224;
    public static final int SML_ALERT_SYNC_RESUME = 225;
    public static final int SML_ALERT_SYNC_CANCEL_ON_EXCEPTION = 227;
}
