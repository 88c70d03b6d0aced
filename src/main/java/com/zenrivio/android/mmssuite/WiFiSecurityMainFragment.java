/*
 * Implements the Wi-Fi security main pane, which shows a description card only while the
 * WifiActionStore has no entries. onAttach stores the store, and onCreateView then looks up the
 * views and registers this fragment as a listener. onCreateView also runs the first
 * updateDescCard. onChange posts a re-check, and onDestroyView unregisters. onAttach must run
 * before onCreateView, since the listener registration uses wifiInfoLoader.
 */
package com.zenrivio.android.mmssuite;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.sa.resources.R;
import com.android.mcafee.widget.RelativeLayout;
import com.zenrivio.wifi.ui.WifiActionStore;

import java.util.List;

public final class WiFiSecurityMainFragment extends SubPaneFragment implements WifiActionStore.Listener {

    private static final String TAG = "WiFiSecurityMainFragment";
    private View rootView;
    private CardView cardView;
    private RelativeLayout mainLayout;
    private FrameLayout descCardLayout;
    /**
     * Set in onAttach and used for registration in onCreateView and removal in onDestroyView.
     */
    private WifiActionStore wifiInfoLoader;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        cardView = (CardView) rootView.findViewById(R.id.card_wifi_desc);
        mainLayout = (RelativeLayout) rootView.findViewById(R.id.rl_wifi_main);
        // This is the only view whose visibility updateDescCard changes.
        descCardLayout = (FrameLayout) rootView.findViewById(R.id.ll_wifi_desc);

        // get notified when the wifi infos change
        wifiInfoLoader.registerListener(this);

        updateDescCard(getActivity());
        return rootView;
    }

    /**
     * Reads the store again on each call. A null list or any exception ends the call with no
     * visibility change.
     */
    private void updateDescCard(Activity context) {
        List infos;
        try {
            infos = WifiActionStore.getInstance(context).getInfos();

            if(infos == null){
                return;
            }
        } catch (Exception e) {
            return;
        }

        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "info size " + infos.size());
        }
        Logger.debug(TAG, "infos: " + infos);

        // An empty list shows the card; one or more entries hide it. Both changes are posted
        // through TaskRunner.
        if (infos.size() == 0) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    Logger.debug(TAG, "before making card visibile");
                    descCardLayout.setVisibility(View.VISIBLE);
                    Logger.debug(TAG, "after making card visibile");
                    descCardLayout.invalidate();
                    descCardLayout.requestFocus();
                }
            });
        } else {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "info is null ");
            }
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    Logger.debug(TAG, "before making card gone");
                    descCardLayout.setVisibility(View.GONE);
                    Logger.debug(TAG, "after making card gone");
                    descCardLayout.invalidate();
                    descCardLayout.requestFocus();
                }
            });
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fetched from the activity here so it is ready before onCreateView registers with it.
        wifiInfoLoader = WifiActionStore.getInstance(activity);
    }


    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "onInitializeAttributes");
        }

        // Layout read by the base class when it builds the view.
        layoutResId = R.layout.sa_wifi_main;
    }


    @Override
    public void onChange() {
        Logger.debug(TAG, "onChange ..");
        // The activity is checked again inside the task because the fragment may detach before it
        // runs.
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                Activity context = getActivity();
                if (context == null) {
                    return;
                }
                updateDescCard(context);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters after super so no further onChange calls reach views that are gone.
        wifiInfoLoader.unregisterListener(this);
    }
}
