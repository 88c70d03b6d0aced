/*
 * A list preference that treats its XML summary as a format string and fills it with the label of
 * the selected entry. The constructor captures that format, getSummary applies it, and setSummary
 * and setValue both push the formatted text back to the base class so the shown summary tracks the
 * current choice.
 */
package com.zenrivio.csf.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.preference.ListPreference;
import com.zenrivio.resources.R;

public class RulesListPreference extends ListPreference {

	// This is kept as a substitute to Preference.getSummaryFormat
	
	private String summaryFormat;

	public RulesListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Reads the android:summary attribute once as the initial format; the TypedArray is
		// recycled right after.
		TypedArray obtainStyledAttributes = context.obtainStyledAttributes(
				attrs, R.styleable.Preference, 0, 0);
		
		summaryFormat = obtainStyledAttributes.getString(R.styleable.Preference_android_summary);
		obtainStyledAttributes.recycle();
	}

	@Override
	public CharSequence getSummary() {
		final CharSequence entry = getEntry();
		if (summaryFormat != null && entry != null) {
			// For example, a format "Action: %s" with the entry "Block" yields "Action: Block".
			return String.format(summaryFormat, entry);
		}
		return super.getSummary();
	}

	@Override
	public void setSummary(CharSequence summary) {
		if (summary == null && summaryFormat != null) {
			summaryFormat = null;
		} else if (summary != null && !summary.equals(summaryFormat)) {
			summaryFormat = summary.toString();
		}
		// Hands the formatted text, not the raw format, to the base class.
		super.setSummary(getSummary());
	}

	/**
	 * Whether the rules may act on SMS as well as calls; the SMS variant narrows this by platform.
	 */
	public boolean isSmsRuleAvailable() {
		// Always true here.
		return true;
	}

	@Override
	public void setValue(String value) {
		super.setValue(value);
		// Refreshes the shown summary so it reflects the newly selected entry.
		super.setSummary(getSummary());
	}
}
