/*
 * Shows a no-network banner that is hidden while a connection exists and visible otherwise. A
 * receiver registered on the activity in onAttach updates the visibility on each
 * CONNECTIVITY_ACTION broadcast. onResume rechecks through NetworkUtils, so the banner is correct
 * whenever the fragment resumes. The close icon hides the banner until a later broadcast or resume
 * finds no connection.
 */
package com.zenrivio.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.csp.mms.R;
import com.zenrivio.fragment.toolkit.BannerFragment;
import com.ixsarix.network.NetworkUtils;

public class NetworkDownBannerFragment extends BannerFragment {

    public static final String TAG = NetworkDownBannerFragment.class.getSimpleName();
    private View bannerView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Builds on the base banner view: the indicator is hidden and the close icon is shown with
        // this fragment as its listener, which onClick matches by id.
        bannerView = super.onCreateView(inflater, container, savedInstanceState);
        bannerView.findViewById(R.id.indicator).setVisibility(View.GONE);
        ImageView close = (ImageView) bannerView.findViewById(R.id.close);
        close.setVisibility(View.VISIBLE);
        close.setImageResource(com.quavevex.suite.R.drawable.close_icon);
        close.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        close.setOnClickListener(this);

        ((TextView) bannerView.findViewById(android.R.id.title)).setTextColor(Color.BLACK);
        bannerView.setBackgroundResource(R.color.banner_orange);

        setTitle(getString(com.quavevex.suite.R.string.no_network_banner));
        setSummary((CharSequence) null);
        return bannerView;
    }

    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.d(TAG, "Network Change Receiver " + intent);
            }
            final ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            final NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // Connected means an active network in the CONNECTED state; a null NetworkInfo (no
            // active network) counts as disconnected and shows the banner.
            final boolean connected = (networkInfo != null) && (networkInfo.getState() == NetworkInfo.State.CONNECTED);
            setVisibility2((connected) ? View.GONE : View.VISIBLE);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        final boolean connected = NetworkUtils.isConnected(getActivity());
        setVisibility2((connected) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Registered against the activity in onAttach and unregistered in onDetach, so the two calls
        // must stay paired.
        activity.registerReceiver(connectivityReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDetach() {
        // Unregisters before super.onDetach, while getActivity() still returns the activity used
        // in onAttach.
        if (getActivity() != null) getActivity().unregisterReceiver(connectivityReceiver);
        super.onDetach();
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.close:
                // The condition is always true, so a close tap always hides the banner.
                setVisibility2((true) ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
