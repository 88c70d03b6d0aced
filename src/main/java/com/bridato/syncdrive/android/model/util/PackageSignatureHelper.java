/*
 * Reads this app's own first signing certificate through PackageManager and keeps its bytes in
 * memory once a lookup succeeds.
 */
package com.bridato.syncdrive.android.model.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PackageSignatureHelper {

    public static final String LOG_TAG = "PackageSignatureHelper";

    private final Context mContext;

    private final com.minonia.android.util.Log log;

    /**
     * Null until a lookup succeeds. The same array is handed to every caller, so a change made by
     * one caller affects the cache.
     */
    private byte[] mCertBytes;

    @Inject
    public PackageSignatureHelper(final Context context, final com.minonia.android.util.Log log) {
        mContext = context;
        this.log = log;
    }

    @SuppressLint("PackageManagerGetSignatures")
    public byte[] getSignatureBytes() {

        // A failed lookup, or a package without signatures, leaves the cache null. The caller then
        // gets null, and the next call queries PackageManager again.
        if (mCertBytes == null) {
            final PackageManager pm = mContext.getPackageManager();
            final String packageName = mContext.getPackageName();
            try {
                final PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                if ((packageInfo != null) && (packageInfo.signatures != null) && (packageInfo.signatures.length > 0)) {
                    // Only the first signature is kept, even when the package lists several.
                    mCertBytes = packageInfo.signatures[0].toByteArray();
                }
            } catch (PackageManager.NameNotFoundException e) {
                log.e(LOG_TAG, "Invalid package name", e);
            }
        }

        return mCertBytes;
    }

}
