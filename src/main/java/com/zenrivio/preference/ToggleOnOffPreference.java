/*
 * A checkbox preference whose title carries an on or off label after the base text. While enabled,
 * the label is coloured through an HTML format string; while disabled, it is plain "title label".
 * lastTitle keeps the undecorated title, so setChecked and onDependencyChanged can rebuild the
 * decorated title whenever the checked or enabled state changes.
 */
package com.zenrivio.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zenrivio.framework.resources.R;

public class ToggleOnOffPreference extends CheckBoxPreference {

	private String lastTitle;
	/**
	 * Arguments are the title, the colour as six hex digits, and the label. For example, onColor
	 * 0xFF00C853 masked with 0xFFFFFF prints color="#00C853".
	 */
	private String titleFormat = "<font>%s</font><font color=\"#%06X\"> %s</font>";
	private String disabledFormat = "%s %s";
	private String onText = null;
	private String offText = null;
	private int onColor = 0;
	private int offColor = 0;

	public ToggleOnOffPreference(final Context context) {
		this(context, null);
	}

	public ToggleOnOffPreference(final Context context, final AttributeSet attrs) {
		this(context, attrs, R.attr.toggleOnOffPreferenceStyle);
	}

	public ToggleOnOffPreference(final Context context,
			final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.ToggleOnOffPreference, defStyle, 0);

		// Only attributes actually present are visited, so unset ones keep the field defaults
		// above.
		int N = typedArray.getIndexCount();
		for (int i = 0; i < N; ++i) {
			int attr = typedArray.getIndex(i);
			if (attr == R.styleable.ToggleOnOffPreference_toggleTitleFormat) {
				titleFormat = typedArray.getString(attr);
			} else if (attr == R.styleable.ToggleOnOffPreference_toggleOnText) {
				onText = typedArray.getString(attr);
			} else if (attr == R.styleable.ToggleOnOffPreference_toggleOffText) {
				offText = typedArray.getString(attr);
			} else if (attr == R.styleable.ToggleOnOffPreference_toggleOnColor) {
				onColor = typedArray.getColor(attr, onColor);
			} else if (attr == R.styleable.ToggleOnOffPreference_toggleOffColor) {
				offColor = typedArray.getColor(attr, offColor);
			}
		}
		typedArray.recycle();

		// Passes the title set during construction back through setTitle, so it gets its label now
		// that the format, texts and colours are known.
		setTitle(getTitle());
	}

	@Override
	public void onDependencyChanged(final android.preference.Preference dependency,
			final boolean disableDependent) {
		super.onDependencyChanged(dependency, disableDependent);
		// The dependency result feeds isEnabled, which selects the HTML or the plain form, so the
		// title is rebuilt from the undecorated lastTitle.
		setTitle(lastTitle);
	}

	/**
	 * Sets the checked state of the checkbox.
	 * 
	 * @param checked
	 *            The checked state.
	 */
	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		// Rebuilds the title so its label matches the new checked state.
		setTitle(lastTitle);
	}

	/**
	 * Sets the title of the CheckBox preference. It builds colored html when
	 * the preference is enabled and plain text otherwise.
	 * 
	 * @param title
	 *            The title of the preference.
	 */
	@Override
	public void setTitle(CharSequence title) {
		// Storing the raw text means each rebuild starts from the bare title, so labels never pile
		// up across repeated calls.
		lastTitle = title.toString();
		boolean checked = isChecked();

		// If the label for the current state is empty or null, the bare title is shown unchanged
		// in either branch.
		if (!isEnabled()) {
			if (checked && !TextUtils.isEmpty(onText)) {
				super.setTitle(String.format(disabledFormat, title, onText));
			} else if (!checked && !TextUtils.isEmpty(offText)) {
				super.setTitle(String.format(disabledFormat, title, offText));
			} else {
				super.setTitle(title);
			}
		} else {
			if (checked && !TextUtils.isEmpty(onText)) {
				super.setTitle(Html.fromHtml(String.format(titleFormat, title,
						onColor & 0xFFFFFF, onText)));
			} else if (!checked && !TextUtils.isEmpty(offText)) {
				super.setTitle(Html.fromHtml(String.format(titleFormat, title,
						offColor & 0xFFFFFF, offText)));
			} else {
				super.setTitle(title);
			}
		}
	}
}
