/*
 * Task step that marks analytics as initialized in storage, starts ReportFactory initialization on
 * a background thread, and reports finished at once without waiting for that work. With no
 * attached activity it only reports finished, so the task sequence never stalls here.
 */
package com.quavevex.suite.fragments;

import androidx.fragment.app.FragmentActivity;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.wsstorage.StorageSettings;

public class AnalyticsReportingInitializerTask extends TaskFragment {
    @Override
    public void execute() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            notifyFinished();
            return;
        }

        StorageSettings.getInstance(activity).markAnalyticsInitialized();

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The activity is fetched again because the fragment may have detached before the
                // background runnable runs.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }

                ReportFactory.initialize(activity);
            }
        } );

        notifyFinished();
    }
}
