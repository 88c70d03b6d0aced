/*
 * Shows a card saying the blocked-network feature is not available, but only on Android 8.0 (API
 * 26) and later. On older versions the fragment is hidden.
 */
package com.zenrivio.verizon.wifi.ui.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.fragment.toolkit.BaseFragment;
import android.text.Html;
import com.quavevex.suite.R;

/**
 * 
 * A fragment that shows blocked network feature not available card
 *
 */
public class VZWBlackListWiFiFeaturNotAvailable extends BaseFragment {
	private void showBlockedMessage(View v) {
		TextView desc = (TextView) v.findViewById(R.id.tv_blocked_nw_msg);
		// Html.fromHtml turns the markup in the string resource into styled text.
		desc.setText(Html.fromHtml(getString(R.string.blocked_network_feature_not_available_msg)));
	}
	
	private boolean isBlockedNetworkFeatureAvailable() {
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
	}

	@Override
	public void onViewCreated(View v, Bundle bundle) {
		super.onViewCreated(v, bundle);
		boolean available = isBlockedNetworkFeatureAvailable();
		// The message is filled in only when the card will be visible.
		if(v!= null && available){
			showBlockedMessage(v);
		}
		
		setVisibility2(available ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onInitialize(Context appContext) {
		super.onInitialize(appContext);
		layoutResId = R.layout.wifi_blocked_nw_feature_not_available;
	}
}
