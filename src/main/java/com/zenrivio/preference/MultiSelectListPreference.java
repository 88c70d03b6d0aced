/*
 * Multi-select list preference that disables itself when its feature check fails. It reads its
 * entries, entry values and shared attributes through resource ids, and a default value given as
 * an array resource is turned into a set of strings.
 */
package com.zenrivio.preference;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.license.FeatureChecker;
import com.zenrivio.plugin.resources.R;

import java.util.HashSet;
import java.util.Set;

@TargetApi(11)
public class MultiSelectListPreference extends android.preference.MultiSelectListPreference
		implements CheckablePreference{
	
	/**
	 * Feature check built from the featureUri attribute; it backs both isFeatureVisible and
	 * isFeatureAvailable.
	 */
	private final FeatureChecker featureGate;

	public MultiSelectListPreference(Context context) {
		this(context, null);
	}

	public MultiSelectListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FeaturePreference, 0, 0);
		String featureUri = a.getString(R.styleable.FeaturePreference_featureUri);
		featureGate = new FeatureChecker(context, featureUri);
		a.recycle();

		applyMultiSelectAttributes(this, context, attrs, 0);
	}

	/**
	 * Applies the common Preference attributes, then entries and entry values only when their
	 * resource ids are non-zero, so absent attributes leave the lists as the platform set them.
	 */
	public static final void applyMultiSelectAttributes(android.preference.MultiSelectListPreference pref, 
			Context context, AttributeSet attrs, int defStyle){
		Preference.applyCommonAttributes(pref, context, attrs, defStyle);
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiSelectListPreference, defStyle, 0);
		
		int entriesId = a.getResourceId(R.styleable.MultiSelectListPreference_android_entries, 0);
		if(entriesId != 0)
			pref.setEntries(entriesId);
		
		int entryValues = a.getResourceId(R.styleable.MultiSelectListPreference_android_entryValues, 0);
		if(entryValues != 0)
			pref.setEntryValues(entryValues);
		
		a.recycle();
	}
	
	@Override
	public boolean isFeatureVisible() {
		return featureGate.isAvailable();
	}

	public boolean isFeatureAvailable() {
		return featureGate.isAvailable();
	}

	@Override
	protected void onAttachedToActivity() {
		super.onAttachedToActivity();
		if (!isFeatureAvailable()) {
			this.setEnabled(false);
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		// A non-zero id is read as a text array, and each item becomes a string in a HashSet, so
		// duplicates collapse; for example, {"a","b","a"} gives {"a","b"}. A zero id falls back to
		// the platform's default handling.
		int res = a.getResourceId(index, 0);
		Set valueSet;
		if(res != 0){
			CharSequence[] entries = getContext().getResources().getTextArray(res);
			valueSet = new HashSet();
			for (CharSequence c : entries) {
				valueSet.add(c.toString());
			}
			return valueSet;
		}
		return super.onGetDefaultValue(a, index);
	}
}
