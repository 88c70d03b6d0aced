package com.zenrivio.stp;

import android.content.Context;

import androidx.annotation.Keep;

import com.zenrivio.sdkfwc.SdkFrameworkBuilder;
import com.zenrivio.stp.framework.Framework;
import com.zenrivio.stp.framework.FrameworkBuilder;
import com.zenrivio.stp.framework.SdkFrameworkBuilderDispatcher;

/**
 * Internal entry point for the SDK framework. It is used to create an instance
 * of {@link FrameworkBuilder} to build the framework.
 */
@Keep
public class SDKI implements SdkFrameworkBuilderDispatcher {

    /**
     * Store context
     */
    private final Context mContext;
    /**
     * Cache license ID
     */
    private final int licenseId;

    public SDKI(final Context context) {
        // The application context is stored because this object outlives the caller's context.
        mContext = context.getApplicationContext();
        // Looks up the raw resource by name at runtime; getIdentifier returns 0 when the app has
        // no such resource, and that 0 is passed on to the builder unchanged.
        licenseId = mContext.getResources().getIdentifier("mcafee_license","raw",mContext.getPackageName());

    }

    /* (non-Javadoc)
     * @see com.zenrivio.stp.framework.SdkFrameworkBuilderDispatcher#getSdkFwB(com.zenrivio.stp.framework.Framework.InitializationObserver)
     */
    @Override
    public FrameworkBuilder getSdkFwB(final Framework.InitializationObserver initializationObserver) {

        // Every call creates a new builder that shares the cached context and license ID.
        return new SdkFrameworkBuilder(mContext, licenseId, initializationObserver);
    }


}
