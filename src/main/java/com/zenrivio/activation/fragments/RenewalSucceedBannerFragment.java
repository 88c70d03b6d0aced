/*
 * Shows a banner after a successful renewal until it is dismissed or an auto-close timer fires.
 * The shared RenewalStateNotifier drives it: onStart observes it and runs update, which keeps the
 * banner attached while isRenewalSucceeded is true. Dismissal, the timer, or leaving while the
 * banner is visible all set the flag false, so observers detach. The timer starts when the view
 * becomes visible and is cancelled when it hides or the view is destroyed. Its start time is
 * saved, so a restored instance posts only the remaining delay.
 */
package com.zenrivio.activation.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.fragment.toolkit.BannerFragment;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.provider.Product;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.CommonPhoneUtils;

import java.util.Observable;
import java.util.Observer;

public class RenewalSucceedBannerFragment extends BannerFragment
        implements Observer {

    private final RenewalStateNotifier renewalState;
    private final int defaultDelay = 10 * 1000;
    /**
     * Read from config in seconds and converted to milliseconds in onCreate.
     */
    private long autoCloseMillis;

    /**
     * Clears the shared flag rather than hiding this view directly, so detaching happens through
     * update.
     */
    private final Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            renewalState.setRenewalSucceeded(false);
        }
    };

    /**
     * Holds the System.nanoTime of the timer start, or 0 when no timer is pending; a nonzero value
     * blocks a second post.
     */
    private long renewalTimestamp = 0;

    public RenewalSucceedBannerFragment() {
        super();
        renewalState = RenewalStateNotifier.getInstance();
    }

    /**
     * Sends an order-complete screen report when reporting is enabled; it runs on each change to
     * visible.
     */
    private void clearActions() {
        final ReportClient reportClient = new ReportTrackerImpl(getContext());
        if (reportClient.isEnabled()) {
            final Report report = ReportFactory.create("screen");
            report.putField("feature", "General");
            report.putField("screen", "Payment - Order Complete - Banner");
            report.putField("userInitiated", "");
            report.putField("desired", "true");
            reportClient.report(report);
        }
    }

    private void startAutoClose() {
        if (0L == renewalTimestamp) {
            renewalTimestamp = System.nanoTime();
            TaskRunner.postDelayed(closeRunnable, autoCloseMillis);
        }
    }

    private void cancelAutoClose() {
        TaskRunner.removeCallbacks(closeRunnable);
        renewalTimestamp = 0;
    }

    public static boolean isAmazonDevice() {
        return CommonPhoneUtils.isAmazonDevice();
    }

    @Override
    public void onStop() {
        super.onStop();
        renewalState.deleteObserver(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);
        setTitle(getString(R.string.ws_renewal_succeed_title));
        setSummary(getString(R.string.ws_renewal_succeed_summary, Product.getString(getActivity(), "product_name")));
        // The rate button opens a store page only when the Amazon Appstore is installed; otherwise
        // the rate button and the summary are hidden.
        if (CommonPhoneUtils.isAmazonAppStoreInstalled(getActivity())) {
            v.findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final Activity activity = getActivity();
                    if (null != activity) {
                        final String url = getStoreUrlPrefix() + activity.getPackageName();
                        final Intent intent = new Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse(url))
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                    // Tapping rate also dismisses the banner, which clears the shared flag.
                    dismiss();
                }
            });
        } else {
            v.findViewById(R.id.rate).setVisibility(View.GONE);
            v.findViewById(R.id.summary).setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A configured value of 10 gives 10000 ms.
        autoCloseMillis = ConfigManager.getInstance(getActivity()).getConfigInt(ConfigManager
                .Configuration.ODT_RENEWAL_AUTO_CLOSE_TIME) * 1000;
    }

    /**
     * Amazon devices and apps installed from the Amazon store get the amzn scheme; all others get
     * the market scheme.
     */
    public String getStoreUrlPrefix() {
        return (isAmazonDevice() || CommonPhoneUtils.isInstalledFromAmazonStore(getActivity()))
                ? "amzn://apps/android?p="
                : "market://details?id=";
    }

    @Override
    protected void onInitialize(final Context context) {
        super.onInitialize(context);
        this.layoutResId = R.layout.renewal_succeed_banner;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onRestoreState can resume the countdown.
        outState.putLong("mfe:renewal:timestamp", renewalTimestamp);
    }

    @Override
    protected void onViewVisibilityChanged(int button) {
        super.onViewVisibilityChanged(button);
        // 0 equals View.VISIBLE; any other visibility cancels the timer and resets the timestamp.
        if (button == 0) {
            startAutoClose();
            clearActions();
        } else {
            cancelAutoClose();
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        if (null != savedInstanceState) {
            renewalTimestamp = savedInstanceState.getLong("mfe:renewal:timestamp");
            if (0L != renewalTimestamp) {
                // Subtracts the elapsed time. With 10000 ms configured and 4,000,000,000 ns since
                // the start, 4000 ms have passed, leaving a 6000 ms delay; an overdue timer is
                // clamped to 0 and fires at once.
                long delay = autoCloseMillis - ((System.nanoTime() - renewalTimestamp) / 1000000L);
                if (delay < 0L) {
                    delay = 0L;
                }
                TaskRunner.postDelayed(closeRunnable, delay);
            }
        }
    }

    /**
     * Skips the base dismiss; clearing the flag lets update detach the banner.
     */
    @Override
    protected void dismiss() {
        renewalState.setRenewalSucceeded(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        renewalState.addObserver(this);
        // Runs an initial update so the banner reflects the current flag without waiting for a
        // notification.
        update(null, null);
    }

    @Override
    public void onDestroyView() {
        // When the activity is finishing with the banner on screen, the success state is cleared
        // so the banner does not appear again.
        if (getActivity().isFinishing()) {
            if (getView().getVisibility() == View.VISIBLE) {
                renewalState.setRenewalSucceeded(false);
            }
        }
        cancelAutoClose();
        super.onDestroyView();
    }

    /**
     * Attaches or detaches the banner to match the flag; when it is already attached, it makes
     * sure the timer is running.
     */
    @Override
    public void update(final Observable observable, final Object data) {
        final Activity activity = getActivity();
        if (null != activity) {
            final boolean shouldShow = renewalState.isRenewalSucceeded();
            if (shouldShow == isHidden()) {
                setFragmentAttached(!shouldShow);
            } else if (shouldShow) {
                activity.runOnUiThread(showRunnable);
            }
        }
    }

    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            startAutoClose();
        }
    };
}
