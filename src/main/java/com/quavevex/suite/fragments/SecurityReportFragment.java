/*
 * Sub-pane for a report feature whose layout may hold a button back to the main menu. onInitialize
 * stores the context and sets name, featureUri and the layout resource. onViewCreated then shows
 * that button only when isMainMenuEnabled allows it, and wires a click to open CDCSliderActivity.
 * isMainMenuEnabled reads appContext, so it depends on onInitialize having run first.
 */
package com.quavevex.suite.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alvavo.cdc.ui.CDCSliderActivity;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.mms.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;

public class SecurityReportFragment extends SubPaneFragment {

	private Context appContext = null;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Button toMainMenuButton = (Button) view.findViewById(R.id.btn_to_main_menu);
		// Layouts without btn_to_main_menu skip this whole block.
		if(toMainMenuButton != null){
			toMainMenuButton.setVisibility(isMainMenuEnabled() ? View.VISIBLE: View.GONE);
			toMainMenuButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), CDCSliderActivity.class);
					// SINGLE_TOP combined with CLEAR_TOP brings an existing CDCSliderActivity to
					// the front and removes the activities above it, instead of stacking a new
					// copy.
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					SecurityReportFragment.this.startActivity(intent);
				}
			});
		}
	}

	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
		appContext = context;
		// name and featureUri both come from the same feature_ar resource string.
		name = context.getString(R.string.feature_ar);
		featureUri = context.getString(R.string.feature_ar);
		layoutResId = R.layout.security_report;

	}

	protected boolean isMainMenuEnabled() {
		boolean isMainMenuEnabled = false;
		StorageSettings m_storageSettings = StorageSettings.getInstance(getActivity());
		// Two gates must both pass: storage settings must allow the main menu, and the license
		// type must be exactly 2. Any other license type leaves the result false.
		if (m_storageSettings.isMainMenuAllowed()) {
			switch (ConfigManager.getInstance(appContext.getApplicationContext()).getLicenseTypeOrDefault()) {
				case 2:
					isMainMenuEnabled = true;
					break;
				default: isMainMenuEnabled = false; break;
			}
		}
		return isMainMenuEnabled;
	}
}
