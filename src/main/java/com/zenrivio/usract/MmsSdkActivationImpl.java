/*
 * Implements an activation manager named mfe:QAMMngr.MMS that accepts every request. activate
 * returns SUCCESS at once and, on a background worker, passes the same request with SUCCESS to
 * each registered listener. It reports itself available but never activated, offers no activation
 * details and ignores inflated children. Listeners sit in a snapshot list guarded by its own lock.
 */
package com.zenrivio.usract;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.enablers.STATUS;
import com.zenrivio.sdk.enablers.activation.SdkActivation;
import com.zenrivio.sdk.enablers.activation.SdkActivationManager;
import com.zenrivio.stp.concurrent.BackgroundWorker;
import com.zenrivio.stp.concurrent.SnapshotArrayList;
import com.zenrivio.stp.enabler.Enabler;
import com.zenrivio.stp.framework.GenericDelegable;
import com.zenrivio.stp.inflater.Inflater;

import java.util.Iterator;

public final class MmsSdkActivationImpl extends GenericDelegable implements SdkActivationManager, Enabler, Inflater.Parent<Object> {
    public static final String MMS_NAME = "mfe:QAMMngr.MMS";
    private static final String TAG = MMS_NAME;
    private final SnapshotArrayList<SdkActivation.QuickActivationListener> mListeners = new SnapshotArrayList<>();
    public MmsSdkActivationImpl(Context context) {
        this(context,null);
    }

    public MmsSdkActivationImpl(Context context, AttributeSet attr) {
        super(context);
    }

    @Override
    public final STATUS activate(final SdkActivation.QuickActivationRequest request) {
 		McLog.INSTANCE.d(TAG, " activate is called");
        // Notification is queued rather than run here, so listeners learn of completion after
        // activate has already returned SUCCESS to the caller.
        notifyQuickActivationCompleted(request);
        return STATUS.SUCCESS;
    }

    @Override
    public final void addListener(final SdkActivation.QuickActivationListener listener) {
        synchronized (mListeners) {
            // The contains check keeps a listener from being notified twice per activation.
            if(!mListeners.contains(listener))
            {
                mListeners.add(listener);
            }
		}
    }

    @Override
    public final void removeListener(final SdkActivation.QuickActivationListener listener) {
        synchronized (mListeners) {
            if(mListeners.contains(listener)) {
                mListeners.remove(listener);
            }
		}
    }

    @Override
    public final SdkActivation.QuickActivationRequest getActivationDetails()
    {
        return null;
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final boolean isActivated() {
        // Always false, so this never reflects an earlier call to activate.
        return false;
    }

    @Override
    public final void onFinishInflate() {
        
    }

    @Override
    public final void addItem(@NonNull Object o) {
        
    }

    @Override
    @NonNull
    public final String getName() {
        return TAG;
    }
    
    private void notifyQuickActivationCompleted(final SdkActivation.QuickActivationRequest request) {
        BackgroundWorker.submit(new Runnable() {

            @Override
            public final void run() {
                SdkActivation.QuickActivationListener l;
                Iterator<SdkActivation.QuickActivationListener> iterator;
                synchronized (mListeners) {
                    // Only the snapshot is taken under the lock. Callbacks run outside it, so a
                    // listener may add or remove listeners without blocking, and such changes do
                    // not affect the current round.
                    iterator = mListeners.getSnapshot().iterator();
                }
                while (iterator.hasNext()) {
                    l = iterator.next();
                    // Skips null entries, which addListener does not reject.
                    if (l != null) {
                        l.onQuickActivationCompleted(request, STATUS.SUCCESS);
                    }
                }
            }
        });
    }
}
