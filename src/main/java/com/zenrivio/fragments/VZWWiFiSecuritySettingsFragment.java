/*
 * Sub-pane fragment for the Wi-Fi security settings screen. onInitialize selects the
 * wifi_security_settings layout, and both onCreate and refresh set the host activity's title to
 * the Wi-Fi security title string.
 */
package com.zenrivio.fragments;

import android.content.Context;
import android.os.Bundle;

import com.zenrivio.fragment.toolkit.Refreshable;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.quavevex.suite.R;

public class VZWWiFiSecuritySettingsFragment extends SubPaneFragment implements Refreshable {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // name is passed, but setPaneTitle uses the fixed title resource either way.
        setPaneTitle(name);
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        layoutResId = R.layout.wifi_security_settings;
    }

    /**
     * The argument is not read; the title always comes from R.string.wifi_security_title.
     * getActivity() is dereferenced, so this must run while the fragment is attached.
     */
    public void setPaneTitle(String title) {
        getActivity().setTitle(getString(R.string.wifi_security_title));
    }

    @Override
    public void refresh() {
        setPaneTitle(getString(R.string.wifi_security_title));
    }
}
