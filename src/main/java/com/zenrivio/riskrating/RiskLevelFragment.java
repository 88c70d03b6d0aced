/*
 * Shows a risk banner with a visible close control and follows RiskRatingManager as an observer
 * while the fragment is started. onStart registers and immediately calls update, and onStop
 * removes the observer, so notifications only arrive between the two. clearActions and
 * showBannerIfActive pass a flag to setFragmentAttached, each only while an activity is present.
 */
package com.zenrivio.riskrating;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenrivio.fragment.toolkit.BannerFragment;
import com.zenrivio.framework.resources.R;
import com.zenrivio.wsstorage.StorageSettings;

import java.util.Observable;
import java.util.Observer;

public class RiskLevelFragment extends BannerFragment implements Observer {
    private Context hostContext;

    @Override
    public void onStop() {
        super.onStop();
        RiskRatingManager.getInstance(getActivity()).deleteObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The inherited layout must contain R.id.close; it is made visible with the white close
        // icon, and a click passes true to setFragmentAttached.
        ImageView closeView = (ImageView) view.findViewById(R.id.close);
        closeView.setVisibility(View.VISIBLE);
        closeView.setImageResource(R.drawable.ic_close_white);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RiskLevelFragment.this.setFragmentAttached(true);
            }
        });
        return view;
    }

    public void clearActions() {
        FragmentActivity parent = getActivity();
        // The banner-disabled setting selects true, otherwise false; nothing happens without an
        // activity.
        if (StorageSettings.getInstance(parent).isRiskBannerDisabled() && parent != null) {
            setFragmentAttached(true);
        } else if (parent != null) {
            setFragmentAttached(false);
        }
    }

    public void showBannerIfActive() {
        if (getActivity() != null) {
            setFragmentAttached(true);
        }
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        // Keeps the context and sets the safe title, with the base class's closeable flag turned
        // off.
        this.hostContext = context;
        this.titleText = context.getText(R.string.riskbanner_safe_title);
        this.closeable = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        RiskRatingManager.getInstance(getActivity()).addObserver(this);
        // Calling update directly refreshes state at start instead of waiting for the next
        // notification.
        update(null, null);
    }

    @Override
    public void update(Observable observable, Object data) {
        final Activity parent = getActivity();
        // Observable notifies on the caller's thread, so work is posted to the UI thread; a
        // detached fragment has no activity and is skipped.
        if (parent != null) {
            parent.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RiskRatingManager manager = RiskRatingManager.getInstance(parent);
                    if (manager.isActive() && RiskLevel.Safe != manager.getRiskLevel()) {
                    }
                }
            });
        }
    }
}
