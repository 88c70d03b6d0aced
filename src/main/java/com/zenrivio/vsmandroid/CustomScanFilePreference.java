/*
 * A dialog preference lets the user pick a custom scan target from six fixed rows in a list. Rows
 * 0 to 4 are radio choices that write selection.selectedIndex. Row 5 opens a file explorer through
 * the host, with its result delivered to the settings fragment, and it is enabled only while index
 * 4 is chosen. The shared ScanSelection is read by every row bind, changed by the radio listener,
 * handed to the change listener on Done and parceled across instance-state saves, so setSelection
 * must run before the dialog is shown or state is saved.
 */
package com.zenrivio.vsmandroid;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.FragmentHost;
import com.zenrivio.preference.DialogPreference;
import com.zenrivio.vsm.resources.R;

/**
 * Custom Scan Preference
 */
public class CustomScanFilePreference extends DialogPreference {

	/** Request code to the file explorer */
	public static int fileRequestCode = 1;

	/** FragmentHost hosting this preference */
	private FragmentHost host;

	/** The parent fragment hosting this preference */
	private SettingsBaseFragment settingsFragment;

	/** Saved status of the custom scan preference */
	private ScanSelection selection;

	// The extra spaces for the presentation
	private int leftIndent;
	/**
	 * Stored in pixels after conversion in the constructor.
	 */
	private int rightIndent;

	/** Default dimensions for paddings */
	private static int defaultPaddingLeft = -1;
	/**
	 * Static with -1 meaning "not yet captured", so the padding of the first bound view is shared
	 * by every instance of this class.
	 */
	private static int defaultPaddingRight = -1;

	/**
	 * The constructor
	 * 
	 * @param context
	 *            The context
	 * @param attrs
	 *            The attributes
	 */
	public CustomScanFilePreference(Context context, AttributeSet attrs) {
		// The indents are read as dp integers and truncated to whole pixels, e.g. 16 dp at a
		// density of 1.5 gives 24 px.
		super(context, attrs);

		Resources res = context.getResources();
		DisplayMetrics metrics = res.getDisplayMetrics();

		// Acquire the indents
		leftIndent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				res.getInteger(R.integer.vsm_pref_first_level_left_indent),
				metrics);
		rightIndent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				res.getInteger(R.integer.vsm_pref_first_level_right_indent),
				metrics);
	}

	/**
	 * Sets the host of this preference
	 * 
	 * @param host
	 *            The fragment host
	 */
	public void setHost(FragmentHost host) {
		this.host = host;
	}

	/**
	 * Sets the parent fragment hosting this preference
	 * 
	 * @param fragment
	 *            The SettingsBaseFragment instance
	 */
	public void setSettingsFragment(SettingsBaseFragment fragment) {
		this.settingsFragment = fragment;
	}

	/**
	 * Sets the selection
	 * 
	 * @param selection
	 *            The scan selection
	 */
	public void setSelection(ScanSelection selection) {
		this.selection = selection;
	}

	/**
	 * Retrieves the selection state of this preference
	 * 
	 * @return The scan selection
	 */
	public ScanSelection getSelection() {
		return selection;
	}

	/**
	 * Refreshes the dialog's view
	 */
	public void refreshList() {
		// Rebinds every row from the current selection, e.g. after a folder path changes; needs
		// the dialog to be showing.
		ListView list = (ListView) getDialog().findViewById(R.id.list);
		((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);

		// The dialog body is the list, so the standard message view is hidden.
		View text = view.findViewById(android.R.id.message);
		if (text != null) {
			text.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);

		TextView text = (TextView)view.findViewById(android.R.id.summary);
		// A middle ellipsis keeps both the start and the end of a long summary visible within the
		// line limit, and the text is re-parsed as HTML.
		int max = getContext().getResources().getInteger(R.integer.vsm_pref_max_summary_line);
		if (text != null) {
			text.setMaxLines(max);
			text.setEllipsize(TextUtils.TruncateAt.MIDDLE);
			text.setText(Html.fromHtml(text.getText().toString()));
		}

		// Padding is always computed from these cached defaults, not from the view's current
		// padding, so rebinding a recycled row does not add the indent twice.
		if (defaultPaddingLeft == -1) {
			defaultPaddingLeft = view.getPaddingLeft();
		}

		if (defaultPaddingRight == -1) {
			defaultPaddingRight = view.getPaddingRight();
		}

		// With a 10 px default and a 24 px indent, the left padding is 34 px on every bind.
		if (leftIndent != -1) {
			view.setPadding(defaultPaddingLeft + leftIndent, 
					view.getPaddingTop(), 
					defaultPaddingRight + rightIndent,
					view.getPaddingBottom());
		}
		if (rightIndent != -1) {
			view.setPadding(defaultPaddingLeft + leftIndent, 
					view.getPaddingTop(), 
					defaultPaddingRight + rightIndent,
					view.getPaddingBottom());
		}
	}

	@Override
	protected View onCreateDialogView() {
		// The layout must be set before the super call inflates the dialog view.
		setDialogLayoutResource(R.layout.file_scan_pref_dialog_layout);
		View view = super.onCreateDialogView();
		ListView list = (ListView) view.findViewById(R.id.list);
		list.setAdapter(new FilePathAdapter(getContext()));
		// Lets the radio buttons and other row children take focus instead of only the rows.
		list.setItemsCanFocus(true);
		return view;
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);
		// Only the Done button remains.
		builder.setNegativeButton(null, null);
		builder.setPositiveButton(R.string.vsm_custom_scan_done, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Radio clicks have already changed selection in place, so Done reports it to the
				// listener; the dialog closes whatever the listener returns.
				callChangeListener(selection);
				dialog.dismiss();
			}
		});
		// Cancelling only dismisses, so the listener is not told of changes already written into
		// selection.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
			}
		});
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Only an exact SavedState is unpacked; anything else goes to the superclass untouched.
		if (state == null || !state.getClass().equals(SavedState.class)) {
			super.onRestoreInstanceState(state);
			return;
		}

		SavedState myState = (SavedState) state;
		super.onRestoreInstanceState(myState.getSuperState());
		setSelection(new ScanSelection(myState.selectedIndex, myState.folderPath));
	}

	@Override
	protected Parcelable onSaveInstanceState() {

		Parcelable superState = super.onSaveInstanceState();
		final SavedState myState = new SavedState(superState);

		// Needs a non-null selection.
		myState.selectedIndex = getSelection().selectedIndex;
		myState.folderPath = getSelection().folderPath;
		return myState;
	}

	/**
	 * The parcel holds the index and then the path; the read order in the Parcel constructor must
	 * match the write order in writeToParcel.
	 */
	private static class SavedState extends Preference.BaseSavedState {
		int selectedIndex;
		String folderPath;

		public SavedState(Parcel source) {
			super(source);
			selectedIndex = source.readInt();
			folderPath = source.readString();
		}

		public SavedState(Parcelable superState) {
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(selectedIndex);
			dest.writeString(folderPath);
		}

		/**
		 * Parcelable requires this static CREATOR to rebuild the state.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}

	@Override
	protected void showDialog(Bundle state) {
		super.showDialog(state);
		// A touch outside the dialog does not close it.
		getDialog().setCanceledOnTouchOutside(false);
	}

	class FilePathAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public FilePathAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// The title and summary string arrays must have at least six entries.
			return 6;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			int id;
			int layout;
			View.OnClickListener listener;

			// Position 5 is the browse row and has its own layout; every other row is a radio row.
			if (position == 5) {
				id = R.id.minor_panel;
				layout = R.layout.file_scan_pref_dialog_minor;
				listener = new BrowseClickListener();
			} else {
				id = R.id.master_panel;
				layout = R.layout.file_scan_pref_dialog_master;
				listener = new RadioClickListener();
			}

			return bindRow(position, convertView, parent, id, layout, listener);
		}

		// The method to bind rows
		public View bindRow(int index, View convertView,
				ViewGroup parent, int id, int layout, View.OnClickListener listener) {

			View view;
			RowHolder holder;
			Resources res = getContext().getResources();

			// A recycled view is reused only if its root id matches the wanted layout, e.g. a
			// master row offered for position 5 fails the check, so the minor layout is inflated.
			if (convertView != null && convertView.getId() == id) {
				holder = (RowHolder) convertView.getTag();

			} else {
				view = inflater.inflate(layout, null);
				holder = new RowHolder();
				holder.button = view.findViewById(R.id.button);
				holder.summary1 = (TextView) view.findViewById(R.id.summary1);
				holder.summary2 = (TextView) view.findViewById(R.id.summary2);
				holder.title = (TextView) view.findViewById(R.id.title);
				view.setTag(holder);
				convertView = view;
			}

			// The index and listener are reset on every bind because a recycled row may have shown
			// another position.
			holder.index = index;
			convertView.setTag(holder);
			convertView.setOnClickListener(listener);

			String[] titles = res.getStringArray(R.array.vsm_array_scan_pathes_title);
			String[] summaries = res.getStringArray(R.array.vsm_array_scan_pathes_summary);

			holder.title.setText(titles[index]);
			holder.summary1.setText(summaries[index]);

			// Only the folder choice shows a second summary line with the current folder path.
			if (index == 4) {
				holder.summary2.setVisibility(View.VISIBLE);
				holder.summary2.setText(res.getString(R.string.vsm_custom_scan_folder_summary_ex) + " " + selection.folderPath);
			} else {
				holder.summary2.setVisibility(View.GONE);
			}

			if (id == R.id.master_panel) {
				RadioButton btn = (RadioButton)holder.button;
				btn.setChecked(selection.selectedIndex == index);
			} else {
				// The browse row and its parts follow whether the folder choice is selected.
				boolean enabled = (selection.selectedIndex == 4);
				convertView.setEnabled(enabled);
				holder.title.setEnabled(enabled);
				holder.summary1.setEnabled(enabled);
				holder.button.setEnabled(enabled);
			}

			return convertView;
		}

		// The cached values for a row
		class RowHolder {
			int index;
			View button;
			TextView title;
			TextView summary1;
			TextView summary2;
		}

		// The listener for radio buttons
		class RadioClickListener implements View.OnClickListener {
			@Override
			public void onClick(View v) {
				// The row's holder, set as its tag in bindRow, supplies the row index.
				RowHolder holder = (RowHolder)v.getTag();
				((RadioButton)holder.button).setChecked(true);
				selection.selectedIndex = holder.index;
				// Rebinding the whole list unchecks the other radios and updates the enabled state
				// of the browse row.
				ListView list = (ListView) getDialog().findViewById(R.id.list);
				((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
			}
		}

		// The listener for browse button
		class BrowseClickListener implements View.OnClickListener {
			@Override
			public void onClick(View v) {
				// Starting through the host ties the explorer's result to settingsFragment under
				// fileRequestCode; setHost and setSettingsFragment must have been called first.
				Intent intent = IntentFactory.createIntent(getContext(), FileExplorer.class);
				intent.putExtra("fileType", (byte) 2);
				intent.putExtra("startDir", "/");
				host.startActivityFromFragment(settingsFragment, intent, fileRequestCode);
			}
		}
	}
}
