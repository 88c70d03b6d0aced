/*
 * Shows a tile reporting mobile data used over a user-chosen period, and on tap opens either a
 * permission details window or the data-usage activity. Each onShow inflates the layout, sets
 * visibility from the feature config and the presence of mobile network info, and turns the stored
 * period into yyyy-MM-dd start and end dates. On Android M and later the total is summed from
 * NetworkStatsManager buckets; earlier versions add up byte buckets from UsageManager. The context
 * field is assigned in onShow, so the query and storage helpers depend on onShow having run first.
 */
package com.zenrivio.assistant.ui;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.data.manager.UsageManager;
import com.zenrivio.data.sdk.UsageFormatter;
import com.zenrivio.data.storage.UsageStorage;
import com.zenrivio.floatingwindow.AssistantIconView;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.ixsarix.utils.QuaveVexIntents;

import java.sql.Date;
import java.util.Calendar;

public class DataUsageView extends AssistantIconView {
    /**
     * Log entries from this view are written under UsageManager's simple class name, not this
     * class's.
     */
    private final String logTag = UsageManager.class.getSimpleName();

    private Context context;
    private String startDate;
    private String endDate;
    public UsageFormatter.UsageDateRange periodStart = new UsageFormatter.UsageDateRange();
    public UsageFormatter.UsageDateRange periodEnd = new UsageFormatter.UsageDateRange();

    private long totalUsedBytes = 0;
    private boolean isShown = false;
    private long[] usageBuckets;
    private int layoutId;
    
    public DataUsageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs before any inflation, because onShow inflates whatever layoutId holds; subclasses
        // can override setLayoutId to swap the layout.
        setLayoutId();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasUsagePermission returns true when access is missing, so this branch shows the
                // permission details window rather than the usage screen.
                if (hasUsagePermission()) {//No permission
                	if(relayoutCallback != null) {
                		relayoutCallback.showDetails(DetailsWindowManagerImpl.VIEW_NAME_DATA_USAGE_PERMISSION);
                	}
                } else {
                	reportWidgetAction("Track Data Usage");
                    launchDataUsageActivity();
                }
            }
        });
    }

    private long querySummaryBytes(int networkType,
                                   long startTime, long endTime) {
        long summaryBytes = 0;
        NetworkStats networkStats = null;
        // networkType is passed as the phone id, so TYPE_MOBILE (0) yields the device subscriber
        // ID and any other type yields an empty string.
        String subscriberId = getSubscriberId2(context, networkType);
        NetworkStatsManager nsm = context.getApplicationContext().getSystemService(NetworkStatsManager.class);
        try {
            networkStats = nsm.querySummary(networkType, subscriberId, startTime, endTime);
            // Each bucket's received plus transmitted bytes are added, e.g. 300 + 200 and 100 + 0
            // give 600.
            do {
                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                networkStats.getNextBucket(bucket);
                long bytes = bucket.getRxBytes() + bucket.getTxBytes();
                summaryBytes += bytes;
            } while (networkStats.hasNextBucket());
        } catch (RemoteException e) {
            if (Logger.isLoggable(logTag, 6)) {
                Logger.error(logTag, "Fetching data using newer api failed", e);
            }
        } catch (SecurityException e) {
            if (Logger.isLoggable(logTag, 6)) {
                Logger.error(logTag, "Fetching data using newer api failed", e);
            }
        } finally {
            // The stats object is closed in finally so it is released on both the success and the
            // failure path.
            if (networkStats != null) {
                networkStats.close();
            }
        }
        return summaryBytes;
    }

    private long queryUsageSince(String start, String end) {
        // Date.valueOf expects the yyyy-MM-dd form produced in onShow and gives local midnight of
        // that day; the range then runs up to the current time.
        Date date = Date.valueOf(start);
        return querySummaryBytes(ConnectivityManager.TYPE_MOBILE, date
                .getTime(), System.currentTimeMillis());
    }

    private String getSubscriberId2(Context context, int phoneId) {
        if (phoneId == 0) {
            return ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE))
                    .getSubscriberId();
        }
        return "";
    }

    private void updateUsageText(long totalUsed, TextView lable) {
        // Zero shows the generic caption; any other value shows, for example, a formatted size
        // followed by the "data used" string.
        if (totalUsed == 0) {
            lable.setText(getContext().getString(R.string.data_usage));
        } else if (totalUsed != 0) {
        	lable.setText(UsageFormatter.formatSize(context, totalUsed)
                                      + " " + getContext().getString(R.string.data_used));
        }
    }

    private int getBillDate() {
        // The bill cycle start day is read from storage and defaults to day 1 when none was saved.
        return UsageStorage.getInt(context, "start_day", 1);
    }

    private long getUsedDataBetweenDates() {
        UsageManager usageManager = UsageManager.getInstance(context);
    	usageBuckets = usageManager.getUsageBytes(startDate, endDate);
        if (usageBuckets == null) {
            return totalUsedBytes;
        }
        // Each bucket is added onto the totalUsedBytes field, and a null bucket array returns the
        // field as it already stands.
        for (int i = 0; i < usageBuckets.length; i++) {
            totalUsedBytes = totalUsedBytes + usageBuckets[i];
        }
        return totalUsedBytes;
    }

    /**
     * Shows the generic caption until the usage is read, and fits the widget row to the tile's
     * visibility.
     */
    private void initContent() {
        TextView lable = (TextView) findViewById(R.id.lable);
        if (lable != null) {
            lable.setText(getContext().getString(R.string.data_usage));
        }
        updateRowVisibility();
    }

    private void launchDataUsageActivity() {
        // NEW_TASK allows the start from a non-Activity context, and CLEAR_TOP reuses an existing
        // instance of the activity by clearing those above it.
        Intent launchIntent = QuaveVexIntents.DATAUSAGE_MAIN_ACTIVITY
                .createIntent(getContext().getApplicationContext());
        launchIntent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        startActivitySafely(getContext(), launchIntent);
    }

    private boolean hasNetworkConnection() {
        ConnectivityManager manager = (ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only checks that mobile network info exists, not that it is connected; a missing
        // ConnectivityManager counts as no connection.
        NetworkInfo networkInfo = manager != null ? manager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE) : null;
        return networkInfo != null;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Assigned here first because querySummaryBytes, getBillDate and the storage reads all use
        // this field.
        context = getContext();
        LayoutInflater.from(context).inflate(layoutId, this);
        updateVisibility();
        initContent();

        // This local shadows the field of the same name, so the M-and-later path does not touch
        // the field.
        long totalUsedBytes = 0;
        TextView lable = (TextView) findViewById(R.id.lable);
        getUserPersistenceDates();
        startDate = periodStart.format("yyyy-MM-dd");
        endDate = periodEnd.format("yyyy-MM-dd");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Usage is queried only when usage access and phone-state permission are both granted;
            // otherwise the caption from initContent stays.
            if (!hasUsagePermission()) {
                totalUsedBytes = queryUsageSince(startDate, endDate);
                updateUsageText(totalUsedBytes, lable);
            }
        } else {
            totalUsedBytes = getUsedDataBetweenDates();
            updateUsageText(totalUsedBytes, lable);
        }
    }

    public boolean hasUsagePermission() {
        // True only on M and later when either usage access or READ_PHONE_STATE is missing; below
        // M it is always false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (!PermissionUtils.hasUsageAccess(getContext()) ||
                !PermissionUtils.hasPermission(context, android.Manifest.permission.READ_PHONE_STATE));
    }

    protected void setLayoutId() {
        this.layoutId = R.layout.assistant_datausage_view;
    }

    public void updateVisibility() {
        // The tile is shown only when the EDM component is enabled and mobile network info is
        // available; isShown mirrors the result.
        if (!isFeatureEnabled()) {
            setVisibility(GONE);
            isShown = false;
        } else {
            setVisibility(VISIBLE);
            isShown = true;
        }
    }

    public boolean isFeatureEnabled() {
        return MSSComponentConfig.EDM.isEnabled(getContext()) && hasNetworkConnection();
    }

    public int getDataUsagePeriodPosition() {
        // Stored period position, defaulting to 0, which selects today-only in
        // getUserPersistenceDates.
        return UsageStorage.getInt(context, "data_usage_period", 0);
    }

    public void getUserPersistenceDates() {
        // Fresh ranges are created on each call, so a position other than 0 or 1 leaves both
        // ranges at their defaults.
        periodStart = new UsageFormatter.UsageDateRange();
        periodEnd = new UsageFormatter.UsageDateRange();
        int periodPosition = getDataUsagePeriodPosition();
        // get persistence days
        if (periodPosition == 0) {
            periodStart.setDate(Calendar.getInstance());
            periodEnd.setDate(Calendar.getInstance());
        } else if (1 == periodPosition) { //Monthly data (since bill date)
            periodStart.setCycle(getBillDate());//set start date
            periodEnd.setDate(Calendar.getInstance());//current date
        }
    }
    @Override
    public void onLicenseChanged() {
        // Visibility is recomputed before the superclass handles the license change.
        updateVisibility();
        super.onLicenseChanged();
    }
}
