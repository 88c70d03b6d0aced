/*
 * Lazily creates one FentaRelManagerImpl per process and returns that same object on every later
 * call, whatever arguments those calls pass.
 */
package com.zenrivio.sdk.wp;

import android.content.Context;

import com.zenrivio.sdk.wp.core.FentaRelManagerImpl;
import com.zenrivio.sdk.wp.core.util.Utils;

/**
 * Process-wide holder for a single FentaRelManager shared by every caller.
 */
public class SASdkManager {

    private static FentaRelManager fentaRelManager;

    public static FentaRelManager getInstance(Context context, String redirectUriScheme) {
        return getFentaRelManager(context, redirectUriScheme);
    }

    /**
     * Synchronized on the class, so concurrent first calls cannot build two managers.
     */
    private static synchronized FentaRelManager getFentaRelManager(Context context, String redirectUriScheme){
        if(fentaRelManager == null){
            fentaRelManager = new FentaRelManagerImpl(context);
            // The scheme is applied only when the manager is first created. A null scheme leaves
            // Utils.redirectUriScheme unchanged, and a scheme passed on later calls is ignored.
            if(redirectUriScheme != null) {
                Utils.redirectUriScheme = redirectUriScheme; // custom redirect URI scheme
            }
        }
        return fentaRelManager;
    }
}
