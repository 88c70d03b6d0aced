/*
 * Registers dialer protection with FeatureFragment: its feature key (the string DialerProtection
 * checks for the license), its title, and its enabled and disabled icons, both set to the same
 * drawable.
 */
package com.zenrivio.dialerprotection;

import android.content.Context;

import com.zenrivio.dialerprotection.resources.R;
import com.zenrivio.fragment.toolkit.FeatureFragment;

public class VsmDialerProtection extends FeatureFragment {

	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
		featureUri = context.getString(R.string.feature_dialerprotection);
		titleText = context.getString(R.string.safe_dial_module_title);
		iconResId = R.drawable.bg_screen_grain;
		disabledIcon = R.drawable.bg_screen_grain;
	}
}
