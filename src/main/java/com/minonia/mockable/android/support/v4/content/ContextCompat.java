/*
 * Holds one flag, fixed in the constructor, that decides whether permission checks reach androidx
 * or are answered locally; ActivityCompat subclasses this class and reads the same flag.
 */
package com.minonia.mockable.android.support.v4.content;

import android.content.Context;
import android.content.pm.PackageManager;

import javax.inject.Singleton;

@Singleton
public class ContextCompat {

    /**
     * This is never reassigned, so every call on one instance takes the same branch.
     */
    private final boolean marshmallowSupportEnabled;

    public ContextCompat(boolean marshmallowSupportEnabled) {
        this.marshmallowSupportEnabled = marshmallowSupportEnabled;
    }

    public int checkSelfPermission(Context context, String permission) {
        if (marshmallowSupportEnabled) {
            return androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
        } else {
            return PackageManager.PERMISSION_GRANTED;
        }
    }

    public boolean isMarshmallowSupportEnabled() {
        return marshmallowSupportEnabled;
    }
}
