/*
 * Shows a Wi-Fi security report. When the view is created and on each resume, it fills text views
 * with attack, traffic, allowed-network and blocked-network figures. On resume it also shows
 * protected and unprotected network counts for the last 24 hours from NetworkLogDatabase. While
 * the fragment is resumed, a local NETWORK_LOG_CHANGED broadcast triggers a new count query, and
 * the results travel in a Bundle through a main-looper Handler to the count views. The receiver is
 * registered in onResume and unregistered in onPause, so live updates only arrive between those
 * two calls.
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
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.StatusFeatureFragment;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.zenrivio.wsstorage.StorageSettings;
import com.zenrivio.verizon.vpn.data.db.NetworkLogDatabase;
import com.zenrivio.verizon.wifi.ui.WifiNetworkCounter;
import com.zenrivio.wifiprotection.WifiProtectionController;
import com.quavevex.suite.R;

public class VZWSecurityReportWIfiFragment extends StatusFeatureFragment
{
    private static final String logTag = VZWSecurityReportWIfiFragment.class
            .getSimpleName();

    private TextView scanTrafficText;
    private TextView allowedNetworkText;
    private TextView blockNetworkText;
    private TextView attackDetectText;
    private TextView protectedNetworkText;
    private TextView unprotectedNetworkText;
    private TextView protectedNetworkCountText;
    private TextView unprotectedNetworkCountText;
    private View rootView3;

    /**
     * Assigned in onCreateView. Both onResume and the receiver query it for counts since a start
     * time.
     */
    private NetworkLogDatabase vpnLogDatabase;

    private static final int MSG_NETWORK_LOG_STATS_CHANGED = 1;

    /**
     * Bundle keys shared by the receiver, which writes the counts, and the handler, which reads
     * them back.
     */
    private static final String NETWORK_PROTECTED_COUNT = "network_protected_count";
    private static final String NETWORK_UNPROTECTED_COUNT = "network_unprotected_count";

    /**
     * Bound to the main looper, so the view updates run on the UI thread whatever thread posts the
     * message.
     */
    private Handler updateHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MSG_NETWORK_LOG_STATS_CHANGED:
                    Bundle data = msg.getData();
                    // getInt returns 0 for a missing key, so an absent count is shown as 0.
                    setProtectedCount(data
                            .getInt(NETWORK_PROTECTED_COUNT));
                    setUnprotectedCount(data.getInt(NETWORK_UNPROTECTED_COUNT));
                    break;
            }
        }
    };

    /**
     * Called from onResume and paired with unregisterNetworkLogReceiver in onPause. Only local
     * broadcasts with the action NETWORK_LOG_CHANGED reach the receiver.
     */
    private void registerNetworkLogReceiver()
    {
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(networkLogReceiver, new IntentFilter("NETWORK_LOG_CHANGED"));
    }

    private BroadcastReceiver networkLogReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Logger.log(logTag,
                    "networkLogDBCountChangedListener: onReceive()");

            Message msg = updateHandler
                    .obtainMessage(MSG_NETWORK_LOG_STATS_CHANGED);

            Bundle statsData = new Bundle();
            // Counts cover the last 24 hours
            final long endTime = System.currentTimeMillis(), startTime = endTime
                    - (24 * 3600 * 1000);

            // 24 * 3600 * 1000 is 86,400,000 ms, which fits in an int before widening to long, so
            // startTime is exactly one day before now.
            int networkProtectedCount = vpnLogDatabase.getProtectedCount(startTime);
            int networkUnprotectedCount = vpnLogDatabase
                    .getUnprotectedCount(startTime);

            statsData.putInt(NETWORK_PROTECTED_COUNT, networkProtectedCount);
            statsData.putInt(NETWORK_UNPROTECTED_COUNT,
                    networkUnprotectedCount);

            msg.setData(statsData);
            // The counts are queried here in onReceive; only the view update is handed to the
            // handler.
            updateHandler.sendMessage(msg);
        }
    };

    private void unregisterNetworkLogReceiver()
    {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(networkLogReceiver);
    }

    /**
     * Looks up every report view and fills in the figures. It runs from onCreateView and again on
     * each resume, so the figures are re-read every time the fragment returns. It ends by
     * resetting both count views to 0 through setNetworkControlsEnabled, so callers must set the
     * real counts afterwards.
     */
    private void bindViews(View rootView)
    {
        final Activity activity = getActivity();

        attackDetectText = (TextView) rootView
                .findViewById(R.id.txt_attackdetect);
        scanTrafficText = (TextView) rootView
                .findViewById(R.id.txt_trafficscan);
        allowedNetworkText = (TextView) rootView
                .findViewById(R.id.txt_allowednetwork);
        blockNetworkText = (TextView) rootView
                .findViewById(R.id.txt_blocknetwork);
        protectedNetworkText = (TextView) rootView
                .findViewById(R.id.txt_protectednetwork);
        unprotectedNetworkText = (TextView) rootView
                .findViewById(R.id.txt_unprotectednetwork);
        protectedNetworkCountText = (TextView) rootView
                .findViewById(R.id.txt_protectednetworkcount);
        unprotectedNetworkCountText = (TextView) rootView
                .findViewById(R.id.txt_unprotectednetworkcount);

        long attackDetected = StorageSettings
                .getInstance(activity).getAttackCount();
        long trafficProtected = WifiProtectionController
                .getInstance().getProtectedBytes();

        final String byteString = WifiProtectionController
                .getInstance().getProtectedBytesText();
        Spanned fmtdTrafficScanned = null;

        // The traffic text is only replaced when at least one byte was protected. With 0 bytes the
        // view keeps whatever text it already had.
        if (trafficProtected >= 1)
        {
            // Masking the colour int with 0x00FFFFFF drops the alpha byte, and %06X prints the
            // remaining RGB as six zero-padded hex digits. For example, 0xFF0000FF becomes
            // "0000FF", giving <font color="#0000FF">.
            final String byteMessage = String.format(
                    "<font color=\"#%06X\">%s</font>",
                    activity.getResources().getColor(
                            com.zenrivio.csp.mms.R.color.text_view_title_color) & 0x00FFFFFF,
                    activity.getString(R.string.activity_protectedByte,
                            byteString));
            fmtdTrafficScanned = Html.fromHtml(byteMessage);
        }
        if (fmtdTrafficScanned != null)
        {
            // toString() passes only the characters of the parsed Spanned, so the view receives
            // the message text without the font span.
            scanTrafficText.setText(fmtdTrafficScanned.toString());
        }
        attackDetectText.setText("" + attackDetected);
        // Each count comes from a fresh WifiNetworkCounter built on the current activity.
        allowedNetworkText.setText(""
                + new WifiNetworkCounter(getActivity()).getAllowedNetworkCount());
        blockNetworkText.setText(""
                + new WifiNetworkCounter(getActivity()).getBlockedNetworkCount());

        // Kept last because it overwrites both count views with 0.
        setNetworkControlsEnabled(MSSComponentConfig.ESAFE_WIFI
                .isEnabled(getActivity()));
    }

    private void setProtectedCount(int protectedCount)
    {
        protectedNetworkCountText.setText(String.valueOf(protectedCount));
    }

    private void setUnprotectedCount(int count)
    {
        unprotectedNetworkCountText.setText(String.valueOf(count));
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // rootView3 stays null until onCreateView has returned a view. Without it, neither the
        // views nor the receiver are set up.
        if (rootView3 != null)
        {
            bindViews(rootView3);
            registerNetworkLogReceiver();

            // Counts are set after bindViews because bindViews resets them to 0. The window is the
            // same 24 hours the receiver uses.
            long endTime = System.currentTimeMillis(), startTime = endTime
                    - (24 * 3600 * 1000);
            setProtectedCount(vpnLogDatabase.getProtectedCount(startTime));
            setUnprotectedCount(vpnLogDatabase.getUnprotectedCount(startTime));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        rootView3 = super.onCreateView(inflater, container, savedInstanceState);

        // Fetched before binding so that onResume and the receiver can query it. The counts stay
        // at 0 from bindViews until onResume fills them.
        vpnLogDatabase = NetworkLogDatabase.getInstance(getContext());

        if (rootView3 != null)
        {
            bindViews(rootView3);
        }
        return rootView3;
    }

    @Override
    protected void onInitialize(Context context)
    {
        super.onInitialize(context);
        layoutResId = R.layout.security_report_wifi;
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Stops live count updates while the fragment is paused; onResume registers again.
        unregisterNetworkLogReceiver();
    }

    /**
     * Enables or disables the protected and unprotected labels and count views together, and in
     * every case resets both counts to 0. Nothing changes while the count views are still unbound.
     */
    protected void setNetworkControlsEnabled(boolean enabled)
    {
        if (protectedNetworkCountText != null
                && unprotectedNetworkCountText != null)
        {
            protectedNetworkText.setEnabled(enabled);
            unprotectedNetworkText.setEnabled(enabled);
            protectedNetworkCountText.setEnabled(enabled);
            unprotectedNetworkCountText.setEnabled(enabled);

            protectedNetworkCountText.setText(String.valueOf(0));
            unprotectedNetworkCountText.setText(String.valueOf(0));
        }
    }
}
