/*
 * Licence manager built by an inflater. It accepts one LicenseService child through addItem and
 * forwards subscription and feature queries to it, returning false or 0 until one is added. Each
 * query first calls initializationCheck(true) from GenericDelegable. It also keeps a list of
 * LicenseObserver callbacks and notifies them on the calling thread or on a BackgroundWorker task.
 * The initialize, reset and onLowMemory calls are passed to the service when one is present.
 */
package com.zenrivio.license;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.debug.TraceableRunnable;
import com.zenrivio.android.framework.GenericDelegable;
import com.zenrivio.android.inflater.Inflater;

import java.util.Iterator;

public class LicenseManagerImpl extends GenericDelegable implements Inflater.Parent<Object>, LicenseManager {
    private static final String TAG = "JunkFilouImpl";
    /**
     * Notification iterates the list returned by getSnapshot rather than this live list.
     */
    private final SnapshotArrayList<LicenseObserver> mObservers;
    /**
     * Null until the inflater supplies a service through addItem; after that it is never replaced.
     */
    private LicenseService mLicenseService;

    public LicenseManagerImpl(Context context) {
        this(context, null);
    }

    /**
     * The attribute set is not used; the service starts as null and arrives later through addItem.
     */
    public LicenseManagerImpl(Context context, AttributeSet attributeset) {
        super(context);
        mLicenseService = null;
        mObservers = new SnapshotArrayList<>();
    }

    @Override
	public boolean isLicenseTypeNotPremium(){
    	initializationCheck(true);
        // The service classifies the subscription type this manager reports, so this method
        // follows the same initialization check and null fallback as getSubscriptionType.
        if (mLicenseService != null) 
        	return mLicenseService.isLicenseTypeNotPremium(getSubscriptionType());
        return false;
    }

    @Override
	public void addItem(Object obj) {
        // A second LicenseService throws IllegalStateException; any other object is logged and
        // ignored.
        if (obj instanceof LicenseService) {
            if (mLicenseService != null) {
                throw new IllegalStateException("A Service has already been added");
            }
            mLicenseService = (LicenseService)obj;
        } else {
            McLog.INSTANCE.w(TAG, "addItem() doens't support " + obj);
        }
    }

    @Override
	public String getName() {
        return "";
    }

    @Override
	public int getSubscriptionType() {
    	initializationCheck(true);
        if (mLicenseService != null) {
            return mLicenseService.getSubscriptionType();
        }
        return 0;
    }

    @Override
	public long getSubscriptionExpiryTime() {
    	initializationCheck(true);
        if (mLicenseService != null) {
            return mLicenseService.getSubscriptionExpiryTime();
        }
        return 0;
    }

    @Override
	public int getPreviousSubscriptionType() {
    	initializationCheck(true);
		if (mLicenseService != null) {
			return mLicenseService.getPreviousSubscriptionType();
		}
		return 0;
	}

    @Override
	public void initialize() {
        // The service is initialized first, then the base class; with no service, only the base
        // class is initialized.
        if (mLicenseService != null){
        	mLicenseService.initialize();
        }
        super.initialize();
    }

    @Override
	public boolean isFeatureEnabled(String featureId) {
    	initializationCheck(true);
        if (mLicenseService != null) {
            // The service is asked twice, once for the debug log and once for the return value, so
            // the logged value and the returned value come from separate calls.
            McLog.INSTANCE.d(TAG, (new StringBuilder("isFeatureEnabled -> ")).append(featureId).append(" ").append(mLicenseService.isFeatureEnabled(featureId)).toString());
            return mLicenseService.isFeatureEnabled(featureId);
        }
        return false;
    }

    @Override
    public void onFinishInflate() {
    }

    @Override
	public void onLowMemory() {
        if (mLicenseService != null) {
            mLicenseService.onLowMemory();
        }
    }

    @Override
	public void notifyLicenseChanged() {
        // The loop runs until the iterator is exhausted; an exception from one observer is logged,
        // and the remaining observers are still called.
        Iterator<?> iterator = mObservers.getSnapshot().iterator();
        do {
            if (!iterator.hasNext()) return;
            LicenseObserver obj = (LicenseObserver)iterator.next();
            try {
                obj.onLicenseChanged();
            } catch (Exception exception) {
                McLog.INSTANCE.e(TAG, exception, "notifyLicenseChanged() exception ");
            }
        } while (true);
    }

    @Override
	public void notifyLicenseChangedAsync() {
        // Returns at once, and the same notifyLicenseChanged runs later on a background worker, so
        // observers are called off the caller's thread.
        BackgroundWorker.submit(new TraceableRunnable(TAG, "notify") {
            public final void run() {
            	notifyLicenseChanged();
            }
        });
    }

    @Override
	public void registerLicenseObserver(LicenseObserver observer) {
        // Observers are added without a duplicate check here; unregister removes through the same
        // list's remove.
        mObservers.add(observer);
    }

    @Override
	public void reset() {
        if (mLicenseService != null) {
            mLicenseService.reset();
        }
    }

    @Override
	public void unregisterLicenseObserver(LicenseObserver observer) {
        mObservers.remove(observer);
    }

	@Override
	public boolean isFeaturePremium(String featureId) {
		initializationCheck(true);
        if (mLicenseService != null)
            return mLicenseService.isFeaturePremium(featureId);
        return false;
	}

	@Override
	public boolean isFeatureVisible(String featureId) {
		initializationCheck(true);
        if (mLicenseService != null)
            return mLicenseService.isFeatureVisible(featureId);
        return false;
	}
	
	@Override
	public boolean isFeatureAvailableWithCurrentUsersReputation(String featureId) {
		initializationCheck(true);
        if (mLicenseService != null)
            return mLicenseService.isFeatureAvailableWithCurrentUsersReputation(featureId);
        return false;
	}
	

	@Override
	public boolean isActivationRequired(String featureId) {
		initializationCheck(true);
        if (mLicenseService != null)
            return mLicenseService.isActivationRequired(featureId);
        return false;
	}

}
