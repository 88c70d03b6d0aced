/*
 * Shows the watch main pane: title and description text, a vibrate button that is visible only
 * while SettingsStorage reports the watch connected, and a new-feature dialog shown once.
 * onViewCreated binds the button and decides on the dialog; onResume and the connectivity
 * receiver, registered in onStart and removed in onStop, both recheck visibility. Tapping the
 * button sends a data item to the watch through WearMessenger and, when reporting is enabled,
 * records an analytics event; each view creation also reports a main-screen view.
 */
package com.zenrivio.wear.mmssuite;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.wearable.PutDataMapRequest;
import com.zenrivio.android.logging.Tracer;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportSender;
import com.zenrivio.report.ReportSenderImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.SettingsStorage;
import com.lorberia.utils.WearMessenger;

/**
 * This Fragment will be show the screen to user in Device connected state or not. Along with that
 * it will include button to vibrate the Device.
 * 
 */
public class WearMMSMainFragment extends SubPaneFragment {
    private final static String TAG = WearMMSMainFragment.class.getSimpleName();

    private View vibrateFrame;

    /**
     * Sets the View visible or Gone state depending on device connected or not. If the device is
     * connected, device will be vibrated when user clicks on the vibrate button
     */
    private void updateVisibility() {
        // vibrateFrame is assigned in onViewCreated, so this must run only after the view exists;
        // onResume and the receiver registered in onStart both come later in the lifecycle. GONE
        // rather than INVISIBLE removes the frame from layout so it takes no space.
        final boolean isConnected = SettingsStorage.getInstance(getActivity()).isWatchConnected();

        if (isConnected) {
            vibrateFrame.setVisibility(View.VISIBLE);
        } else {
            vibrateFrame.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onInitialize(final Context context) {
        super.onInitialize(context);

        Tracer.debug(TAG, "onInitialize");
        // The same string serves as both feature URI and name, and layoutResId names the layout
        // this pane uses.
        featureUri = context.getString(R.string.feature_wear_mainpage);
        name = context.getString(R.string.feature_wear_mainpage);
        layoutResId = R.layout.wear_mms_main;

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Tracer.debug(TAG, "onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();

        updateVisibility();
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);

    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered here and removed in onStop, so visibility updates arrive only while the
        // fragment is started.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(connectivityReceiver, new IntentFilter("com.zenrivio.wear.Connectivity_Changed"));
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                connectivityReceiver);

        super.onStop();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TextView) view.findViewById(R.id.pageTitle)).setText(R.string.wear_main_title);
        ((TextView) view.findViewById(R.id.pageSummary)).setText(R.string.feature_desc_string);
        vibrateFrame = view.findViewById(R.id.frame_vibrate);
        vibrateFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final WearMessenger messenger = WearMessenger.getInstance();
                // The tap sends action code 12 on the "/notification/" path, while
                // WearDialogEntryFragment sends 13 on the same path.
                final PutDataMapRequest pendingRequest = PutDataMapRequest.create("/notification/");

                pendingRequest.getDataMap().putInt("action", 12);

                messenger.send(getActivity(), pendingRequest);

                // Report the vibrate action
                ReportSender mReport = new ReportSenderImpl(getActivity());
                // The event is built and sent only when reporting is enabled; every field is a
                // fixed string.
                if (mReport.isReportingEnabled()) {
                    Report report = ReportFactory.create("event");
                    // Set mandatory fields
                    report.putField("event", "wearable_vibrate");
                    report.putField("category", "Watch");
                    report.putField("action", "Vibrate Watch");
                    report.putField("feature", "Wearable");
                    report.putField("interactive", "true");
                    report.putField("desired", "true");
                    report.putField("userInitiated", "true");
                    mReport.report(report);
                }

            }
        });
        updateVisibility();

        // if new feature not seen by user yet, display new feature dialog
        if (!SettingsStorage.getInstance(getActivity()).hasSeenNewFeature()) {
            showNewFeatureDialog();
        }
        Context appContext = null;
        // getActivity can return null when the fragment is detached; the main-screen report is
        // sent only when an application context is available.
        if(getActivity() != null) {
            appContext = getActivity().getApplicationContext();
        }
        if(appContext != null) {
            trackMainScreen(appContext);
        }
    }

    @Override
    public void onViewStateRestored(final Bundle bundle) {
        super.onViewStateRestored(bundle);
    }

    @SuppressWarnings("deprecation")
    private void showNewFeatureDialog() {
        // A full-screen translucent dialog with no title bar, laid over the pane.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.wear_new_feature);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xe5000000));

        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        // Clearing FLAG_BLUR_BEHIND turns off window blur, and the gravity centers the window both
        // ways.
        lp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND; // removes
        // the
        // background
        // blur
        win.setAttributes(lp);

        // Sizing the window to MATCH_PARENT after the content is set makes the dialog cover the
        // whole screen.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        LinearLayout dismiss = (LinearLayout)dialog.findViewById(R.id.Dismiss_Button);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

        // mark the new features as seen state to avoid showing dialog again
        SettingsStorage.getInstance(getActivity()).markNewFeatureShown();
    }

    /**
     * A receiver that receives a broadcast whenever the connectivity state changes. This is
     * monitored to show or hide the vibrate button
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.debug(TAG, "Intent recieved [" + intent.getAction().toString() + "]");
            }

            updateVisibility();
        }
    };


    /**
     * Sends Main Screen to analytics
     */
    private void trackMainScreen(Context context) {
        // Reports a screen view named "Wearable - Main Screen" under "Wearable"; onViewCreated
        // calls this with the application context on each view creation.
        ReportFactory.report(context, "Wearable - Main Screen", "Wearable", null, Boolean.TRUE, null);
    }
}
