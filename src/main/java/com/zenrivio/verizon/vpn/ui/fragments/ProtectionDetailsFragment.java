/*
 * Shows how many protected network log entries were recorded in the last 24 hours, and opens the
 * network-protected screen when the section or its icon is tapped. onCreateView inflates the
 * layout, fetches the database and binds the views. onResume reads the count directly and
 * registers a local receiver for "NETWORK_LOG_CHANGED". Each broadcast queries the count again and
 * hands it to a main-looper handler as message 1, which writes it to the text view. onPause drops
 * any queued message 1 and unregisters the receiver, so updates reach the view only while the
 * fragment is resumed.
 */
package com.zenrivio.verizon.vpn.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.verizon.vpn.R;
import com.zenrivio.verizon.vpn.data.db.NetworkLogDatabase;
import com.zenrivio.verizon.vpn.ui.networkProtected.NetworkProtectedActivity;

import java.util.Locale;

public class ProtectionDetailsFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = ProtectionDetailsFragment.class.getSimpleName();
    //Network Log Count View
    private TextView protectedCountView;
    /**
     * Set in onCreateView and read by onResume and by the receiver, so it must be set before
     * either of them runs.
     */
    private NetworkLogDatabase networkLogDatabase;

    // Posts count updates from the receiver to the main thread
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {

            // Only message code 1 is handled and any other code is ignored. The count travels in
            // the message bundle under the same key the receiver writes.
            switch (msg.what) {

                case 1: {
                    Bundle bundle = msg.getData();
                    int networkLogCount = bundle.getInt("key_network_protected_count");

                    updateProtectedCount(networkLogCount);
                }
                break;

            }
        }
    };
    /**
     * When notified, it queries the protected count for the last 24 hours and posts it as message
     * 1 instead of touching the view itself. The handler then formats and shows the count.
     */
    private BroadcastReceiver networkLogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "networkLogDBChangedListener: onReceive()");
            }
            Message msg = handler.obtainMessage(1);
            Bundle bundle = new Bundle();

            // Count logs of the last 24 hours
            long curMillis = System.currentTimeMillis() - 86400000L;
            int networkLogCount = networkLogDatabase.getProtectedCount(curMillis);
            bundle.putInt("key_network_protected_count", networkLogCount);
            msg.setData(bundle);
            // sendMessage queues the message rather than running it, so the text changes after
            // onReceive returns, and onPause can still cancel it.
            handler.sendMessage(msg);
        }
    };

    public ProtectionDetailsFragment() {
        // Required empty public constructor
    }

    /* Unregister the network log change receiver */
    private void unregisterNetworkLogReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(networkLogReceiver);
    }

    /**
     * Bind views
     */
    private void bindViews(View view) {
        RelativeLayout networkLog = (RelativeLayout) view.findViewById(R.id.networkProtectedActivity);
        protectedCountView = (TextView) view.findViewById(R.id.networkProtectedCountMain);
        networkLog.setOnClickListener(this);

        ImageView networkProtectedActivityNavigationIcon = (ImageView) view.findViewById(R.id.networkProtectedActivityNavigationIcon);

        networkProtectedActivityNavigationIcon.setOnClickListener(this);
    }

    /**
     * Update protected count
     */
    private void updateProtectedCount(int count) {
        // Pads the count to at least two ASCII digits: 7 shows as "07", 0 as "00", and 123 stays
        // "123".
        protectedCountView.setText(String.format(Locale.ENGLISH, "%02d", count));
    }

    private void cancelPendingUpdate() {
        // Removes queued count updates so that none reaches the view after the fragment pauses. It
        // is called in onPause before the receiver is unregistered.
        handler.removeMessages(1);
    }

    private void registerNetworkLogReceiver() {
        // Paired with the unregister call in onPause, so each resume registers the receiver once
        // after the previous pause removed it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(networkLogReceiver,
                new IntentFilter("NETWORK_LOG_CHANGED"));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The count is read directly on every resume, because broadcasts sent while the fragment
        // was paused were not received.
        long currentMillis = System.currentTimeMillis() - 86400000L;

        int networkLogCount = networkLogDatabase.getProtectedCount(currentMillis);
        updateProtectedCount(networkLogCount);
        //register listener for network log db change
        registerNetworkLogReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.network_protected_section, container, false);
        // The database is obtained here, before any lifecycle call that reads it, since both onResume and
        // the receiver use networkLogDatabase.
        networkLogDatabase = NetworkLogDatabase.getInstance(getActivity());
        bindViews(v);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelPendingUpdate();
        unregisterNetworkLogReceiver();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.networkProtectedActivity || id == R.id.networkProtectedActivityNavigationIcon) {
            Intent intent = new Intent(getActivity(), NetworkProtectedActivity.class);
            // With SINGLE_TOP, a tap while that activity is already at the top of its task reuses
            // the existing instance instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "Network Protected activity is called ");
            }
        }
    }
}
