/*
 * Feature tile for the filter log whose only custom step is the summary text: below KitKat it
 * shows the log description, and from KitKat on it shows the variant without SMS.
 */
package com.zenrivio.csf.fragments;

import android.content.Context;
import android.os.Build;

import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.resources.R;

public class FilterLogFeatureFragment extends FeatureFragment {
	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
			summaryText = context.getString(R.string.csf_des_log);
		else
			summaryText = context.getString(R.string.csf_des_log_with_no_sms);
	}
}
