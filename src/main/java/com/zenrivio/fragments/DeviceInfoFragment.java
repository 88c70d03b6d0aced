/*
 * Defines the device-info menu entry. onInitialize sets its title, icon, order, id, target intent
 * name and extras. addReportParams fills fixed analytics fields and returns true.
 */
package com.zenrivio.fragments;

import android.content.Context;
import android.os.Bundle;

import com.zenrivio.fragment.toolkit.MenuFragment;
import com.zenrivio.report.Report;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

public class DeviceInfoFragment extends MenuFragment {
	@Override
	protected boolean addReportParams(Report r) {
		r.putField("event", "device_info_context_menu");
		r.putField("feature", "Security");
		r.putField("category", "Application");
		r.putField("action", "DeviceInfo - Context Menu");
		r.putField("interactive", "true");
		r.putField("userInitiated", "true");
		r.putField("label", "DeviceInfoFragment");
		return true;
	}

	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
		menuTitle = context.getText(R.string.menu_deviceinfo);
		menuIcon = R.drawable.ws_menu_info_details;
		// The order is the settings menu integer plus 100. For example, a settings value of 500
		// gives 600, and the menu id reuses that same value.
		menuOrder = context.getResources().getInteger(
				com.zenrivio.csp.mms.R.integer.menu_settings) + 100;
		menuId = menuOrder;
		actionIntentName = QuaveVexIntents.SHOW_DEVICEINFO_ACTIVITY
				.toString();
		Bundle extras = new Bundle();
		// The extras carry a data-trail label naming this fragment.
		extras.putString("ga_data_trail", "DeviceInfoFragment");
		actionExtras = extras;
	}
}
