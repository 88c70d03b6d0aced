/*
 * Watches the battery through platform broadcasts and notifies two kinds of observers: constraint
 * observers, when a BatteryConstraint becomes met, and changed observers, after battery
 * broadcasts. Registrations and broadcasts only post MSG_CHECK_OBSERVERS to a background handler,
 * where checkObservers evaluates every constraint against one reading. That same pass decides
 * which broadcast receivers stay registered, so receivers exist only while some observer needs
 * them. The mConstraintObservers map, guarded by its own lock, is shared between caller threads
 * and the handler thread.
 */
package com.zenrivio.android.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.zenrivio.android.broadcast.BroadcastManagerDelegate;
import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.concurrent.SnapshotList;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.AppConfigInjector;
import com.zenrivio.android.framework.GenericDelegable;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class BatteryManagerImpl extends GenericDelegable implements BatteryManager {
	private static final String TAG = "BatteryManagerImpl";
	private static final int MSG_CHECK_OBSERVERS = 1;

	/**
	 * Registrations grouped by constraint; every read or write takes this map's lock, and empty
	 * groups are removed.
	 */
	private final Map<BatteryConstraint, Collection<ObserverRegistration>> mConstraintObservers;
	private final SnapshotList<ChangedObserver> mChangedObserver;
	/**
	 * Set by broadcasts and cleared by the next check pass, so changed observers fire once per
	 * batch of broadcasts.
	 */
	private final AtomicBoolean mBatteryChanged;
	private ChargingReceiver mChargingReceiver;
	private ChangedReceiver mChangedReceiver;
	private final Handler mHandler;

	public BatteryManagerImpl(Context context) {
		super(context);

		final BatteryManagerImpl self = this;

		mHandler = BackgroundWorker.getHandler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
					case MSG_CHECK_OBSERVERS:
						// Drops any duplicate queued checks, since this pass already sees the
						// latest state.
						msg.getTarget().removeMessages(MSG_CHECK_OBSERVERS);
						runCheckObservers(self);
						break;
				}

				return true;
			}
		});
		mConstraintObservers = new HashMap<BatteryConstraint, Collection<ObserverRegistration>>();
		mChangedObserver = new SnapshotArrayList<ChangedObserver>();
		mBatteryChanged = new AtomicBoolean(false);
	}

	private boolean isChargingCompat() {
		BatteryInfo batteryInfo = getBatteryInfo();
		switch (batteryInfo.status) {
		case android.os.BatteryManager.BATTERY_STATUS_CHARGING:
			return true;
		case android.os.BatteryManager.BATTERY_STATUS_NOT_CHARGING:
		case android.os.BatteryManager.BATTERY_STATUS_FULL:
			if (batteryInfo.plugged != 0) {
				return (batteryInfo.level >= batteryInfo.scale);
			}
			break;
		default:
			return false;
		}
		return false;
	}

	/**
	 * Each observer's exception is caught and logged so one failing callback does not stop the
	 * rest.
	 */
	private void invokeChangedObservers(Collection<ChangedObserver> obsList) {
		for (ChangedObserver observer : obsList) {
			try {
				observer.onBatteryChanged();
			} catch (Exception ex) {
				McLog.INSTANCE.w(TAG, ex, "invokeConstraintObservers()");
			}
		}
	}

	private void invokeConstraintObservers(Collection<ConstraintObserver> obsList) {
		// An observer registered under several constraints that are met in the same pass is called
		// once, not once per constraint.
		Set<ConstraintObserver> invokedList = new HashSet<ConstraintObserver>();

		for (ConstraintObserver observer : obsList) {
			if (!invokedList.contains(observer)) {
				invokedList.add(observer);
				try {
					observer.onBatterySatisfied();
				} catch (Exception ex) {
					McLog.INSTANCE.w(TAG, ex, "invokeConstraintObservers()");
				}
			}
		}
	}

	/**
	 * Registering is skipped if a receiver already exists, so repeated enables are harmless. On
	 * API levels above 33 the form taking an export flag is used.
	 */
	private void enableChangedReceiver(boolean enable) {
		if (enable) {
			if (mChangedReceiver == null) {
				mChangedReceiver = new ChangedReceiver();
				Context ctx = getContext();
				McLog.INSTANCE.d(TAG, "Starting ChangedReceiver." );
				IntentFilter filter = new IntentFilter(
						Intent.ACTION_BATTERY_CHANGED);
				if(Build.VERSION.SDK_INT > 33) {
					ctx.registerReceiver(mChangedReceiver, filter, Context.RECEIVER_EXPORTED);
				}
				else{
					ctx.registerReceiver(mChangedReceiver, filter);
				}
			}
		} else {
			if (mChangedReceiver != null) {
				Context ctx = getContext();
				McLog.INSTANCE.d(TAG, "Stopping ChangedReceiver." );
				try {
					ctx.unregisterReceiver(mChangedReceiver);
				} catch (Exception ex) {
					McLog.INSTANCE.d(TAG, ex, "ChangedReceiver.stop()");
				}
				// Cleared even if unregistering threw, so the next enable registers a fresh
				// receiver.
				mChangedReceiver = null;
			}
		}
	}

	private void enableChargingReceiver(boolean enable) {
		if (enable) {
			if (mChargingReceiver == null) {
				mChargingReceiver = new ChargingReceiver();
				Context ctx = getContext();
				McLog.INSTANCE.d(TAG, "Starting ChargingReceiver." );
				IntentFilter filter = new IntentFilter();
				filter.addAction(android.os.BatteryManager.ACTION_CHARGING);
				filter.addAction(android.os.BatteryManager.ACTION_DISCHARGING);
				// Unregistering re-reads this flag below, so the flag must give the same answer at
				// stop as at start for the matching mechanism to be used.
				if(AppConfigInjector.getInstance(ctx).isPostPonableReceiverEnabled()){
					McLog.INSTANCE.d(TAG,"start:Postponable receiver is registered.");
					new BroadcastManagerDelegate(ctx).registerReceiver("charging",mChargingReceiver, filter);
				}else if(Build.VERSION.SDK_INT > 33) {
					ctx.registerReceiver(mChargingReceiver, filter, Context.RECEIVER_EXPORTED);
				}
				else{
					ctx.registerReceiver(mChargingReceiver, filter);
				}
			}
		} else {
			if (mChargingReceiver != null) {
				Context ctx = getContext();
				McLog.INSTANCE.d(TAG, "Stopping ChargingReceiver." );
				if(AppConfigInjector.getInstance(ctx).isPostPonableReceiverEnabled()){
					McLog.INSTANCE.d(TAG,"stop:Postponable receiver is registered.");
					new BroadcastManagerDelegate(ctx).unregisterReceiver(mChargingReceiver);
				}else{
					ctx.unregisterReceiver(mChargingReceiver);
				}
				mChargingReceiver = null;
			}
		}
	}

	/**
	 * Runs on the handler thread. Charging state and the reading are taken once, so every
	 * constraint in this pass is judged against the same snapshot.
	 */
	private void checkObservers() {
		boolean charging = isCharging();
		BatteryInfo batteryInfo = getBatteryInfo();
		LinkedList<ConstraintObserver> satisfied = new LinkedList<ConstraintObserver>();
		boolean needChargingRcvr, needChangedRcvr;

		synchronized (mConstraintObservers) {
			Iterator<Map.Entry<BatteryConstraint, Collection<ObserverRegistration>>> candidates = mConstraintObservers
					.entrySet().iterator();
			while (candidates.hasNext()) {
				Map.Entry<BatteryConstraint, Collection<ObserverRegistration>> observers = candidates
						.next();
				if (isConstraintSatisfied(observers.getKey(), charging,
								batteryInfo)) {
					Iterator<ObserverRegistration> registrations = observers
							.getValue().iterator();
					while (registrations.hasNext()) {
						ObserverRegistration reg = registrations.next();
						// A registration is notified once per stretch of being met. For a level-50
						// constraint, readings 60 then 61 notify once; a drop to 40 resets the
						// flag below, and a rise to 55 notifies again.
						if (!ObserverRegistration.isNotified(reg)) {
							ObserverRegistration.setNotified(reg, true);
							satisfied.add(ObserverRegistration.getObserver(reg));
							// One-off registrations leave after their first notification, and
							// their group goes when empty, so the constraint stops holding
							// receivers open.
							if (ObserverRegistration.isOneOff(reg)) {
								registrations.remove();
								if (observers.getValue().isEmpty()) {
									candidates.remove();
								}
							}
						}
					}
				} else {
					for (ObserverRegistration reg : observers.getValue()) {
						ObserverRegistration.setNotified(reg, false);
					}
				}
			}
			// The charging receiver runs while any constraint is registered. Level changes are
			// watched only while charging, so when not charging only charging or discharging
			// broadcasts trigger a new check.
			needChargingRcvr = !mConstraintObservers.isEmpty();
			needChangedRcvr = needChargingRcvr && charging;
		}

		needChangedRcvr = (needChangedRcvr || (mChangedObserver.size() > 0));

		enableChargingReceiver(needChargingRcvr);
		enableChangedReceiver(needChangedRcvr);

		// Callbacks run after the lock is released, so a slow observer does not block registration
		// from other threads.
		invokeConstraintObservers(satisfied);
		// Only checks started by a broadcast carry the flag; checks started by registration do not
		// call changed observers.
		if (mBatteryChanged.getAndSet(false)) {
			invokeChangedObservers(mChangedObserver.getSnapshot());
		}
	}

	/**
	 * The flag is set before the queue test, so a broadcast arriving while a check is already
	 * queued is still reported by that check.
	 */
	private void checkObserversAsync(boolean changed) {
		if (changed) {
			mBatteryChanged.set(true);
		}
		if (!mHandler.hasMessages(MSG_CHECK_OBSERVERS)) {
			mHandler.obtainMessage(MSG_CHECK_OBSERVERS).sendToTarget();
		}
	}

	/**
	 * Compares requiredLevel with the raw level extra, not a share of scale. For a constraint
	 * needing charging at level 80: charging at 85 is met, charging at 70 is not, and not charging
	 * fails at any level.
	 */
	private static boolean isConstraintSatisfied(BatteryConstraint constraint,
			boolean bCharging, BatteryInfo batteryInfo) {
		if (bCharging || !constraint.requiresCharging) {
			if (batteryInfo.level >= constraint.requiredLevel) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Observers are matched by identity within one constraint. Registering the same callback again
	 * only updates oneOff and keeps its notified flag, while other constraints keep separate
	 * registrations. The check runs later on the handler thread, never inside this call.
	 */
	private void registerConstraintObserver(BatteryConstraint constraint,
			boolean oneOff, ConstraintObserver callback) {
		McLog.INSTANCE.d(TAG,
					"registerConstraintObserver(" + constraint + ", " + oneOff
							+ ", " + callback + ")");
		synchronized (mConstraintObservers) {
			Collection<ObserverRegistration> observers = mConstraintObservers
					.get(constraint);
			if (observers == null) {
				observers = new LinkedList<ObserverRegistration>();
				mConstraintObservers.put(constraint, observers);
			}
			for (ObserverRegistration observer : observers) {
				if (ObserverRegistration.getObserver(observer) == callback) {
					ObserverRegistration.setOneOff(observer, oneOff);
					return;
				}
			}
			observers.add(new ObserverRegistration(callback, oneOff));
		}
		checkObserversAsync(false);
	}

	public static void runCheckObservers(BatteryManagerImpl inst) {
		inst.checkObservers();
		return;
	}

	public static void runCheckObserversAsync(BatteryManagerImpl inst) {
		inst.checkObserversAsync(true);
		return;
	}

	/**
	 * Both receivers only flag a change and queue a check, keeping onReceive short.
	 */
	public class ChargingReceiver extends BroadcastReceiver {
		private BatteryManagerImpl owner = BatteryManagerImpl.this;

		@Override
		public void onReceive(Context context, Intent intent) {
			runCheckObserversAsync(owner);
		}
	}

	public class ChangedReceiver extends BroadcastReceiver {
		private BatteryManagerImpl owner = BatteryManagerImpl.this;

		@Override
		public void onReceive(Context context, Intent intent) {
			runCheckObserversAsync(owner);
		}
	}

	/**
	 * oneOff and notified are read and written only while the mConstraintObservers lock is held.
	 */
	public static final class ObserverRegistration {
		private final ConstraintObserver observer;
		private boolean oneOff;
		private boolean notified;

		private ObserverRegistration(ConstraintObserver observer, boolean oneOff) {
			this.observer = observer;
			this.oneOff = oneOff;
			this.notified = false;
		}

		public static ConstraintObserver getObserver(ObserverRegistration reg) {
			return reg.observer;
		}

		public static boolean isOneOff(ObserverRegistration reg) {
			return reg.oneOff;
		}

		public static boolean isNotified(ObserverRegistration reg) {
			return reg.notified;
		}

		public static void setOneOff(ObserverRegistration reg, boolean oneOff) {
			reg.oneOff = oneOff;
		}

		public static void setNotified(ObserverRegistration reg, boolean notified) {
			reg.notified = notified;
		}
	}

	@Override
	public String getName() {
		// Must match the name BatteryManagerDelegate looks up to find this implementation.
		return "mfe.battery";
	}

	@Override
	public boolean isCharging() {
		Context ctx = getContext();
		android.os.BatteryManager batteryMgr = (android.os.BatteryManager) ctx
				.getSystemService(Context.BATTERY_SERVICE);

		return batteryMgr.isCharging();
	}

	@Override
	public void registerChangedObserver(ChangedObserver callback) {
		McLog.INSTANCE.d(TAG, "registerChangedObserver(" + callback + ")");
		mChangedObserver.add(callback);
		// Queues a check so the changed receiver is registered for the new observer.
		checkObserversAsync(false);
		return;
	}

	@Override
	public void unregisterChangedObserver(ChangedObserver callback) {
		McLog.INSTANCE.d(TAG, "unregisterChangedObserver(" + callback + ")");
		// No check is queued here, so the changed receiver stays registered until the next pass.
		mChangedObserver.remove(callback);
		return;
	}

	@Override
	public void registerConstraintObserver(BatteryConstraint constraint,
			ConstraintObserver callback) {
		registerConstraintObserver(constraint, false, callback);
	}

	@Override
	public void registerOneOffConstraintObserver(BatteryConstraint constraint,
			ConstraintObserver callback) {
		registerConstraintObserver(constraint, true, callback);
	}

	@Override
	public void unregisterConstraintObserver(ConstraintObserver callback) {
		McLog.INSTANCE.d(TAG, "unregisterConstraintObserver(" + callback + ")");
		synchronized (mConstraintObservers) {
			Iterator<Collection<ObserverRegistration>> iter = mConstraintObservers
					.values().iterator();
			while (iter.hasNext()) {
				Collection<ObserverRegistration> regs = iter.next();
				Iterator<ObserverRegistration> catcher = regs.iterator();
				// Removes at most one registration per constraint but searches every constraint;
				// as with changed observers, receivers are released only at the next check.
				while (catcher.hasNext()) {
					if (ObserverRegistration.getObserver(catcher.next()) == callback) {
						catcher.remove();
						if (regs.isEmpty()) {
							iter.remove();
						}
						break;
					}
				}
			}
		}
		return;
	}

	@Override
	public boolean isConstraintSatisfied(BatteryConstraint constraint) {
		return isConstraintSatisfied(constraint, isCharging(),
				getBatteryInfo());
	}

	@Override
	public BatteryInfo getBatteryInfo() {
		BatteryInfo info = new BatteryInfo();
		try {
			Intent changedIntent = null;
			IntentFilter filt = new IntentFilter(
					Intent.ACTION_BATTERY_CHANGED);
			// Passing a null receiver returns the current sticky battery-changed intent without
			// registering anything.
			if (Build.VERSION.SDK_INT > 33) {
				changedIntent = getContext().registerReceiver(null, filt, Context.RECEIVER_EXPORTED);
			} else {
				changedIntent = getContext().registerReceiver(null, filt);
			}

			if (changedIntent != null) {
				info.status = changedIntent
						.getIntExtra(
								android.os.BatteryManager.EXTRA_STATUS,
								0);
				info.plugged = changedIntent
						.getIntExtra(
								android.os.BatteryManager.EXTRA_PLUGGED,
								0);
				info.health = changedIntent
						.getIntExtra(
								android.os.BatteryManager.EXTRA_HEALTH,
								0);
				info.level = changedIntent
						.getIntExtra(
								android.os.BatteryManager.EXTRA_LEVEL,
								0);
				// Scale defaults to 1 and the other extras to 0. With no intent or an exception,
				// every field stays 0.
				info.scale = changedIntent
						.getIntExtra(
								android.os.BatteryManager.EXTRA_SCALE,
								1);
				info.temperature = changedIntent
						.getIntExtra(
								android.os.BatteryManager.EXTRA_TEMPERATURE,
								0);
				info.voltage = changedIntent
						.getIntExtra(
								android.os.BatteryManager.EXTRA_VOLTAGE,
								0);
			}
		} catch (Exception ex) {
			McLog.INSTANCE.w(TAG, ex, "getBatteryInfo()");
		}

		return info;
	}
}
