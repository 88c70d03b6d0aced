/*
 * Starts and stops the battery advisor services as its license feature turns on or off. onStart
 * looks up the managers, registers for license changes and evaluates the license once.
 * onLicenseChanged compares the feature state with the cached enabled flag under a lock and calls
 * enableBA2 or disableBA2 only when the state changes. enableBA2 takes a SustentionLock and starts
 * the remaining-time, schedule, engine, cloud data, optimization and power-tracking services;
 * disableBA2 stops them and releases the lock. clearData wipes five mode and rule preference
 * stores.
 */
package com.zenrivio.batteryadvisor.component;

import android.content.Context;
import android.util.AttributeSet;

import com.intel.android.log.Tracer;
import com.intel.android.storage.StorageManager;
import com.zenrivio.batteryadvisor.clouddata.CloudDataManager;
import com.zenrivio.batteryadvisor.newmode.OptimizationManager;
import com.zenrivio.component.ComponentLifecycle;
import com.zenrivio.license.ActivationStatus;
import com.zenrivio.license.AppLockFeature;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.remaintimelib.RemainTimeManager;
import com.zenrivio.resource.R;
import com.zenrivio.sustention.SustentionLock;
import com.zenrivio.sustention.SustentionLocker;
import com.zenrivio.tracking.PowerTracker;

public class BAComponent implements ComponentLifecycle, LicenseListener {
    protected final Context context;
    /**
     * Created in onStart, destroyed and nulled by disableBA2, and recreated by enableBA2 when it
     * is null.
     */
    protected com.zenrivio.batteryadvisor.engine.OptimizeEngine engine;
    private RemainTimeManager remainTimeManager;
    private CloudDataManager cloudDataManager;
    private com.zenrivio.scheduler.core.ScheduleManager scheduleManager;
    /**
     * Acquired by enableBA2 and released by disableBA2; because enabled starts false, a disable
     * always follows an enable, so the lock is set when it is released.
     */
    private SustentionLock drainLock;

    /**
     * Serialises license callbacks so two concurrent changes cannot both see the old flag and
     * apply the same transition twice.
     */
    private Object licenseLock = new Object();

    /**
     * The state that was last applied. Since it starts false, a first check that finds the feature
     * disabled does nothing, and one that finds it enabled calls enableBA2.
     */
    private boolean enabled = false;

    public BAComponent(Context appContext, AttributeSet attrs) {
        // Only the application context is kept, so this long-lived component does not hold on to a
        // shorter-lived context.
        this.context = appContext.getApplicationContext();
    }

    @Override
    public void onStart() {
        createEngine();
        remainTimeManager = RemainTimeManager.getInstance(context);
        cloudDataManager = CloudDataManager.getInstance(context);
        scheduleManager = com.zenrivio.scheduler.core.ScheduleManager.getInstance(context);

        ActivationStatus actStatus = new ActivationStatus(context);
        actStatus.addLicenseListener(this);
        // Comes after the managers are assigned, because enableBA2 and disableBA2 use them
        // directly.
        onLicenseChanged();
    }

    @Override
    public void clearData() {
        // Only the stored data is cleared; running services are left as they are.
        StorageManager modeStorage = new StorageManager(context);
        ((com.intel.android.storage.PreferencesStorage) modeStorage.getStorage("com.zenrivio.batteryadvisor.mode")).clear();
        ((com.intel.android.storage.PreferencesStorage) modeStorage.getStorage("com.zenrivio.batteryadvisor.mode.customized")).clear();
        ((com.intel.android.storage.PreferencesStorage) modeStorage.getStorage("com.zenrivio.batteryadvisor.mode.restore")).clear();
        ((com.intel.android.storage.PreferencesStorage) modeStorage.getStorage("com.zenrivio.batteryadvisor.rules")).clear();
        ((com.intel.android.storage.PreferencesStorage) modeStorage.getStorage("com.zenrivio.batteryadvisor.rules.customized")).clear();
    }

    protected void disableBA2() {
        Tracer.debug("BAComponent", "disableBA()");
        cloudDataManager.setEnabled(false);
        if (engine != null) {
            engine.stop();
            engine.destroy();
            engine = null;
        }
        remainTimeManager.stop();
        scheduleManager.stop();
        drainLock.release(context);

        OptimizationManager.getInstance(context).stop();
        PowerTracker.getInstance(context).stop();
    }

    protected void enableBA2() {
        Tracer.debug("BAComponent", "enableBA()");
        // Taken before any service starts and held until disableBA2 releases it.
        drainLock = new SustentionLocker(context).acquireDefault();
        remainTimeManager.start();
        scheduleManager.start();
        remainTimeManager.refresh();
        if (engine == null) {
            createEngine();
        }
        engine.start();

        cloudDataManager.setEnabled(true);

        // Starting the component does not force optimization on; it follows the stored setting.
        if (com.zenrivio.batteryadvisor.storage.BAStorage.isOptimizationEnabled(context)) {
            OptimizationManager.getInstance(context).start();
        } else {
            OptimizationManager.getInstance(context).stop();
        }
        PowerTracker.getInstance(context).start();
    }

    protected void createEngine() {
        engine = new com.zenrivio.batteryadvisor.engine.OptimizeEngineImpl();
    }

    @Override
    public void onLicenseChanged() {
        Tracer.debug("BAComponent", "onLicenseChanged");
        synchronized (licenseLock) {
            AppLockFeature feature = new AppLockFeature(
                    context,
                    context.getString(R.string.feature_bo));
            boolean isEnabled = feature.isEnabled();
            if (Tracer.isLoggable("BAComponent", 3)) {
                Tracer.debug("BAComponent", "enabled = " + isEnabled + "mIsEnabled = " + enabled);
            }

            // Repeated notifications with an unchanged state are ignored, so enableBA2 and
            // disableBA2 do not run twice in a row.
            if (isEnabled != enabled) {
                enabled = isEnabled;
                if (enabled) {
                    enableBA2();
                } else {
                    disableBA2();
                }
            }
        }
    }

}
