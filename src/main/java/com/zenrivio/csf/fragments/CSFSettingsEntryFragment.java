package com.zenrivio.csf.fragments;

import android.content.Context;
import android.os.Build;

import com.zenrivio.fragment.toolkit.MonoFeatureFragment;
import com.zenrivio.resources.R;

public class CSFSettingsEntryFragment extends MonoFeatureFragment {

	@Override
	protected void onInitialize(Context context) {
		// After the base set-up this only sets the title, picking the "no SMS" wording from
		// KitKat on.
		super.onInitialize(context);
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
			titleText = context.getText(R.string.csf_module_name);
		else
			titleText = context.getText(R.string.csf_module_name_with_no_sms);
	}
}
