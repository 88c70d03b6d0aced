/*
 * Decides whether RCS message handling should run on this device by combining a configuration
 * switch with a one-time probe of the device's content providers. isDeviceSupported() checks the
 * rcsMessages feature flag first. On the first call where the flag is enabled, it queries two
 * content URIs and caches whether either one answered.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.Context;
import android.database.Cursor;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mockable.android.net.UriUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RcsFeatureVerifier {

    private static final String LOG_TAG = RcsFeatureVerifier.class.getName();

    private final Context context;

    private final Log log;

    private final UriUtils uriUtils;

    private final MmConfigurable mmConfigurable;

    private boolean isRcsSupportedDeviceInitialized;

    private boolean isRcsSupportedDevice;

    @Inject
    public RcsFeatureVerifier(Context context, Log log, UriUtils uriUtils, MmConfigurable mmConfigurable) {
        this.isRcsSupportedDeviceInitialized = false;
        this.isRcsSupportedDevice = false;

        this.context = context;
        this.log = log;
        this.uriUtils = uriUtils;
        this.mmConfigurable = mmConfigurable;
    }

    /**
     * A non-null cursor from the resolver is taken as proof that the provider is present. A null
     * cursor, or any thrown exception, counts as absent; the exception is logged and not
     * propagated.
     */
    private boolean isContentUriExists(String contentUriStr) {
        boolean isExists = false;
        try {

            Cursor cursor = context.getContentResolver().query(uriUtils.parse(contentUriStr), new String[] { "_id" }, null, null, null);
            if (cursor != null) {
                isExists = true;
                cursor.close();
            }

        } catch (Exception e) {
            log.e(LOG_TAG, "Exception at:", e);
        }
        log.d(LOG_TAG, "isContentUriExists(%s)=%b", contentUriStr, isExists);
        return isExists;
    }

    /**
     * Synchronized so the two cache flags are set together. The probe runs at most once, and a
     * false result is cached as well. With the flag off, no probe happens and false is returned.
     * If the file-transfer URI answers, the chat URI is never queried.
     */
    public synchronized boolean isDeviceSupported() {

        boolean featureEnabled = isFeatureEnabled();
        // check if the RCS URI's are available in the device
        if (featureEnabled && !isRcsSupportedDeviceInitialized) {
            isRcsSupportedDeviceInitialized = true;
            isRcsSupportedDevice = (isContentUriExists("content://im/ft") || isContentUriExists("content://im/chat"));
        }
        log.d(LOG_TAG, "isRcsFeatureEnabled:%b and isRcsSupportedDevice=%b", featureEnabled, isRcsSupportedDevice);
        return (featureEnabled && isRcsSupportedDevice);
    }

    public boolean isFeatureEnabled() {
        return mmConfigurable.isFeatureEnabled("rcsMessages");
    }
}
