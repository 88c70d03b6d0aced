package com.zenrivio.android.provider;

import android.content.Context;

import com.zenrivio.android.annotation.FindBugsSuppressWarnings;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.Framework;

/**
 * Delegate object for {@link ProviderManager}.
 *
 */
public final class ProviderManagerDelegate implements ProviderManager {
	private static final String TAG = "ProviderManagerDelegate";
	/**
	 * Volatile so a resolved implementation is seen by delegates built on other threads.
	 */
	private static volatile ProviderManager sCachedInstance = null;
	private Context mContext = null;
	private ProviderManager mImpl = null;
    /**
	 * Resolves the implementation from the Framework and caches it for later delegates.
	 * Without an implementation, the application context is kept to build default providers.
	 */
    @FindBugsSuppressWarnings("ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD")
	public ProviderManagerDelegate(final Context context) {
        // Keep an internal reference to the implementation
        mImpl = sCachedInstance;
        // Only the framework lookup is skipped once cached; a missing implementation is retried by
        // each new delegate.
        if (mImpl == null) {
			mImpl = (ProviderManager) Framework.getInstance(context)
					.getService("mfe.provider");
			if (mImpl != null) {
				sCachedInstance = mImpl;
			} else {
				McLog.INSTANCE.w(TAG, "Implementation not found.");
				mContext = context.getApplicationContext();
			}
		}
    }

    /*
     * @see com.zenrivio.android.provider.ProviderManager#getProvider(java.lang.String)
     */
	@Override
    public final Provider getProvider(final String id) {
		if (mImpl != null) {
            return mImpl.getProvider(id);
        }
		McLog.INSTANCE.w(TAG, "Returning default provider(" + id + ")");
		// Without an implementation, providers come from storage only, with no fallback.
		return new FallbackStorageProvider(mContext, id, null);
    }
}
