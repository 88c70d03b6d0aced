package com.zenrivio.vsmandroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.FragmentEx;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.FragmentHost;
import com.zenrivio.fragment.FragmentStack;
import com.zenrivio.fragment.FragmentTransaction;
import com.zenrivio.fragment.toolkit.CapabilityInflatable;
import com.zenrivio.main.VSMUpdateActivity;
import com.zenrivio.preference.Preference;
import com.zenrivio.vsm.VSMSettingsFragment;
import com.zenrivio.vsm.resources.R;

/**
 * This type of EntryPreference would start a secondary fragment when it is
 * clicked.
 */
public class EntryPreference extends Preference {

	/** The class/tag name for the fragment to be started */
	protected String actionFragment = null;
	
	/** The ID of the container of the fragment */
	protected int actionFragmentId = R.id.subPane;
	
	/** The tag name for the fragment to be started */
	protected String actionFragmentTag;
	
	/** The back stack name for the fragment to be started */
	protected String stackName = "vsm_setting_stack";
	
	/** True if all other fragments in the same container need be removed */
	protected boolean clearStack = false;

	/** True if existing item with same id/tag need be removed */
	protected boolean clearExisting = true;

	/** The hosting activity */
	private Activity activity;
	
	/** Max line number for the summary */
	protected int summaryMaxLines;

	/** False to hide the entry's indicator (its widget frame) */
	protected boolean showIndicator = true;

	/**
	 * The constructor
	 * 
	 * @param context
	 *            The context
	 * @param attrs
	 *            The attributes
	 */
	public EntryPreference(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.EntryPreferenceStyle);
	}

	/**
	 * The constructor
	 * 
	 * @param context
	 *            The context
	 * @param attrs
	 *            The attributes
	 */
	public EntryPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The loop takes only the attributes actually present, so unset ones keep their field
		// defaults.
		TypedArray typedArray = context.obtainStyledAttributes(
				attrs, R.styleable.EntryPreference, defStyle, 0);

		int N = typedArray.getIndexCount();
		for (int i = 0; i < N; ++i) {
			int attr = typedArray.getIndex(i);

			if (attr == R.styleable.EntryPreference_ActionFragment) {
				actionFragment = typedArray.getString(attr);
			} else if (attr == R.styleable.EntryPreference_ActionFragmentId) {
				// An ActionFragmentId attribute that does not resolve to a resource yields 0, not
				// the default subPane.
				actionFragmentId = typedArray.getResourceId(attr, 0);
			} else if (attr == R.styleable.EntryPreference_ActionFragmentTag) {
				actionFragmentTag = typedArray.getString(attr);
			} else if (attr == R.styleable.EntryPreference_ActionFragmentStack) {
				stackName = typedArray.getString(attr);
			} else if (attr == R.styleable.EntryPreference_ActionFragmentClearStack) {
				clearStack = typedArray.getBoolean(attr, clearStack);
			}
		}
		typedArray.recycle();
	}
	
	/**
	 * Sets the max summary line
	 * 
	 * @param maxLine The max line number for the summary
	 */
	public void setSummaryMaxLines(int maxLine) {
		this.summaryMaxLines = maxLine;
	}
	
	/**
	 * Shows or hides the entry's indicator
	 *
	 * @param show False to hide the widget frame of the row
	 */
	public void setShowIndicator(boolean show) {
		this.showIndicator = show;
		notifyChanged();
	}

	/**
	 * Sets hosting activity
	 *  
	 * @param activity The hosting activity
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Sets the action
	 * 
	 * @param action
	 *            The fragment to be started
	 */
	public void setActionFragment(String action) {
		this.actionFragment = action;
	}

	/**
	 * Sets the flag for whether clearing existing fragment
	 * 
	 * @param clear True to remove an existing fragment with the same id/tag
	 */
	public void setClearExisting(boolean clear) {
		clearExisting = clear;
	}
	
	/**
	 * Starts a fragment with given name
	 * 
	 * @param fname
	 *            The name of the fragment (the class name is used for now)
	 */
	protected boolean startFragment(String fname, int containerId, String tag) {
		// Any failure while instantiating or committing is logged and reported as false rather
		// than thrown.
		try {
			if (fname != null) {
				// activity must be set and must implement FragmentHost, or the cast below throws,
				// which is caught and logged.
				FragmentEx fragment = (FragmentEx) FragmentEx.instantiate(activity, fname);
				
				if (!(fragment instanceof CapabilityInflatable) && Logger.isLoggable("EntryPreference", 5)) {
					Logger.warn("EntryPreference", 
							"Instantiating an non-CapabilityInflatable fragment - " + fname);
				}
				
				FragmentStack fm = ((FragmentHost) activity).getFragmentStack();
				FragmentHolder holder = null;
				// Lookup is by tag when one is given, otherwise by container id, to find the
				// fragment to replace.
				if (tag != null) {
					holder = fm.findByTag(tag);
				} else {
					holder = fm.findById(containerId);
				}
				
				FragmentTransaction ft = fm.beginTransaction();
				
				// With clearExisting on, the existing match is removed in the same transaction
				// that adds the new fragment, so both steps happen together.
				if (holder != null && clearExisting) {
					ft.remove(holder.getFragment());						
				}
				
				ft.add(containerId, fragment, tag);
				if (stackName != null) {
					ft.addToBackStack(stackName);
				}
				ft.commit();
				// Runs the commit at once so the new fragment exists before this method returns
				// true.
				fm.getFragmentManager().executePendingTransactions();
				
				return true;
			}
			
		} catch (Exception e) {
			Logger.error("EntryPreference", "EntryPreference startFragment exception: ", e);
		}
		
		return false;
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);

		TextView text = (TextView)view.findViewById(android.R.id.summary);
		if (text != null) {
			// summaryMaxLines is 0 unless set; setMaxLines(0) shows no summary lines.
			text.setMaxLines(summaryMaxLines);
			text.setText(Html.fromHtml(text.getText().toString()));
		}
		
		View indicator = view.findViewById(android.R.id.widget_frame);
		if (indicator != null) {
			indicator.setVisibility(showIndicator ? View.VISIBLE : View.GONE);
		}

		text = (TextView)view.findViewById(android.R.id.title);
		if (text != null) {
			text.setSingleLine(false);
			text.setMaxLines(5);
			text.setText(Html.fromHtml(text.getText().toString()));
		}
	}
	
	@Override
	protected void onClick() {
		    // getKey() must be non-null, or equalsIgnoreCase throws. The key is also stored in the
		    // static logTag.
		    VSMSettingsFragment.logTag = getKey();
			// The update entry opens an activity instead of a fragment.
			if (VSMSettingsFragment.logTag.equalsIgnoreCase(
                    "pref_key_update_virus_definition")) {
			    Intent i = new Intent(activity, VSMUpdateActivity.class);
			    activity.startActivity(i);
			} else {
			    startFragment(actionFragment, actionFragmentId, actionFragmentTag);
			}
	}
}
