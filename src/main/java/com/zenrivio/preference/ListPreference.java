/*
 * List preference whose dialog content is a custom layout with a title, a single-choice list, and
 * close and OK buttons; it is disabled when its feature check fails. onPrepareDialogBuilder
 * records the current value's index and clears the builder's title and buttons. onCreateDialogView
 * supplies the replacement view, and showDialog stretches the window to fill the screen. Tapping a
 * row stores its index, reports a positive click and dismisses the dialog; onDialogClosed then
 * turns that index into a value and saves it if the change listener agrees.
 */
package com.zenrivio.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.license.FeatureChecker;
import com.zenrivio.plugin.resources.R;
import com.zenrivio.widget.ImageView;
import android.widget.ListView;
import com.zenrivio.widget.TextView;

public class ListPreference extends android.preference.ListPreference
	implements AdapterView.OnItemClickListener, CheckablePreference{

	private final FeatureChecker featureGate;
	/**
	 * Index of the row to commit. It is set from the current value before the dialog opens and
	 * replaced by the tapped row, and it is -1 when the current value is not among the entry
	 * values.
	 */
	private int dialogEntryIndex;
	
	public ListPreference(Context context) {
		this(context, null);
	}

	public ListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FeaturePreference, 0, 0);
		String featureUri = a.getString(R.styleable.FeaturePreference_featureUri);
		featureGate = new FeatureChecker(context, featureUri);
		a.recycle();

		// Applies title, summary, key, dependency, entries and entry values from their resource
		// ids through the shared static helpers.
		applyListAttributes(this, context, attrs, 0);
	}
	
	/**
	 * Static so that any platform ListPreference can share the same attribute handling. A zero
	 * resource id means the attribute is absent and leaves the current entries untouched.
	 */
	public static final void applyListAttributes(android.preference.ListPreference pref, 
			Context context, AttributeSet attrs, int defStyle){
		Preference.applyCommonAttributes(pref, context, attrs, defStyle);
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListPreference, defStyle, 0);
		
		int entriesId = a.getResourceId(R.styleable.ListPreference_android_entries, 0);
		if(entriesId!=0)
			pref.setEntries(entriesId);
		
		int entryValues = a.getResourceId(R.styleable.ListPreference_android_entryValues, 0);
		if(entryValues!=0)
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
		// An unavailable feature still shows the row, but disabled; hiding is decided separately
		// through isFeatureVisible in the parent category.
		if (!isFeatureAvailable()) {
			this.setEnabled(false);
		}
	}
	
	@Override
	protected View onCreateDialogView() {
		View view = View.inflate(getContext(), R.layout.dialog_preference_layout, null);
		
		// Falls back to the preference title when no dialog title is set.
		CharSequence title = getDialogTitle();
		if (title == null) {
			title = getTitle();
		}
		
		TextView tvTitle = (TextView) view.findViewById(R.id.dialog_title);
		tvTitle.setText(title);
		
		ListView listView = (ListView) view.findViewById(android.R.id.list);
		listView.setAdapter(new ArrayAdapter<CharSequence>(getContext(), 
				R.layout.dialog_preference_item, getEntries()));
		listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		listView.setItemChecked(findIndexOfValue(getValue()), true);
		listView.setOnItemClickListener(this);
		listView.setSelector(android.R.color.transparent);
		listView.setDrawSelectorOnTop(true);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		
		final ImageView closeButton = (ImageView) view.findViewById(R.id.btn_close);
		// Both buttons cancel rather than click, so closing this way reports a negative result and
		// leaves the stored value unchanged; only a row tap commits.
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDialog().cancel();
			}
		});
		final TextView okButton = (TextView) view.findViewById(R.id.okButton);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDialog().cancel();
			}
		});
		return view;
	}	

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if(Logger.isLoggable("ListPreference", 3))
			Logger.debug("ListPreference", "mDialogEntryIndex " + dialogEntryIndex);
		// The index must be non-negative and entry values must be present. For example, with entry
		// values {"low","high"}, a tap on row 1 passes "high" to callChangeListener, and the value
		// is stored only if that call returns true.
		if (positiveResult && dialogEntryIndex >= 0 && getEntryValues() != null) {
			String value = getEntryValues()[dialogEntryIndex].toString();
			if (callChangeListener(value)) {
				setValue(value);
			}
		}
	}
	
	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		// A default given as a resource reference is resolved to its string; otherwise the
		// platform reads the raw value.
		int res = a.getResourceId(index, 0);
		if(res != 0)
			return getContext().getString(res);
		return super.onGetDefaultValue(a, index);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialogEntryIndex = position;
		/*
		 * Clicking on an item simulates the positive button
		 * click, and dismisses the dialog.
		 */
		onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
		// Dismissal follows the simulated click so that onDialogClosed sees a positive result and
		// commits dialogEntryIndex.
		getDialog().dismiss();
	}

	@Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        CharSequence[] entries = getEntries();
        CharSequence[] entryValues = getEntryValues();
        
        if (entries != null && entryValues != null) {
            // Resetting the index here drops any row chosen during an earlier opening before the
            // new dialog shows.
            dialogEntryIndex = findIndexOfValue(getValue());
            // Title and buttons are cleared because the custom view from onCreateDialogView draws
            // its own.
            builder.setTitle(null);
            builder.setPositiveButton(null, null);
            builder.setNegativeButton(null, null);
        } else {
	    	if(Logger.isLoggable("ListPreference", 3))
	    		Logger.debug("ListPreference", "prepare dialog builder null");
            super.onPrepareDialogBuilder(builder);
        }
    }
    
    @Override
    protected void showDialog(Bundle state) {
    	if(Logger.isLoggable("ListPreference", 3))
    		Logger.debug("ListPreference", "in showDialog");
    	super.showDialog(state);
    	// Set after super.showDialog, since the dialog exists only once the platform has created
    	// and shown it.
    	getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
