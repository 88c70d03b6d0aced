/*
 * Runs the MLS promo banner: tapping it hides the banner and advances the stored promo display
 * state, and the first MLS_BANNER event on the shared event bus starts the automatic path. That
 * event runs clearActions, which reports a promo screen and shows overlay 5 for display states 1,
 * 2 and 4, registers a listener with the device scan manager, and calls refreshFragment2.
 * refreshFragment2 and the listener's scan-finished callback both end in callMlsActivationPage.
 * That method needs network access and either ends the flow with state 5 or moves it to state 3,
 * restarting the scan count and raising the promo display count. onStop unregisters the listener
 * and onDestroyView hides overlay 5.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.app.Dialog;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.core.ScanResult2;
import com.zenrivio.fragment.toolkit.BannerFragment;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.ScanModeProvider;
import com.zenrivio.vsm.core.scan.ScanTaskInfo;
import com.zenrivio.vsm.sdk.ScanManager;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.mls.MLSFlowHelper;
import com.ixsarix.mmsevent.Event;
import com.ixsarix.mmsevent.EventDispatcher;
import com.ixsarix.utils.CommonPhoneUtils;

import java.util.List;

public class MLSPromoBannerFragment extends BannerFragment
{
    private final String logTag = MLSPromoBannerFragment.class
            .getSimpleName();
    /**
     * Set to true when any scan finishes while the activity is usable; it is read only by the
     * debug log in refreshFragment2.
     */
    private boolean virusScanTriggered;

    public MLSPromoBannerFragment()
    {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Hiding first keeps the banner off screen even when the call returns early; passing true
        // is what lets a missing network show the no-internet dialog.
        v.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setHidden(true);
                callMlsActivationPage(true);
            }
        });
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The observer removes itself after the first MLS_BANNER event, so clearActions runs at
        // most once after each onCreate of this instance.
        EventDispatcher.getInstance().getEventBus().addObserver(mlsEventObserver);
    }

    @Override
    protected void onInitialize(Context context)
    {
        super.onInitialize(context);

        // Assigned after super.onInitialize, so these values replace any the base class set there.
        name = "mlspromo";
        featureUri = "mlspromobanner";
        layoutResId = R.layout.mls_promo_banner;
    }

    @Override
    protected Dialog createDialog(int id)
    {
        Dialog dialog = null;

        // A finishing activity gets no dialog: the method returns null before the base
        // createDialog runs.
        if (getActivity().isFinishing())
        {
            return dialog;
        }
        // The dialog the base class returns is discarded; only the alert built below is returned.
        super.createDialog(id);
        String msg = "";

        // Only id 1, the id callMlsActivationPage passes to showDialog2, maps to a message; any
        // other id leaves msg empty and the method returns null.
        switch (id)
        {
        case 1:
            msg = getString(R.string.ws_error_no_internet);
            break;
        }

        if (!TextUtils.isEmpty(msg))
        {
            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(
                    getActivity());
            String brandName = StorageSettings.getInstance(getActivity()).getAppName();
            dialog = builder
                    .setTitle(brandName)
                    .setMessage(msg)
                    .setButton(R.string.btn_close,
                            1,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which)
                                {
                                    dialog.dismiss();
                                }
                            }).create();

            // Back dismisses the dialog directly and returns false, so the key is not marked as
            // handled; this is how Back closes the dialog even though it is made non-cancelable
            // below.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                        KeyEvent event)
                {

                    switch (keyCode)
                    {
                    case KeyEvent.KEYCODE_BACK:
                        dialog.dismiss();
                        break;
                    }
                    return false;
                }
            });

            // Id 1 is the only id that reaches this point, so the no-internet dialog cannot be
            // closed through the default cancel path.
            if ( id == 1)
            {
                dialog.setCancelable( false );
            }
        }

        return dialog;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        if (Logger.isLoggable(logTag, 3))
        {
            Logger.d(logTag, "onStart");
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Overlay id 5 is the one clearActions shows; the hide is run through TaskRunner on the UI
        // thread.
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                ((BaseActivity) getActivity()).hideOverlay(5);
            }
        });
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // deviceScanMgr stays null until clearActions looks it up, so a stop before the MLS_BANNER
        // event has nothing to unregister.
        if (deviceScanMgr != null)
        {
            deviceScanMgr.unregisterListener(scanListener);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // If isHidden() is false the banner is hidden on resume.
        if (!isHidden())
        {
            setHidden(true);
        }
    }

    /*
     * Shows the promo overlay when the display state allows it, then listens
     * for device scans and refreshes the banner.
     */
    private void clearActions()
    {
        // Without a usable activity nothing happens: no report, no overlay, no listener and no
        // refresh.
        final FragmentActivity activity = getActivity();
        if (isActivityInvalid(activity))
        {
            if (Logger.isLoggable(logTag, 3))
            {
                Logger.d(logTag,
                        " : onStartMLSBannerFragment() : activity is null: ");
            }
            return;
        }

        MLSFlowHelper flowManager = MLSFlowHelper.getInstance();
        // States 1, 2 and 4 report the promo screen and show the overlay; any other state skips
        // both but still registers the scan listener and refreshes.
        int displayState = flowManager.getDisplayState(activity);
        if (displayState == 1
                || displayState == 4
                || displayState == 2)
        {
            reportPromoScreen();
            TaskRunner.runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                    ((BaseActivity) getActivity())
                            .showOverlay(
                                    5,
                                    R.layout.mls_promo_banner_activity);
                }
            });
        }

        // The manager is fetched by service name; when the registry returns none, no listener is
        // registered and only the refresh runs.
        deviceScanMgr = (ScanManager) SdkRegistry.getInstance(activity).getService(
                "sdk:DeviceScanMgr");
        if (deviceScanMgr != null)
        {
            deviceScanMgr.registerListener(scanListener);
        }
        // May open the promo at once through callMlsActivationPage(false), which writes new
        // display state values.
        refreshFragment2();
    }

    private void reportPromoScreen()
    {

        // Nothing is sent when the report client is disabled; userInitiated is false because this
        // method is reached only from the bus event path, not from a tap.
        ReportClient client = new ReportTrackerImpl(getContext());
        if (client.isEnabled())
        {

            Report report = ReportFactory.create("screen");
            report.putField("feature", "Promotion");
            report.putField("screen", "Promotion - LiveSafe");
            report.putField("userInitiated", "false");
            client.report(report);
        }
    }

    /*
     * Opens the promo when the banner should be displayed or no threats were
     * found in the current display state
     */
    private void refreshFragment2()
    {
        final FragmentActivity activity = getActivity();
        if (isActivityInvalid(activity))
        {
            if (Logger.isLoggable(logTag, 3))
            {
                Logger.d(logTag, " : refreshFragment() : activity is null: ");
            }
            return;
        }

        MLSFlowHelper flowManager = MLSFlowHelper.getInstance();
        ScanModeProvider scanModeProvider = ScanModeProvider.getInstance(activity);
        // initScanStatus is read only for the debug log below.
        int initScanStatus = scanModeProvider.getInitScanStatus();
        int threatCount = flowManager.getThreatCount(activity);
        int displayState = flowManager.getDisplayState(activity);
        boolean shouldDisplayBanner = flowManager.shouldDisplayBanner(activity);

        // Example: shouldDisplayBanner false, displayState 1 and threatCount 0 opens the promo;
        // the same state with threatCount 2 does not; any state opens it when shouldDisplayBanner
        // is true.
        if (shouldDisplayBanner
                || (threatCount == 0 && displayState == 1))
        {
            callMlsActivationPage(false);
        }

        if (Logger.isLoggable(logTag, 3))
        {
            Logger.d(logTag, "RefreshFragment: MLS Display state: "
                    + displayState + " threat count: " + threatCount
                    + " initScanStatus: " + initScanStatus
                    + " isMlsPromoVirusScanTriggered: " + virusScanTriggered
                    + "ShouldDisplayBanner: " + shouldDisplayBanner);
        }
    }

    private boolean isActivityInvalid(Activity activity)
    {
        return (activity == null || activity.isFinishing());
    }

    /**
     * @param clicked
     *            whether the banner was tapped; only then is the
     *            no-internet dialog shown
     */
    private void callMlsActivationPage(boolean clicked)
    {

        final FragmentActivity activity = getActivity();
        if (isActivityInvalid(activity))
        {
            if (Logger.isLoggable(logTag, 3))
            {
                Logger.d(logTag,
                        " : callMlsActivationWebPage() : activity is null: ");
            }
            return;
        }

        // Without network nothing is stored, so a later call tries again; the dialog appears only
        // for a tap, not from the scan or refresh paths.
        if (!CommonPhoneUtils.isNetworkAvailable(activity))
        {
            if (clicked)
            {
                showDialog2(1);
            }
            return;
        }

        StorageSettings storage = StorageSettings.getInstance(activity);
        MLSFlowHelper flowManager = MLSFlowHelper.getInstance();
        boolean verifyStatusDone = flowManager.isVerifyStatusDone(activity);
        // A registered user or a finished verification ends the flow with state 5; otherwise the
        // promo counts as shown once more, e.g. a stored promo display count of 2 becomes 3, with
        // state 3 and the scan count restarted at 0.
        if (flowManager.isMlsRegistered(activity) || verifyStatusDone)
        {
            storage.setMlsDisplayState(5);
        }
        else
        {
            storage.setMlsDisplayState(3);
            storage.setMlsScanCount(0);
            int promoDisplayedCount = storage.getMlsPromoDisplayCount() + 1;
            storage.setMlsPromoDisplayCount(promoDisplayedCount);

            MLSPromoObservable promoObservable = MLSPromoObservable.getInstance();
            // Marks the promo hidden on the shared MLSPromoObservable singleton, which
            // MLSPromotionFragment subscribes to while its view exists.
            promoObservable.setPromoHidden(true);

            if (Logger.isLoggable(logTag, 3))
            {
                Logger.d(logTag, "callMLSActivationPage, MlsPromoDisplayedCount: "
                        + promoDisplayedCount);
            }
        }
    }

    /**
     * Reacts to MLS_BANNER only; any other event leaves the observer registered.
     */
    private final Observer<Event> mlsEventObserver = new Observer<Event>() {
        @Override
        public void onChanged(Event data)
        {
            if (data == Event.MLS_BANNER)
            {
                clearActions();
                // Removing itself inside the callback stops later MLS_BANNER events from repeating
                // the report, the overlay and the listener registration.
                EventDispatcher.getInstance().getEventBus()
                        .removeObserver(mlsEventObserver);
            }

        };

    };

    /**
     * Looked up in clearActions and used in onStop; null means no listener was registered.
     */
    private ScanManager deviceScanMgr;
    /**
     * Only onScanFinished does work; the other callbacks are empty.
     */
    private ScanManager.ScanListener scanListener = new ScanManager.ScanListener() {

        @Override
        public void onScanStarted(ScanManager.ScanSession session)
        {
        }

        @Override
        public void onScanFinished(ScanManager.ScanSession session, int totalCount, List<ScanResult2> results)
        {

            final FragmentActivity activity = getActivity();
            final MLSFlowHelper flowManager = MLSFlowHelper
                    .getInstance();
            if (isActivityInvalid(activity))
            {
                if (Logger.isLoggable(logTag, 3))
                {
                    Logger.d(logTag,
                            " : onFinish() : activity is null: ");
                }
                return;
            }

            // Set for every finished scan of any type, before the trigger check.
            virusScanTriggered = true;
            String scanTrigger = "unknown";
            // Sessions whose task info is not a ScanTaskInfo keep the trigger "unknown" and so
            // never pass the quick-scan check below.
            if (session.getTaskInfo() instanceof ScanTaskInfo)
            {
                ScanTaskInfo info = (ScanTaskInfo)session.getTaskInfo();
                scanTrigger = info.scanType;
            }
            if(Logger.isLoggable(logTag, 3))
            {
                Logger.d(logTag, " : OnFinish : MLS Display state: "
                    + flowManager.getDisplayState(activity) + " threat count: "
                    + MLSFlowHelper.getInstance().getThreatCount(activity)
                    + "Trigger: " + scanTrigger
                    );
            }

            // The promo opens after a scan only when shouldShowAfterScan allows it and the scan
            // type is exactly "DeviceScanQuick"; passing false means no dialog if the network is
            // down.
            if(flowManager.shouldShowAfterScan(activity) && scanTrigger.equals("DeviceScanQuick"))
            {
                callMlsActivationPage(false);
            }

        }

        @Override
        public void onObjectScanning(ScanManager.ScanSession session, ScanObj obj)
        {
        }

        @Override
        public void onThreatDetected(ScanManager.ScanSession session, ScanResult2 result)
        {
        }

        @Override
        public void onObjectScanned(ScanManager.ScanSession session, ScanObj result, int nLastFilesLeft)
        {
        }

        @Override
        public void onScanFailed(ScanManager.ScanSession session)
        {
        }

    };
}
