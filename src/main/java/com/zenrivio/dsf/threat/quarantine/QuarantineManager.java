package com.zenrivio.dsf.threat.quarantine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.sdk.commondb.DBSdkManager;
import com.zenrivio.android.sdk.commondb.VSMRepository;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.utils.ChangeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Quarantines infected apps: the app is disabled and remembered with its threat, and can be
 * restored (enabled again). Needs the permission to change component states, which system and
 * preloaded builds have.
 */
public final class QuarantineManager {
    private static final String TAG = "QuarantineManager";

    /** The threat an app was quarantined for, as stored with the quarantine record. */
    public static class QuarantinedThreat {
        public String pkg;
        public String tName;
        public String tType;
        public String tVariant;
        public String path;
        public String description;
        public String shortDescription;
        public String risk;

        public QuarantinedThreat() {
        }

        public QuarantinedThreat(Threat threat) {
            pkg = threat.getInfectedObjID();
            tName = threat.getName();
            tType = threat.getType() != null ? threat.getType().getTypeString() : null;
            tVariant = threat.getVariant();
            path = threat.getInfectedObjUri();
            description = threat.getDescription();
            shortDescription = threat.getShortDescription();
            risk = threat.getRisk();
        }
    }

    private static volatile QuarantineManager sInstance;

    private final Context mContext;
    private final VSMRepository mRepository;
    private final SnapshotArrayList<ChangeObserver> mObservers = new SnapshotArrayList<ChangeObserver>();

    private QuarantineManager(Context context) {
        mContext = context.getApplicationContext();
        mRepository = DBSdkManager.INSTANCE.getVSMRepository(mContext);
    }

    public static QuarantineManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (QuarantineManager.class) {
                if (sInstance == null) {
                    sInstance = new QuarantineManager(context);
                }
            }
        }
        return sInstance;
    }

    /** Whether apps can be quarantined on this device. */
    public boolean isAvailable() {
        return QuarantineAppUtils.hasQuarantinePermission(mContext);
    }

    public void addObserver(ChangeObserver observer) {
        mObservers.add(observer);
    }

    public void removeObserver(ChangeObserver observer) {
        mObservers.remove(observer);
    }

    /** The quarantined apps as the quarantine list shows them. */
    public List<QuarantineItem> getItems() {
        List<QuarantineItem> items = new ArrayList<QuarantineItem>();
        for (QuarantinedApplication app : getQuarantinedList()) {
            items.add(new QuarantineItem(app));
        }
        return items;
    }

    public void registerObserver(ChangeObserver observer) {
        addObserver(observer);
    }

    public void unregisterObserver(ChangeObserver observer) {
        removeObserver(observer);
    }

    private void notifyObservers() {
        for (ChangeObserver observer : mObservers.getSnapshot()) {
            try {
                observer.onChanged();
            } catch (Exception e) {
                McLog.INSTANCE.w(TAG, e, "notifyObservers()");
            }
        }
    }

    private boolean setEnabled(String packageName, boolean enabled) {
        try {
            mContext.getPackageManager().setApplicationEnabledSetting(packageName,
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);
            return true;
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "setEnabled(" + packageName + ", " + enabled + ")");
            return false;
        }
    }

    /** Disables the app of the threat and records it; false when that is not possible. */
    public boolean quarantineApplication(QuarantinedThreat threat) {
        if (threat == null || threat.pkg == null || !isAvailable()) {
            return false;
        }
        if (!setEnabled(threat.pkg, false)) {
            return false;
        }
        mRepository.addQuarantinedThreat(new com.zenrivio.android.sdk.commondb.model.QuarantinedThreat(
                threat.pkg, threat.tName != null ? threat.tName : "", threat.tType != null ? threat.tType : "",
                threat.tVariant, threat.path, threat.description, threat.shortDescription, threat.risk, null));
        notifyObservers();
        return true;
    }

    /** Enables the app again and forgets its quarantine record. */
    public boolean restoreApplication(String packageName) {
        if (packageName == null || mRepository.getQuarantinedThreat(packageName) == null) {
            return false;
        }
        if (!setEnabled(packageName, true)) {
            return false;
        }
        mRepository.deleteQuarantinedThreat(packageName);
        notifyObservers();
        return true;
    }

    public boolean restore(String packageName) {
        return restoreApplication(packageName);
    }

    public boolean isQuarantined(String packageName) {
        return packageName != null && mRepository.getQuarantinedThreat(packageName) != null;
    }

    public int getQuarantinedCount() {
        return mRepository.getAllQuarantinedThreat().size();
    }

    public int getCount() {
        return getQuarantinedCount();
    }

    /** The quarantined apps with their label, icon, version and threat. */
    public List<QuarantinedApplication> getQuarantinedList() {
        List<QuarantinedApplication> list = new ArrayList<QuarantinedApplication>();
        PackageManager pm = mContext.getPackageManager();
        for (com.zenrivio.android.sdk.commondb.model.QuarantinedThreat record : mRepository.getAllQuarantinedThreat()) {
            QuarantinedApplication app = new QuarantinedApplication(record.getPkg());
            try {
                PackageInfo info = pm.getPackageInfo(record.getPkg(), PackageManager.MATCH_DISABLED_COMPONENTS);
                ApplicationInfo appInfo = info.applicationInfo;
                app.versionName = info.versionName;
                if (appInfo != null) {
                    app.applicationLabel = String.valueOf(appInfo.loadLabel(pm));
                    app.applicationIcon = appInfo.loadIcon(pm);
                }
            } catch (PackageManager.NameNotFoundException e) {
                app.applicationLabel = record.getPkg();
            }
            QuarantinedThreat threat = new QuarantinedThreat();
            threat.pkg = record.getPkg();
            threat.tName = record.getThreatName();
            threat.tType = record.getThreatType();
            threat.tVariant = record.getThreatVariant();
            threat.path = record.getThreatPath();
            threat.description = record.getThreatDescription();
            threat.shortDescription = record.getThreatShortDescription();
            threat.risk = record.getThreatRisk();
            app.quarantinedThreat = threat;
            list.add(app);
        }
        return list;
    }

    /** Forgets all quarantine records (the apps stay as they are). */
    public void clearDB() {
        mRepository.deleteAllQuarantinedThreats();
        notifyObservers();
    }
}
