/*
 * Shows three insight counters: scheduled scans, threats found and networks protected in the past
 * day. Each is padded to two digits and capped at 99, with a plus marker shown above that.
 * updateCounts fills all three on every resume. While the fragment is resumed, a local
 * NETWORK_LOG_CHANGED broadcast recomputes only the network count and hands it to a main-looper
 * Handler. A license listener, attached from onStart to onStop, enables or disables the network
 * views according to the ESAFE_WIFI component. A top-app listener, registered from bindViews until
 * onDestroyView, may launch a scan when another app comes to the foreground.
 */
package com.zenrivio.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.monitor.TopAppMonitor;
import com.zenrivio.verizon.view.LinearSquareLayout;
import com.zenrivio.verizon.vpn.data.db.NetworkLogDatabase;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.zenrivio.wsstorage.StorageSettings;
import com.quavevex.suite.R;
import com.quavevex.suite.scan.ScanLauncher;

import java.util.Locale;

public class InsightsFragment extends BaseFragment implements LicenseListener
{
    private static final String TAG = InsightsFragment.class.getSimpleName();
    private LicenseStatus licenseObservable;
    private TextView scheduleScanCountView;
    private TextView threatsFoundCountView;
    private TextView networksProtectedTextView;
    private LinearSquareLayout networkProtectedCountLayout;
    private TextView networkProtectedCountView;
    private TextView npPlusView;
    private NetworkLogDatabase networkLogManager;
    private ThreatManager threatManager;

    /**
     * Takes the count from message code 1 under the insight_network_protected_count key and
     * applies it on the main looper; other message codes are ignored.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1: {
                    Bundle bundle = msg.getData();
                    int count = bundle.getInt("insight_network_protected_count");
                    updateNetworkProtectedCount(count);
                    break;
                }
                default:
                    break;
            }

        }
    };

    /**
     * Greys out or restores all four network tile views together, so they never disagree.
     */
    private void setNetworkViewsEnabled (boolean enabled) {
        networksProtectedTextView.setEnabled(enabled);
        networkProtectedCountView.setEnabled(enabled);
        npPlusView.setEnabled(enabled);
        networkProtectedCountLayout.setEnabled(enabled);
    }

    /**
     * onLicenseChanged posts this through runOnUiThread, so the view changes happen on the UI
     * thread.
     */
    private final Runnable wifiStateUpdater = new Runnable() {
        @Override
        public void run() {
            boolean wifiEnabled = MSSComponentConfig.ESAFE_WIFI.isEnabled(getActivity());
            setNetworkViewsEnabled(wifiEnabled);
        }
    };

    /**
     * Launches ScanLauncher only while the top-app check is neither disabled nor done. The
     * foreground package must also be neither this app nor com.google.android.packageinstaller.
     * The listener returns false in every case.
     */
    TopAppMonitor.OnTopAppChangedListener topAppListener = new TopAppMonitor.OnTopAppChangedListener()
    {
        @Override
        public boolean onTopAppChanged(TopAppMonitor.TopAppInfo foregroundAppInfo)
        {
            if(!StorageSettings.getInstance(getActivity()).isTopAppCheckDisabled() && !StorageSettings.getInstance(getActivity()).isTopAppCheckDone())
            {
                if (!foregroundAppInfo.packageName.equals(getActivity().getPackageName()) && !foregroundAppInfo.packageName.equalsIgnoreCase("com.google.android.packageinstaller"))
                    new ScanLauncher(getActivity()).launch();
            }
            return false;
        }
    };

    /**
     * Example: a stored scheduled-scan count of 150 shows the ss_plus marker and the text 99,
     * while a count of 5 shows 05 with the marker hidden. Locale.ENGLISH keeps the digits ASCII
     * whatever the device locale.
     */
    private void updateCounts()
    {
        int cnt = StorageSettings.getInstance(getActivity()).getScheduledScanCount();
        getView().findViewById(R.id.ss_plus).setVisibility(cnt > 99? View.VISIBLE: View.GONE);
        cnt = Math.min(cnt, 99);
        scheduleScanCountView.setText(String.format(Locale.ENGLISH, "%02d", cnt));

        long threatCnt = StorageSettings.getInstance(getActivity()).getThreatsFoundCount();
        // When the stored threat count is 0, the threat manager's live count is used instead and
        // written to StorageSettings under the AllThreatsFound key. A live count of 0 leaves
        // storage untouched.
        if (threatCnt == 0 && threatManager != null)
        {
            int threatsFound = threatManager.getThreatCount();
            if (threatsFound > 0)
            {
                StorageSettings.getInstance(getActivity()).putLong("AllThreatsFound", (long) threatsFound);
                threatCnt = threatsFound;
            }
        }
        getView().findViewById(R.id.tr_plus).setVisibility(threatCnt > 99? View.VISIBLE: View.GONE);
        threatCnt = Math.min(threatCnt, 99);
        threatsFoundCountView.setText(String.format(Locale.ENGLISH, "%02d", threatCnt));

        // networks protected during the last 24 hours
        long beforeTime = System.currentTimeMillis() - 86400000L;
        int networkLogCount = networkLogManager.getProtectedCount(beforeTime);
        updateNetworkProtectedCount(networkLogCount);
    }

    private BroadcastReceiver networkLogReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Logger.d(TAG, "networkLogDBCountChangedListener: onReceive()");
            // The database is queried here and only the resulting count is put in the message, so
            // the handler just updates the views.
            Message msg = messageHandler.obtainMessage(1);
            Bundle b = new Bundle();
            long beforeTime = System.currentTimeMillis() - 86400000L;
            b.putInt("insight_network_protected_count", networkLogManager.getProtectedCount(beforeTime));
            msg.setData(b);
            messageHandler.sendMessage(msg);
        }
    };

    private void registerNetworkLogReceiver()
    {
        IntentFilter filter = new IntentFilter("NETWORK_LOG_CHANGED");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(networkLogReceiver, filter);
    }

    private void unregisterNetworkLogReceiver()
    {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(networkLogReceiver);
    }

    /**
     * Besides caching views, this sets the initial network tile state, looks up the threat manager
     * under the sdk:ThreatMgr key and registers the top-app listener that onDestroyView removes.
     */
    private void bindViews(View view)
    {
        scheduleScanCountView = (TextView) view.findViewById(R.id.schedule_scan_count);
        threatsFoundCountView = (TextView) view.findViewById(R.id.threats_found_count);
        networksProtectedTextView = (TextView) view.findViewById(R.id.networks_protected_text);
        networkProtectedCountView = (TextView) view.findViewById(R.id.network_protected_count);
        npPlusView = (TextView) view.findViewById(R.id.np_plus);
        networkProtectedCountLayout = (LinearSquareLayout) view.findViewById(R.id.network_protected_count_layout);
        boolean wifiEnabled = MSSComponentConfig.ESAFE_WIFI.isEnabled(getActivity());
        setNetworkViewsEnabled(wifiEnabled);

        // Threat manager is looked up once when the screen loads
        SdkRegistry sdkRegistry = SdkRegistry.getInstance(getActivity());
        threatManager = (ThreatManager) sdkRegistry.getService("sdk:ThreatMgr");

        TopAppMonitor.getInstance(getActivity()).registerListener(topAppListener, 1);
    }

    private void updateNetworkProtectedCount(int count)
    {
        // The update is skipped when the fragment has no view, as when a queued message arrives
        // after the view is torn down.
        if (!(getView() == null))
        {
            getView().findViewById(R.id.np_plus).setVisibility(count > 99? View.VISIBLE: View.GONE);
            count = Math.min(count, 99);
            networkProtectedCountView.setText(String.format(Locale.ENGLISH, "%02d", count));
        }
    }

    @Override
    protected void onInitialize(Context context)
    {
        super.onInitialize(context);

        // Only the layout id is chosen here; views are bound later, in onViewCreated.
        layoutResId = R.layout.fragment_insights;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The database and license status are created here, before onStart and onResume use them.
        networkLogManager = NetworkLogDatabase.getInstance(getContext());
        licenseObservable = new LicenseStatus(getContext());
        bindViews(view);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        licenseObservable.addListener(this);
        // Called once directly, so the network views show the current license state without
        // waiting for a change.
        this.onLicenseChanged();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        updateCounts();
        // Registered in onResume and removed in onPause, so count updates arrive only between those two
        // callbacks.
        registerNetworkLogReceiver();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        unregisterNetworkLogReceiver();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        licenseObservable.removeListener(this);
    }

    @Override
    public void onLicenseChanged()
    {
        Activity context = getActivity();
        // Refreshes the Wi-Fi tile state only while the activity is alive and isAdded() holds. The
        // listener may be called off the UI thread.
        if (context != null && !context.isFinishing() && isAdded())
        {
            context.runOnUiThread(wifiStateUpdater);
        }

        Logger.d(TAG, "license changed, update the view");
    }

    @Override
    public void onDestroyView()
    {
        // The listener is unregistered and the field cleared before the base class tears the view
        // down.
        TopAppMonitor.getInstance(getActivity()).unregisterListener(topAppListener);
        topAppListener = null;
        super.onDestroyView();
    }
}
