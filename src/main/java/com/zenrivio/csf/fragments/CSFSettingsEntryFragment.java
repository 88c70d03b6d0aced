package com.zenrivio.csf.fragments;

import android.content.Context;
import android.os.Build;

import com.zenrivio.fragment.toolkit.MonoFeatureFragment;
import com.zenrivio.resources.R;

public class CSFSettingsEntryFragment extends MonoFeatureFragment {

	@Override
	protected void initialize(Context context) {
		// This does not call super.initialize and only sets the title, picking the "no SMS"
		// wording from KitKat on.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
			title = context.getText(R.string.csf_module_name);
		else
			title = context.getText(R.string.csf_module_name_with_no_sms);
	}
}
