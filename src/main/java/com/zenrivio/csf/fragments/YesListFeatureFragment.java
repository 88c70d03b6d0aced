/*
 * Sets the feature summary text by Android version: csf_des_whitelist before KitKat, and the
 * no-SMS variant on KitKat and later.
 */
package com.zenrivio.csf.fragments;

import android.content.Context;
import android.os.Build;

import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.resources.R;

public class YesListFeatureFragment extends FeatureFragment {

    @Override
    protected void onInitialize(Context context) {
    	super.onInitialize(context);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			summaryText = context.getString(R.string.csf_des_whitelist);
		} else {
			summaryText = context.getString(R.string.csf_des_whitelist_with_no_sms);
		}
    }
}
