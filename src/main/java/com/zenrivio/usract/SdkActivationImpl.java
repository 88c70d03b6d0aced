/*
 * Coordinates quick activation (EULA acceptance) across a chain of ActivationHandlerTask objects
 * built from inflated children. addItem wraps each SdkActivationManager in a task or takes a task
 * directly, and addTask makes the first one the head and appends the rest. activate hands the
 * request to the head task together with this object, which is also the completion listener.
 * onQuickActivationCompleted stores EULA state on success and forwards the result to listeners
 * registered here. isActivated depends on whether EULA is mandatory and on the stored accepted
 * flag.
 */
package com.zenrivio.usract;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.enablers.STATUS;
import com.zenrivio.sdk.enablers.activation.SdkActivation;
import com.zenrivio.sdk.enablers.activation.SdkActivationManager;
import com.zenrivio.sdkfwc.ActivationEncSettings;
import com.zenrivio.sdkfwc.ActivationStorageManager;
import com.zenrivio.sdkfwc.SubscriptionStorageManager;
import com.zenrivio.stp.component.SdkComponent;
import com.zenrivio.stp.concurrent.SnapshotArrayList;
import com.zenrivio.stp.enabler.Enabler;
import com.zenrivio.stp.framework.Delegable;
import com.zenrivio.stp.framework.GenericDelegable;
import com.zenrivio.stp.inflater.Inflater;
import com.zenrivio.stp.license.LicenseManagerDelegate;
import com.zenrivio.usract.ctask.ActivationHandlerContext;
import com.zenrivio.usract.ctask.ActivationHandlerTask;

import java.util.Iterator;

public final class SdkActivationImpl
extends GenericDelegable implements SdkActivation.QuickActivationListener, SdkActivationManager, SdkComponent, Enabler, Inflater.Parent<Object> {
    private static final String TAG = "QAM";
    
    private final SnapshotArrayList<SdkActivation.QuickActivationListener> mListeners = new SnapshotArrayList<SdkActivation.QuickActivationListener>();
    private ActivationHandlerTask mActivationManagers;
    
    public SdkActivationImpl(final Context context) {
        this(context,null);
    }
    
    public SdkActivationImpl(final Context context, final AttributeSet attr) {
        super(context);
    }

    @Override
    public final STATUS activate(final SdkActivation.QuickActivationRequest request) {
        //
        // 1. Checks whether if Quick Activation is done before or NOT
        //
        if(isActivated()) {
            // The activated check comes before the null check, so a null request returns
            // ALREADY_ACTIVATED once activation is recorded.
            return STATUS.ALREADY_ACTIVATED;
        }
        
        //
        // 2. Checks for Arguments for QuickActivation
        //
        if(request == null) {
            return STATUS.INVALID_PARAM;
        }
        
        //
        // 3. Again cross-verifies for availability of activation managers
        //
        if(mActivationManagers != null) {
            final ActivationHandlerContext taskContext = new ActivationHandlerContext(request, this);
            mActivationManagers.execute(taskContext);
            // The returned status is whatever the task context holds when execute returns.
            return taskContext.getStatus();
        }
        
        McLog.INSTANCE.e(TAG, "No sub managers to handle");
        // Reached when no child manager was inflated, which is also the case where isAvailable
        // returns false.
        return STATUS.FAILED;
    }

    @Override
    public final void addListener(final SdkActivation.QuickActivationListener listener) {
        synchronized (mListeners) {
            // The contains check keeps a listener from receiving the same completion twice.
            if(!mListeners.contains(listener))
            {
                mListeners.add(listener);
            }
		}
    }

    @Override
    public final void removeListener(final SdkActivation.QuickActivationListener listener) {
        synchronized (mListeners) {
            if(mListeners.contains(listener))
            {
                mListeners.remove(listener);
            }
		}
    }

    @Override
    public final void onQuickActivationCompleted(final SdkActivation.QuickActivationRequest request, final STATUS status) {
        McLog.INSTANCE.d(TAG, "onQuickActivationCompleted notified:"+status);
        // Storing Eula value
        Context context = getContext();
        // On success it stores the request's EULA flag and time, announces the license change,
        // fetches the entitlement and saves the accept time before listeners hear SUCCESS. On
        // failure only the status is forwarded and nothing is stored.
        if(status.isSuccess())
        {
            storeRequiredStates(request);
            SubscriptionStorageManager.getCurrentEntitlement(SubscriptionStorageManager.getLicenseType(context, 0), context);
            // Storing the time stamp for Eula accepted
            SharedPreferences prefs = context.getSharedPreferences("eula_accepted_timestamp", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putLong("timestamp", System.currentTimeMillis());
            edit.apply();
            McLog.INSTANCE.d(TAG, "Time saved for Eula in milliseconds: "+System.currentTimeMillis());
            notifyQuickActivationCompleted(request,STATUS.SUCCESS);
        } else {
            notifyQuickActivationCompleted(request,status);
        }
    }
    
    /**
     * Helper function for activating a particular task
     *
     * @param task Sub Activation Manager task
     */
    private void addTask(final ActivationHandlerTask task) {
        // The order of addItem calls sets the chain order: the first task becomes the head, and
        // later ones go through appendNextTask.
        if(mActivationManagers == null) {
            mActivationManagers = task;
        } else {
            mActivationManagers.appendNextTask(task);
        }
    }
    
    @Override
    public final void addComponent(@NonNull Delegable com) {
        addItem(com);
    }

    @Override
    public final void addItem(@NonNull Object com) {
        // Other SdkActivationManager children are wrapped so they join the chain. Anything else is
        // logged and dropped.
        if (com instanceof SdkActivationManager) {
            addTask(new ActivationHandlerTask((SdkActivationManager) com));
        } else if (com instanceof ActivationHandlerTask) {
            addTask((ActivationHandlerTask) com);
        } else {
            McLog.INSTANCE.e(TAG, "Invalid Object is added to QAT:"+com);
        }
    }

    @Override
    public final Delegable getComponent(@NonNull String name) {
        Delegable comp = null;
        SdkActivationManager manager;
        ActivationHandlerTask handler = mActivationManagers;
        while(handler != null) {
            manager = handler.getManager();
            if (manager instanceof Delegable) {
                comp = (Delegable) manager;
                // Matching ignores case. comp is cleared on a mismatch, so the method returns null
                // when no chained Delegable manager has this name.
                if (name.equalsIgnoreCase(comp.getName())) {
                    break;
                }
                comp = null;
            }
            handler = (ActivationHandlerTask) handler.getNextTask();
        }
        return comp;
    }

    @Override
    public final SdkActivation.QuickActivationRequest getActivationDetails() {
        SdkActivation.QuickActivationRequest request = new SdkActivation.QuickActivationRequest();
        // The base fields come from stored settings. Each chained manager's non-null details are
        // then merged into the same bundle, in chain order.
        request.setEulaAccepted(isActivated());
        request.setEulaAcceptedTime(ActivationEncSettings.getAcceptedUtcDate(getContext(), 0L));
        ActivationHandlerTask handler = mActivationManagers;
        SdkActivation.QuickActivationRequest handlerRequest;
        while (handler != null) {
            handlerRequest = handler.getManager().getActivationDetails();
            if (handlerRequest != null) {
                request.getBundle().putAll(handlerRequest.getBundle());
            }
            handler = (ActivationHandlerTask) handler.getNextTask();
        }
        return request;
    }

    @Override
    public final boolean isAvailable() {
        return mActivationManagers != null;
    }

    @Override
    public final boolean isActivated() {
        // When EULA is not mandatory this is always true. Otherwise it is the stored accepted
        // flag, or false if none was ever stored.
        return (isEulaMandatory(getContext()).booleanValue()?ActivationEncSettings.getEulaAccepted(getContext(), false):true);
    }
    
    @Override
    public final void onFinishInflate() {
        
    }

    @Override
    @NonNull
    public final String getName() {
        return "mfe:QAMMngr";
    }
    
    /**
     * Stores required Eula and other states if any
     */
    private void storeRequiredStates(final SdkActivation.QuickActivationRequest request) {
        Context context = getContext();
        // Values are stored as the request gives them, so a request whose EULA is not accepted
        // stores false.
        ActivationEncSettings.setEulaAccepted(context, request.isEulaAccepted());
        ActivationEncSettings.setAcceptedUtcDate(context, request.getEulaAcceptedTime());
        LicenseManagerDelegate lm = new LicenseManagerDelegate(context);
        lm.notifyLicenseChangedAsync();
    }

    /**
     * Checks whether EULA is mandatory or not
     *
     * @return true if EULA is mandatory, false otherwise
     */
    public final Boolean isEulaMandatory(Context context) {
        return ActivationStorageManager.isEulaMandatory(context);
    }

    private void notifyQuickActivationCompleted(final SdkActivation.QuickActivationRequest request, final STATUS status) {
        McLog.INSTANCE.d(TAG, "Notify O");
        SdkActivation.QuickActivationListener l;
        Iterator<SdkActivation.QuickActivationListener> iterator;
        synchronized (mListeners)
        {
            // The loop runs over the snapshot outside the lock, so listeners can add or remove
            // listeners during their callback without blocking.
            iterator = mListeners.getSnapshot().iterator();
		}
        while (iterator.hasNext())
        {
            l = iterator.next();
            if(l != null)
            {
                l.onQuickActivationCompleted(request, status);
            }
        }
    }
}
