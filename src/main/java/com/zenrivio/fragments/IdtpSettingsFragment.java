/*
 * Shows a static settings layout. onCreate sets the activity title to the idtp_settings string and
 * reports a screen view, so getActivity() must be non-null before any view exists.
 */
package com.zenrivio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.quavevex.suite.R;

public class IdtpSettingsFragment extends BaseFragment {

    /**
     * The reported screen name is the settings_about_idtp string, not the title string set in
     * onCreate.
     */
    private void trackSettingsAnalytics() {
        AnalyticsTracker.trackScreen(getActivity().getApplicationContext(), getString(R.string
                                .settings_about_idtp),
                null);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View idtpFeature = inflater.inflate(R.layout.idtp_settings, container,
                false);
        return idtpFeature;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle(getString(R.string.idtp_settings));
        trackSettingsAnalytics();
    }

    public void setScreenTitle(String title) {
        getActivity().setTitle(title);
    }
}
