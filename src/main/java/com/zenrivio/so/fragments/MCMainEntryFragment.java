/*
 * Shows the percentage of memory in use on a feature entry card and, for a short time, the amount
 * a memory clean freed. The percentage comes from ProcessKiller: it is read in onInitialize and
 * read again whenever ProcessKiller signals a refresh or ConfigHelper ends an optimize run, and
 * each of those updates is posted to showMemoryInUse through TaskRunner. The ProcessKiller and
 * ConfigHelper listeners are added in onResume and removed in onPause, both only when the feature
 * is ready. Each performAction also sends a Performance analytics event with the percentage
 * rounded down to a multiple of ten.
 */
package com.zenrivio.so.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.log.Logger;
import com.zenrivio.cleaner.memory.ProcessKiller;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.so.config.ConfigHelper;
import com.zenrivio.so.resources.R;

public class MCMainEntryFragment extends FeatureFragment
        implements ProcessKiller.StateListener, ProcessKiller.RefreshListener, ConfigHelper.Listener {

    private Context appContext = null;
    private TextView memoryUsageView = null;
    private TextView descriptionView = null;
    /**
     * Last percentage read from ProcessKiller; written by onInitialize, onRefresh and
     * onOptimizeEnd, and shown by showMemoryInUse.
     */
    private int memoryInUse = 0;

    private void showCleanResult(long mb) {
        // Does nothing when the fragment is detached or mb is not positive; otherwise shows the
        // freed amount and schedules hideCleanResult through TaskRunner with a delay of 3000.
        if (getActivity() != null && mb > 0) {
            String result = appContext.getString(R.string.mc_memory_clean_result, mb);
            descriptionView.setText(result);
            descriptionView.setVisibility(View.VISIBLE);
            TaskRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideCleanResult();
                }
            }, 3000);
        }
    }

    /**
     * Sends the analytics event only when the ReportClient is enabled. The local appContext
     * shadows the field, and ProcessKiller is looked up through the field.
     */
    private void updateSummary() {
        if (getActivity() == null) {
            return;
        }
        Context appContext = getActivity().getApplicationContext();
        ReportClient client = new ReportTrackerImpl(appContext);

        if (client.isEnabled()) {
            int memory = ProcessKiller.getInstance(this.appContext).getPercent();
            // Integer division rounds down to a multiple of ten: 47 becomes 40, 9 becomes 0 and
            // 100 stays 100.
            memory = (memory / 10) * 10;
            if(Logger.isLoggable("MCMainEntryFragment", 3)) {
                Logger.debug("MCMainEntryFragment", "memory percent: " + memory);
            }

            Report report = ReportFactory.create("event");
            report.putField("event", "peformance_menu_memory");
            report.putField("category", "Performance");
            report.putField("action", "Menu - Memory");
            report.putField("feature", "Performance");
            report.putField("screen", "Performance - Main Screen");
            report.putField("interactive", String.valueOf(true));
            report.putField("Product_MemoryUsedBucket",String.valueOf(memory));
            client.report(report);


        }
    }

    private void showMemoryInUse() {
        // Formats the stored memoryInUse value and does not read a fresh value itself.
        String summary = appContext.getString(R.string.so_memory_in_use, memoryInUse);
        memoryUsageView.setText(summary);
        memoryUsageView.setVisibility(View.VISIBLE);
    }

    private void hideCleanResult() {
        descriptionView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing is registered or shown unless the feature is ready; a refresh is requested
        // first, and the value held from earlier is displayed right away.
        if (isFeatureReady()) {
            ProcessKiller.getInstance(appContext).refresh();
            ProcessKiller.getInstance(appContext).addRefreshListener(this);
            ConfigHelper.getInstance(appContext).addListener(this);
            ProcessKiller.getInstance(getActivity()).addStateListener(this);
            showMemoryInUse();
        }
    }

    @Override
    public boolean performAction() {
        boolean actionPerformed = false;

        if (!ConfigHelper.getInstance(appContext).isRestricted()) {
            actionPerformed = super.performAction();
        } else {
            actionPerformed = false;
        }
        // The event is sent after the restriction check, whether or not the action ran.
        updateSummary();

        return actionPerformed;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        memoryUsageView = view.findViewById(R.id.summary);
        descriptionView = view.findViewById(R.id.description);
        // Stays hidden until showCleanResult reveals it.
        descriptionView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onStateChanged(ProcessKiller.CleanMemState state, ProcessKiller.CleanResult result) {
        if (result != null) {
            final long mb = result.freedMb;

            // Only the CleanFinishPre state with a positive freed amount is shown, and a null
            // result or any other state is ignored; mb is held in a final local for the posted
            // runnable.
            if ((ProcessKiller.CleanMemState.CleanFinishPre == state) && mb > 0) {
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        showCleanResult(mb);
                    }
                });
            }
        }
    }

    @Override
    public void onOptimizeStart(ConfigHelper.Session task) {
    }

    @Override
    public void onOptimizeEnd(ConfigHelper.Session task, ConfigHelper.Result result) {
        Logger.debug("MCMainEntryFragment", "onOptimizeEnd");
        // Requests a refresh and then reads the percentage again before the display update is
        // posted through TaskRunner.
        ProcessKiller.getInstance(appContext).refresh();
        memoryInUse = ProcessKiller.getInstance(appContext).getPercent();
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                showMemoryInUse();
            }
        });
    }

    @Override
    public void onOptimizeProgress(ConfigHelper.Session task, String progress) {
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);

        layoutResId = R.layout.so_mc_entry;
        appContext = context.getApplicationContext();
        // Reading the percentage here gives onResume a value to show before any refresh callback
        // arrives.
        ProcessKiller.getInstance(appContext).refresh();
        memoryInUse = ProcessKiller.getInstance(appContext).getPercent();
        featureUri = context.getString(R.string.feature_mc);
        disabledIcon = R.drawable.mc_entry_icon_disabled;
        titleText = context.getString(R.string.mc_title);
        iconResId = R.drawable.mc_entry_icon;
    }

    @Override
    public void onPause() {
        // The removal is guarded by the same isFeatureReady check as the registration in onResume.
        if (isFeatureReady()) {
            ProcessKiller.getInstance(getActivity()).removeRefreshListener(this);
            ConfigHelper.getInstance(appContext).removeListener(this);
            ProcessKiller.getInstance(getActivity()).removeStateListener(this);
        }

        super.onPause();
    }

    @Override
    public void onRefresh() {
        Logger.debug("MCMainEntryFragment", "onUsedMemoryUpdate");
        // Runs as the ProcessKiller refresh listener; it only reads the percentage again and posts
        // the display update.
        memoryInUse = ProcessKiller.getInstance(appContext).getPercent();
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                showMemoryInUse();
            }
        });
    }
}
