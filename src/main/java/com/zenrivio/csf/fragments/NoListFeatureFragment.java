/*
 * Feature tile for the black list whose only custom step is the summary text: below KitKat it
 * shows the black-list description, and from KitKat on it shows the variant without SMS.
 */
package com.zenrivio.csf.fragments;

import android.content.Context;
import android.os.Build;

import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.resources.R;

public class NoListFeatureFragment extends FeatureFragment {

	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
			summaryText = context.getString(R.string.csf_des_blacklist);
		else
			summaryText = context.getString(R.string.csf_des_blacklist_with_no_sms);
	}
}
