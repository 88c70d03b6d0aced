/*
 * Singleton that answers getPackageName from the injected Context, so other injected classes can
 * read the package name without holding a Context of their own.
 */
package com.minonia.vzauthentication.dependencies;

import android.content.Context;

import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PackageNameHelper {

    private static final String LOG_TAG = PackageNameHelper.class.getSimpleName();
    private final Log log;
    private final Context context;

    @Inject
    public PackageNameHelper(final Log log, final Context context)
    {
        this.log = log;
        this.context = context;
    }

    public String getPackageName()
    {
        return context.getPackageName();
    }
}
