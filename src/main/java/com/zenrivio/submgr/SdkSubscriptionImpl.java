/*
 * Acts as a composite subscription manager over child SdkSubscriptionManager items registered
 * through addItem or addComponent, matching children by name without regard to case. Name-based
 * calls such as reset, getProperty, getSubscriptionInfo and getComponent go to the matching child.
 * execute tries the named child, or otherwise tries each child in order until one accepts. For
 * child work it passes itself as the operation listener and keeps the caller's listener, keyed by
 * operation string, to hand the completion back. Subscription-change callbacks it receives are
 * passed on to the registered listeners over a snapshot of that list.
 */
package com.zenrivio.submgr;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.zenrivio.sdk.enablers.subscription.SdkSubscription;
import com.zenrivio.sdk.enablers.subscription.SdkSubscriptionInfo;
import com.zenrivio.sdk.enablers.subscription.SdkSubscriptionManager;
import com.zenrivio.sdk.request.OperationRequest;
import com.zenrivio.stp.component.SdkComponent;
import com.zenrivio.stp.concurrent.SnapshotArrayList;
import com.zenrivio.stp.debug.Tracer;
import com.zenrivio.stp.enabler.Enabler;
import com.zenrivio.stp.framework.Delegable;
import com.zenrivio.stp.framework.GenericDelegable;
import com.zenrivio.stp.inflater.Inflater;
import com.zenrivio.stp.prop.SDKProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SdkSubscriptionImpl extends GenericDelegable
		implements SdkSubscription.OperationListener, SdkSubscription.SdkSubscriptionChangeListener,
		SdkSubscriptionManager, SdkComponent, Enabler, Inflater.Parent<Object>  {
	private static final String TAG = "SDKSUBMGR";

	/**
	 * Children in insertion order; name lookups return the first match, so a later child with a
	 * duplicate name is never found by name.
	 */
	private final List<SdkSubscriptionManager> mManagers;
	private final SnapshotArrayList<SdkSubscription.SdkSubscriptionChangeListener> mListeners;
	/**
	 * Pending caller listeners keyed by operation string; a second request with the same operation
	 * string replaces the earlier listener.
	 */
	private final Map<String, SdkSubscription.OperationListener> mOperationsMap;

	public SdkSubscriptionImpl(Context context, AttributeSet attrs) {
		super(context);
		this.mManagers = new ArrayList<>();
		this.mListeners = new SnapshotArrayList<>();
		this.mOperationsMap = new HashMap<>();
	}

	public SdkSubscriptionImpl(Context context) {
		super(context);
		this.mManagers = new ArrayList<>();
		this.mListeners = new SnapshotArrayList<>();
		this.mOperationsMap = new HashMap<>();
	}

	@Override
	public final void reset() {
		super.reset();
		// Only children that are Delegable are reset; others are skipped.
		for (SdkSubscriptionManager mn : this.mManagers) {
			if (mn instanceof Delegable) {
				((Delegable) mn).reset();
			}
		}
	}

	@Override
	public final void reset(String s) {
		// A name matching one child resets only that child; an empty or unmatched name is passed
		// on to every child's reset instead.
		SdkSubscriptionManager mn = this.getSdkSubscriptionManager(s);
		if (mn != null) {
			Tracer.d(TAG, "Reset for " + s);
			mn.reset(s);
			return;
		}
		//Reset all the managers
		Tracer.d(TAG, "Reset for all s:" + this.mManagers.size());
		for (SdkSubscriptionManager k : this.mManagers) {
			k.reset(s);
		}
	}

	private SdkSubscriptionManager getSdkSubscriptionManager(String s) {
		// Null or empty names match nothing, so callers take their fallback path.
		if (TextUtils.isEmpty(s)) {
			return null;
		}
		for (SdkSubscriptionManager mn : this.mManagers) {
			if (s.equalsIgnoreCase(mn.getName())) {
				return mn;
			}
		}
		return null;
	}

	private void notifySubscriptionChangeObservers(String str) {
		Tracer.d(TAG, "Notify O L S=: " + this.mListeners.size() + ", for:" + str);
		Iterator<SdkSubscription.SdkSubscriptionChangeListener> iterator;
		// Iteration runs over a snapshot taken under the lock, and listeners are called outside
		// it; null entries are skipped.
		synchronized (this.mListeners) {
			iterator = this.mListeners.getSnapshot().iterator();
		}
		while (iterator.hasNext()) {
			SdkSubscription.SdkSubscriptionChangeListener k = iterator.next();
			if (k != null) {
				k.onSubscriptionChanged(str);
			}
		}
	}

	@Override
	public final void addComponent(@NonNull Delegable delegable) {
		addItem(delegable);
	}

	@Override
	public final void addItem(@NonNull Object item) {
		// Items that are not SdkSubscriptionManager are dropped, so addComponent with any other
		// Delegable has no effect.
		if (item instanceof SdkSubscriptionManager) {
			Tracer.d(TAG, "add item: " + item);
			mManagers.add((SdkSubscriptionManager) item);
		}
	}

	@Override
	public final void addSubscriptionChangeListener(SdkSubscription.SdkSubscriptionChangeListener l) {
		synchronized (this.mListeners) {
			this.mListeners.add(l);
		}
	}

	@Override
	public final boolean execute(OperationRequest op, SdkSubscription.OperationListener l) {
		Tracer.d(TAG, "exe req:" + op + ", l:" + l);
		boolean isExecuted = false;

		if (op == null) {
			return isExecuted;
		}
		String opStr = op.getOperation();

		//Collect listener
		synchronized (this.mOperationsMap) {
			// The listener is stored before dispatch, so a child that completes synchronously
			// inside execute can still find it.
			this.mOperationsMap.put(opStr, l);
		}

		SdkSubscriptionManager subMgr = this.getSdkSubscriptionManager(op.getComponent());
		// The fallback tries children in insertion order and stops at the first that returns true;
		// with children A, B and C where B accepts, C is never tried.
		if (subMgr == null) { //Subscription Manager not available for the supplied component, try all
			for (SdkSubscriptionManager mn : this.mManagers) {
				boolean ret = mn.execute(op, this);
				if (ret) {
					Tracer.d(TAG, "exe for identified mgr:" + mn.getName());
					isExecuted = true;
					break;
				}
			}
		} else { //the Subscription Manager is available
			Tracer.d(TAG, "exe for mgr:" + subMgr.getName());
			isExecuted = subMgr.execute(op, this);
		}

		// When no child accepted, the stored listener is dropped so it is never called.
		if (!isExecuted) {
			//remove this listener
			synchronized (mOperationsMap) {
				this.mOperationsMap.remove(opStr);
			}
		}

		Tracer.d(TAG, "exe returns:" + isExecuted);
		return isExecuted;
	}

	@Override
	public final Delegable getComponent(@NonNull String id) {
		// Returns null when no child matches; a matching child that is not Delegable makes this
		// cast throw ClassCastException.
		return (Delegable) getSdkSubscriptionManager(id);
	}

	@NonNull
	@Override
	public final String getName() {
		return "mfe:SUBMngrV2";
	}

	@Override
	public final SDKProperty getProperty(String s) {
		SDKProperty p = null;
		// The same string serves both as the child name and as the key passed to that child; null
		// when no child matches.
		SdkSubscriptionManager mn = this.getSdkSubscriptionManager(s);
		if (mn != null) {
			p = mn.getProperty(s);
		}
		return p;
	}

	@Override
	public final SdkSubscriptionInfo getSubscriptionInfo(String s) {
		SdkSubscriptionInfo i = null;
		SdkSubscriptionManager mn = this.getSdkSubscriptionManager(s);
		if (mn != null) {
			i = mn.getSubscriptionInfo(s);
		}
		return i;
	}

	@Override
	public final List<SdkSubscriptionInfo> getSubscriptionInfos() {
		// Asks each child for info under its own name and skips null results, so the list can be
		// shorter than the number of children.
		List<SdkSubscriptionInfo> info = new ArrayList<>(mManagers.size());
		for (SdkSubscriptionManager mn : mManagers) {
			SdkSubscriptionInfo k = mn.getSubscriptionInfo(mn.getName());
			if (k != null) {
				info.add(k);
			}
		}
		return info;
	}

	@Override
	public final void initialize() {
		super.initialize();

		for (SdkSubscriptionManager mn : this.mManagers) {
			if (mn instanceof Delegable) {
				((Delegable) mn).initialize();
			}
		}
	}

	@Override
	public final boolean isAvailable() {
		// Available as soon as at least one child has been added.
		return this.mManagers.size() > 0;
	}

	@Override
	public final void onFinishInflate() {
		//Nothing to do here
	}

	@Override
	public final void onOperationCompleted(OperationRequest op, SdkSubscription.OperationStatus opStatus) {
		if (op == null) return;

		String opStr = op.getOperation();
		Tracer.d(TAG, "Op completed op=: " + opStr + ", op status:" + opStatus);

		synchronized (this.mOperationsMap) {
			// The listener is removed before it is called, so each stored listener is notified at
			// most once, and unknown operations are ignored. A stored null stays in the map and
			// nothing is called. The callback runs while mOperationsMap is locked.
			if (this.mOperationsMap.containsKey(opStr)) {
				SdkSubscription.OperationListener l =
						this.mOperationsMap.get(opStr);

				if (l != null) {
					//remove this listener
					this.mOperationsMap.remove(opStr);
					Tracer.d(TAG, "Op completed op notified for : " + opStr + ", op status:" + opStatus);

					//Call this listener
					l.onOperationCompleted(op, opStatus);
				}
			}
		}
	}

	@Override
	public final void onSubscriptionChanged(String s) {
		this.notifySubscriptionChangeObservers(s);
	}

	@Override
	public final void removeSubscriptionChangeListener(SdkSubscription.SdkSubscriptionChangeListener l) {
		synchronized (this.mListeners) {
			this.mListeners.remove(l);
		}
	}
}
