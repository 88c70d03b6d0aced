/*
 * Checkbox preference whose title shows an on or off label after the plain title. Every setTitle
 * call stores the plain title and rebuilds the shown one from the checked and enabled state.
 * setChecked and onDependencyChanged call setTitle again with the stored plain title, so the label
 * follows state changes. Enabled rows render titleFormat as HTML with a color, and disabled rows
 * use a plain format without color.
 */
package com.zenrivio.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zenrivio.framework.resources.R;

public class OnOffPreference extends CheckBoxPreference {
	/**
	 * Arguments are the title, a color printed as six hex digits, and the label.
	 */
	private String titleFormat = "<font>%s</font><font color=\"#%06X\"> %s</font>";
	private String disabledTitleFormat = "%s %s";
	private String onText = null, offText = null;
	private int onColor = 0, offColor = 0;
	/**
	 * Title without the label, kept so that the label is never appended twice when the title is
	 * rebuilt.
	 */
	private String plainTitle;
	
	public OnOffPreference(Context context) {
		this(context, null);
	}

	public OnOffPreference(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.onOffPreferenceStyle);
	}

	public OnOffPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		final TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.OnOffPreference, defStyle, 0);
		final int indexCount = a.getIndexCount();
		for (int i = 0; i < indexCount; i++) {
			int attr = a.getIndex(i);
			if(attr == R.styleable.OnOffPreference_titleFormat){
				titleFormat = a.getString(attr);
			} else if( attr == R.styleable.OnOffPreference_onText){
				onText = a.getString(attr);
			} else if( attr == R.styleable.OnOffPreference_offText){
				offText = a.getString(attr);
			} else if( attr == R.styleable.OnOffPreference_onColor){
				onColor = a.getColor(attr, onColor);
			} else if( attr == R.styleable.OnOffPreference_offColor){
				offColor = a.getColor(attr, offColor);
			}
		}
		a.recycle();

        // Re-applies the title now that labels and colors are loaded, so the first display already
        // carries them.
        setTitle(getTitle());
	}

	@Override
	public void onDependencyChanged(android.preference.Preference dependency,
			boolean disableDependent) {
		super.onDependencyChanged(dependency, disableDependent);
		// The enabled state may have changed, so the title is rebuilt to switch between the
		// colored and plain forms.
		setTitle(plainTitle);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		setTitle(plainTitle);
	}

	@Override
	public void setTitle(CharSequence title) {
		plainTitle = title.toString();
		final boolean isChecked = isChecked();
		// A missing label for the current state shows the title alone in both branches.
		if (!isEnabled()) {
			if (isChecked && !TextUtils.isEmpty(onText))
				super.setTitle(String.format(disabledTitleFormat, title, onText));
			else if( !isChecked && !TextUtils.isEmpty(offText))
				super.setTitle(String.format(disabledTitleFormat, title, offText));
			else
				super.setTitle(title);
		} else {
			if (isChecked && !TextUtils.isEmpty(onText)) {
				// The mask drops the alpha byte so that %06X gets six digits; for example, an
				// onColor of 0xFF33AA00 becomes 0x33AA00 and prints as 33AA00.
				super.setTitle(Html.fromHtml(String.format(titleFormat, title, onColor & 0xFFFFFF, onText)));
			} else if (!isChecked && !TextUtils.isEmpty(offText)) {
				super.setTitle(Html.fromHtml(String.format(titleFormat, title, offColor & 0xFFFFFF, offText)));
			} else {
				super.setTitle(title);
			}
		}
	}
}
