/*
 * Rules list preference that reports SMS rules as unavailable on API level 19 and above. Otherwise
 * it defers to the superclass.
 */
package com.zenrivio.csf.preference;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

public class SMSRulesListPreference extends RulesListPreference {

	public SMSRulesListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isSmsRuleAvailable() {
		// From KitKat on, full SMS control is not allowed.
		if (Build.VERSION.SDK_INT >= 19) {
			return false;
		} else {
			return super.isSmsRuleAvailable();
		}
	}
}
