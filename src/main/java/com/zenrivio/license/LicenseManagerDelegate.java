/*
 * Wraps the LicenseManager registered with the Framework and forwards each call to it. When no
 * implementation is found, each call falls back to a neutral result (false, 0 or no action), and
 * most calls also log a warning. The implementation is looked up once and kept in a static
 * volatile field shared by all delegates. Later instances skip the lookup until nullifyInstance
 * clears that field.
 */
package com.zenrivio.license;

import android.content.Context;

import com.zenrivio.android.annotation.FindBugsSuppressWarnings;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.Framework;

public final class LicenseManagerDelegate implements LicenseManager {
	private static final String TAG = "JunkFilouDelegate";
	
	//Hold cached instance statically.
	private static volatile LicenseManager sCachedInstance;
	/**
	 * Set only in the constructor; a delegate built while the lookup fails keeps no
	 * implementation, even if one is registered later.
	 */
	private LicenseManager mImpl;
	/**
	 * Clearing the cache affects only delegates built afterwards; existing delegates keep their
	 * own mImpl.
	 */
	public static final void nullifyInstance(){
		sCachedInstance = null;
	}
	
	@Override
	public final boolean isLicenseTypeNotPremium() {
		if(mImpl != null){
			return mImpl.isLicenseTypeNotPremium();
		} else {
			McLog.INSTANCE.w(TAG, "Do nothing.");
		}
		return false;
	}

	@FindBugsSuppressWarnings(value="ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD")
	public LicenseManagerDelegate(final Context context) {
		// Two threads constructing at once can both miss the cache, look the service up and write
		// it back; the last write is the one kept.
		mImpl = sCachedInstance;
		if(mImpl == null){
			// The lookup uses an empty service name. A null result is logged and not cached, so
			// the next constructor tries the lookup again.
			mImpl = (LicenseManager)Framework.getInstance(context).getService("");
			if(mImpl != null){
				sCachedInstance = mImpl;
			} else {
				McLog.INSTANCE.w(TAG, "Implementation not found.");
			}
		}
	}

	@Override
	public final int getSubscriptionType() {
		if(mImpl != null){
			return mImpl.getSubscriptionType();
		} else {
			McLog.INSTANCE.w(TAG, "getSubscriptionType() is returing 0.");
		}
		return 0;
	}

	@Override
	public final long getSubscriptionExpiryTime() {
		if(mImpl != null){
			return mImpl.getSubscriptionExpiryTime();
		} else {
			McLog.INSTANCE.w(TAG, "getSubscriptionExpiryTime() is returing 0.");
		}
		return 0;
	}
	
	@Override
	public final int getPreviousSubscriptionType() {
		if(mImpl != null){
			return mImpl.getPreviousSubscriptionType();
		} else {
			McLog.INSTANCE.w(TAG, "getPreviousSubscriptionType() is returing 0.");
		}
		return 0;
	}

	@Override
	public final boolean isFeatureEnabled(String featureId) {
		if(mImpl != null){
			return mImpl.isFeatureEnabled(featureId);
		} else {
			McLog.INSTANCE.w(TAG, "isFeatureEnabled() is returing false.");
		}
		return false;
	}

       
	@Override
	public final void notifyLicenseChanged() {
		if(mImpl != null){
			mImpl.notifyLicenseChanged();
		} else {
			McLog.INSTANCE.w(TAG, "Do nothing.");
		}
	}

	/** An app update is needed: the licence observers are told so they re-read the state. */
	public final void notifyAppUpdateRequired() {
		// Goes through the wrapped manager's asynchronous notify; with no implementation, nothing
		// is sent and only a warning is logged.
		notifyLicenseChangedAsync();
	}

	@Override
	public final void notifyLicenseChangedAsync() {
		if(mImpl != null){
			mImpl.notifyLicenseChangedAsync();
		} else {
			McLog.INSTANCE.w(TAG, "Do nothing.");
		}
	}
	@Override
	public final void registerLicenseObserver(LicenseObserver observer) {
		if(mImpl != null){
			mImpl.registerLicenseObserver(observer);
		} else {
			McLog.INSTANCE.w(TAG, "Do nothing.");
		}
	}

	@Override
	public final void unregisterLicenseObserver(LicenseObserver observer) {
		if(mImpl != null){
			mImpl.unregisterLicenseObserver(observer);
		} else {
			McLog.INSTANCE.w(TAG, "Do nothing.");
		}
	}

	@Override
	public final boolean isFeaturePremium(String featureId) {
		if(mImpl != null){
			return mImpl.isFeaturePremium(featureId);
		} else {
			McLog.INSTANCE.w(TAG, "isFeaturePremium() is returing false.");
		}
		return false;
	}

	@Override
	public final boolean isFeatureVisible(String featureId) {
		if(mImpl != null){
			return mImpl.isFeatureVisible(featureId);
		} else {
			McLog.INSTANCE.w(TAG, "isFeatureVisible() is returing false.");
		}
		return false;
	}
	
	@Override
	public final boolean isFeatureAvailableWithCurrentUsersReputation(String featureId) {
		// This method and isActivationRequired return false without logging when there is no
		// implementation, unlike the other forwarders.
		if(mImpl != null){
			return mImpl.isFeatureAvailableWithCurrentUsersReputation(featureId);
		}
		return false;
	}

	@Override
	public final boolean isActivationRequired(String featureId) {
		if(mImpl != null){
			return mImpl.isActivationRequired(featureId);
		}
		return false;
	}

}
