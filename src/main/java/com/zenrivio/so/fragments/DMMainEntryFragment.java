/*
 * Shows the current cycle's data usage on a feature entry card and opens a permission guide before
 * the feature runs. Below Android M the total comes from UsageManager's stored values, and it is
 * refreshed whenever UsageManager or the dm.cfg branding store reports a change. From M on, the
 * total is summed from NetworkStatsManager on a background thread, from the cycle start to now.
 * Both paths end in showTotalUsage, which formats the bytes against any monthly limit. Listeners
 * are added in onViewCreated and removed in onDestroy, and onInitialize sets the appContext that
 * the storage and manager lookups read.
 */
package com.zenrivio.so.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import androidx.fragment.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.log.Logger;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.data.manager.UsageManager;
import com.zenrivio.data.sdk.UsageChangeListener;
import com.zenrivio.data.sdk.UsageFormatter;
import com.zenrivio.data.storage.UsageStorage;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.so.config.ConfigHelper;
import com.zenrivio.so.resources.R;
import com.zenrivio.utils.PermissionUtils;

import java.sql.Date;
import java.util.Calendar;

public class DMMainEntryFragment extends FeatureFragment implements BrandingStore.ConfigChangeListener, UsageChangeListener {

    /**
     * Application context taken in onInitialize; the storage, formatting and UsageManager calls
     * read it instead of the activity.
     */
    private Context appContext = null;
    /**
     * Bound in onViewCreated; showTotalUsage is the only method that writes text into it.
     */
    private TextView summaryView = null;
    private BrandingStore configStore;
    /**
     * Shared across runs of updateSummary: updateCyclePeriod rewrites it on the background thread,
     * then its start is formatted as yyyy-MM-dd for the query.
     */
    private UsageFormatter.UsageDateRange cycleDates = new UsageFormatter.UsageDateRange();

    // Sums received and transmitted bytes reported for the given network type in the period.
    private long queryUsageBytes(int networkType, long startTime, long endTime) {
        long total = 0L;
        // A subscriber id is only looked up for network type 0; for any other type the empty
        // string from getSubscriberId is passed to querySummary.
        String subscriberId = this.getSubscriberId(this.getContext(), networkType);
        NetworkStatsManager statsManager = this.getContext().getApplicationContext().getSystemService(NetworkStatsManager.class);
        NetworkStats stats = null;

        try {
            stats = statsManager.querySummary(networkType, subscriberId, startTime, endTime);

            // The first bucket is read before hasNextBucket is checked, and each bucket adds
            // received plus transmitted bytes, e.g. buckets of 300+200 and 100+0 give a total of
            // 600.
            do {
                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                stats.getNextBucket(bucket);
                long rxBytes = bucket.getRxBytes();
                long txBytes = bucket.getTxBytes();
                total += rxBytes + txBytes;
            } while(stats.hasNextBucket());
        } catch (RemoteException e) {
            if(Logger.isLoggable("DMMainEntryFragment", 6)) {
                Logger.error("DMMainEntryFragment", "Fetching data using newer api failed", e);
            }
        } catch (SecurityException e) {
            if(Logger.isLoggable("DMMainEntryFragment", 6)) {
                Logger.error("DMMainEntryFragment", "Fetching data using newer api failed", e);
            }
        } finally {
            // Closing in finally releases the NetworkStats whether the loop finished or threw;
            // stats stays null if querySummary threw.
            if(stats != null) {
                stats.close();
            }

        }

        return total;
    }

    /**
     * Only for networkType 0 is the TelephonyManager asked for the subscriber id, which needs the
     * READ_PHONE_STATE permission from getPermissions; every other type returns the empty string.
     */
    private String getSubscriberId(Context context, int networkType) {
        String subscriberId = "";
        if(networkType == 0) {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
            subscriberId = telephonyManager.getSubscriberId();
        }

        return subscriberId;
    }

    /**
     * Touches summaryView, so it has to run on the UI thread; both refresh paths reach it through
     * runOnUiThread.
     */
    private void showTotalUsage(long bytes) {
        String sizeString = "";
        if (UsageStorage.isDataLimitSet(appContext)) {
            long maxByte = UsageStorage.getLong(appContext,
                    "monthly_bandwidth", -1);
            int unit = UsageStorage.getInt(appContext, "data_unit", 0);

            // A positive stored limit is scaled to bytes by data_unit: 0 multiplies by 1024*1024,
            // anything else by 1024*1024*1024. For example a limit of 2 with unit 0 is 2097152
            // bytes, so 1048576 used bytes pass a fraction of 0.5 to formatBytes.
            if (maxByte > 0) {
                maxByte = unit == 0 ? maxByte * 1024 * 1024 : maxByte * 1024 * 1024 * 1024;
                sizeString = UsageFormatter.formatBytes(appContext,
                        bytes, (float) bytes * 1.0f / maxByte);
                // Any slash in the formatted text is replaced with a hyphen before display.
                sizeString = sizeString.replace("/", "-");
            } else {
                sizeString = UsageFormatter.formatBytes(appContext, bytes);
            }

        } else {
            sizeString = UsageFormatter.formatBytes(appContext, bytes);
        }
        summaryView.setText(appContext.getString(R.string.dm_total_usage, sizeString));
        summaryView.setVisibility(View.VISIBLE);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void updateSummary() {
        BackgroundExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // The cycle is recomputed before cycleDates is formatted, so a changed period
                // setting or start day takes effect in this same run.
                updateCyclePeriod();
                final long usage = reportPaymentTrigger(cycleDates.format("yyyy-MM-dd"));
                if (usage > 0 && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showTotalUsage(usage);
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns early when no activity is attached, and checks again after the hop to the background
     * executor because the fragment may have detached by then; the storage read and summing run
     * inside the UI-thread runnable.
     */
    private void refreshUsageFromStore() {
        if (getActivity() == null) {
            return;
        }

        BackgroundExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // start_day defaults to 1; cycleStart(start) gives the lower bound and
                            // now() the upper bound, both formatted with formatDate.
                            int start = UsageStorage.getInt(appContext, "start_day", 1);
                            String from = UsageFormatter.formatDate(UsageFormatter.cycleStart(start));
                            String to = UsageFormatter.formatDate(UsageFormatter.now());

                            // A null array skips the update; otherwise every entry is added, e.g.
                            // {1000, 2500} gives 3500, and only a positive sum is shown.
                            long[] usages = UsageManager.getInstance(appContext).getUsageBytes(from, to);
                            if (usages != null) {
                                long usage = 0;
                                for (int i = 0; i < usages.length; i++) {
                                    usage += usages[i];
                                }
                                if (usage > 0) {
                                    showTotalUsage(usage);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    private void updateCyclePeriod() {
        // Period 0 builds the cycle from the current calendar time and period 1 from the stored
        // start day; any other stored value leaves cycleDates unchanged.
        switch (getUsagePeriod()) {
            case 0:
                cycleDates.setCycle(Calendar.getInstance());
                break;
            case 1:
                cycleDates.setCycle(getStartDay());
                break;
        }
    }

    private int getStartDay() {
        return UsageStorage.getInt(appContext, "start_day", 1);
    }

    private int getUsagePeriod() {
        // Returns period 0 when data_usage_period was never stored.
        return UsageStorage.getInt(appContext, "data_usage_period",
                0);
    }

    /**
     * java.sql.Date.valueOf parses the yyyy-MM-dd text as midnight of that day in the default time
     * zone and throws IllegalArgumentException for any other format; usage for network type 0 is
     * then queried from there to now.
     */
    private long reportPaymentTrigger(String startDate) {
        long time = System.currentTimeMillis();
        Date date = Date.valueOf(startDate);
        long start = date.getTime();
        long usage = queryUsageBytes(0, start, time);
        return usage;
    }

    @Override
    public boolean performAction() {
        // When ConfigHelper reports a restriction the base action is skipped and false is
        // returned.
        if (!ConfigHelper.getInstance(getActivity()).isRestricted()) {
            return super.performAction();
        } else {
            return false;
        }
    };

    @Override
    public void onDestroy() {
        // Detaches from the branding store, and from UsageManager on every version even though the
        // listener is only added below M.
        if (configStore != null) {
            configStore.removeListener(this);
            configStore = null;
        }
        UsageManager.getInstance(appContext).removeChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10009 is the request code passed by showDataUsagePermissionTutorial; any other result is
        // handled only by the base class.
        if (requestCode == 10009 && resultCode == Activity.RESULT_OK) {
            try {
                // If usage access or any listed permission is still missing after the guide
                // returned OK, the base class's runNextAction is called; exceptions from these
                // checks are only logged as warnings.
                if (PermissionUtils.hasUsageAccess(getActivity())
                        && PermissionUtils.hasPermissions(getActivity(), getPermissions())) {
                    // nothing to do when usage access and permissions are granted
                } else {
                    runNextAction();
                }
            } catch (Exception ex) {
                Logger.warn("DMMainEntryFragment", "error", ex);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        summaryView = view.findViewById(R.id.summary);
        // The summary is made visible at once, before any total has been computed.
        summaryView.setVisibility(View.VISIBLE);

        BrandingStoreLoader loader = new BrandingStoreLoader(appContext);
        // Kept in configStore so that onDestroy can remove this listener again.
        configStore = (BrandingStore) loader.load("dm.cfg");
        configStore.addListener(this);

        // Below M the stored-usage path is used and kept current by UsageManager change events;
        // from M on the NetworkStatsManager path runs here and again on limit changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            UsageManager.getInstance(appContext).addChangeListener(this);
            refreshUsageFromStore();
        } else {
            updateSummary();
        }
    }

    @Override
    public void onConfigChanged(BrandingStore store, String key) {
        // A null store or empty key is ignored.
        if (store == null || TextUtils.isEmpty(key)) {
            return;
        }

        // Only the monthly_bandwidth key, matched ignoring case, triggers a refresh, and only
        // while a data limit is set; after the limit is cleared the old text stays shown.
        if ("monthly_bandwidth".equalsIgnoreCase(key)) {
            if (UsageStorage.isDataLimitSet(appContext)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    refreshUsageFromStore();
                } else {
                    updateSummary();
                }
            }
        }
    }

    @Override
    public void onUsageChanged(String key, long value) {
        // The key and value are ignored; the whole cycle total is recomputed from storage.
        refreshUsageFromStore();
    }

    public void showDataUsagePermissionTutorial(String[] permissions) {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.permission_tutorial_title_data_usage));

        // The longer description is used only when at least one permission is missing and usage
        // access is required but not granted; otherwise the _one text is used.
        if (permissions.length > 0 && requireUsageAccess && !PermissionUtils.hasUsageAccess(getActivity())) {
            bundle.putString("description", getString(R.string.permission_tutorial_description_data_usage));
        } else {
            bundle.putString("description", getString(R.string.permission_tutorial_description_data_usage_one));
        }

        bundle.putStringArray("permissions", permissions);

        // The usage_access flag is added only when access is required and missing, whatever the
        // permissions array holds.
        if (requireUsageAccess && !PermissionUtils.hasUsageAccess(getActivity())) {
            bundle.putBoolean("usage_access", true);
        }
        bundle.putString("Trigger", "Optimize");
        Intent intent = IntentFactory.createIntent(getActivity(), "mcafee.vzw.intent.action.permission_guide");
        // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_CLEAR_TOP alone;
        // the result comes back to onActivityResult under 10009.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10009);
    }

    @Override
    protected void startActions() {
        // The guide is opened with just the permissions not yet granted, even when that list is
        // empty, and not at all when no activity is attached.
        String[] permissions = getPermissions();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            String[] missing = PermissionUtils.getMissingPermissions(activity, permissions);
            showDataUsagePermissionTutorial(missing);
        }
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);

        layoutResId = R.layout.so_dm_entry;
        appContext = context.getApplicationContext();

        featureUri = context.getString(R.string.feature_dm);
        disabledIcon = R.drawable.bg_screen_grain;
        titleText = context.getString(R.string.dm_title);
        iconResId = R.drawable.bg_screen_grain;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireUsageAccess = true;
        }
        reservedFlag = true;
    }

    @Override
    public boolean canUseFeature() {
        boolean availble = UsageManager.getInstance(appContext).isAvailable();
        Logger.debug("DMMainEntryFragment", "isFeatureAvailable: " + availble);
        return super.isFeatureReady() && (availble);
    }

    @Override
    public String[] getPermissions() {
        return new String[] {
                Manifest.permission.READ_PHONE_STATE,
        };
    }
}
