/*
 * Extends ContextCompat so that the inherited flag gates runtime permission requests, while the
 * rationale check forwards to androidx whatever the flag says.
 */
package com.minonia.mockable.android.support.v4.app;

import android.app.Activity;

import com.minonia.mockable.android.support.v4.content.ContextCompat;

import javax.inject.Singleton;

@Singleton
public class ActivityCompat extends ContextCompat {

    public ActivityCompat(boolean marshmallowSupportEnabled) {
        super(marshmallowSupportEnabled);
    }

    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // With the flag off nothing is requested, so no permission result comes back through this
        // path; this matches checkSelfPermission reporting every permission as granted.
        if (isMarshmallowSupportEnabled()) {
            androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * The flag is not consulted here, unlike requestPermissions.
     */
    public boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
