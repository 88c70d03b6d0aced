/*
 * Displays the stored activity log as a list and lets the user clear it or open single records.
 * onCreate starts a LogLoaderThread that reads every LogStore record into entries and then, on the
 * UI thread, attaches a LogAdapter or shows the empty view. entries is shared between that thread
 * and the UI and guarded by the static lock; clearLog and onDestroy set it to null, which also
 * stops the loader at its next record. Clearing works from the button or the options item, and
 * repeated taps on the page title switch the separate detection log on or off.
 */
package com.zenrivio.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.LogStore;
import com.zenrivio.utils.LogStoreAccess;
import com.zenrivio.vsm.config.ConfigDefaults;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsmandroid.SeparateLogManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.quavevex.suite.R;

import java.util.LinkedList;
import java.util.List;

public class VZWLogFragment extends SubPaneFragment {

	/**
	 * Static, so every instance of the fragment shares this monitor when guarding entries.
	 */
	private static final Object lock = new Object();
	private final int viewMode;
	private Button clearAllButton;
	private Context context;
	/**
	 * When true, rows become single-line and clicking one opens the detail dialog with the full
	 * text.
	 */
	private boolean selectable;
	private View emptyView;
	private ListView logList;
	/**
	 * Becomes null after clearing or destruction; the loader treats null as the signal to stop.
	 */
	private List<LogStore.LogRecord> entries;
	/**
	 * Stays -1 until a row is clicked; createDialog(1) indexes entries with it.
	 */
	private int selectedIndex;

	/**
	 * Counts title taps toward the separate-log toggle. onResume and the menu callbacks reset it,
	 * so the taps must come without those in between.
	 */
	private int tapCount;
	private class LogAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return entries.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position rather than the record; callers read entries directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Activity activity = getActivity();

			if (activity == null) {
				return null;
			}
			LayoutInflater inflater = null;
			ViewHolder holder = null;
			// New rows are inflated once and keep their views in a ViewHolder tag; recycled rows
			// reuse them.
			if (convertView == null) {
				inflater = activity.getLayoutInflater();
				holder = new ViewHolder();

				convertView = inflater.inflate(R.layout.vsm_log_record, parent,
						false);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.id_log_record_time);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.id_log_record_date);
				holder.contentsView = (TextView) convertView
						.findViewById(R.id.id_log_record_contents);
				holder.lineView = (View) convertView.findViewById(R.id.line);

				if (selectable) {
					holder.contentsView.setSingleLine();
				}
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			LogStore.LogRecord r = entries.get(position);
			if (r != null && r.contents != null) {
				String timestamp = r.timestamp;
				// The timestamp is split on spaces. Given tokens [d, t, m], the date is d; 24-hour
				// mode shows t and 12-hour mode shows "t m", so 12-hour mode needs at least three
				// tokens.
				String timeStamsSplit[] = timestamp.split(" ");
				String timeStr = "";
				String dateStr = "";
				dateStr = timeStamsSplit[0];
				if (DateFormat.is24HourFormat(activity)) {
					timeStr = timeStamsSplit[1];
				} else {
					timeStr = timeStamsSplit[1] + " " + timeStamsSplit[2];
				}

				holder.dateView.setText(dateStr);
				holder.timeView.setText(timeStr);
				holder.contentsView.setText(r.contents);
			}
			int count = getCount();
			Drawable drawable = convertView.getBackground();
			// Background level: 3 for the only row, 1 for the first of several rows, 0 for every
			// other row.
			if (position == 0) {
				if (count == 1) {
					drawable.setLevel(3);
				}else{
					drawable.setLevel(1);
				}
			} else {
				drawable.setLevel(0);
			}
			return convertView;
		}

		protected class ViewHolder {
			TextView timeView;
			TextView dateView;
			TextView contentsView;
			View lineView;
		}
	}

	private class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The position is stored before the dialog is requested because createDialog reads it.
			selectedIndex = position;
			showDialog2(1);
		}
	}

	private class LogLoaderThread extends Thread {

		private Activity activity = null;

		public LogLoaderThread(Activity activity) {
			this.activity = activity;
		}

		public void run() {
			if (activity != null) {
				LogStore.LogReader reader = LogStoreAccess.open(context);
				if (reader != null) {
					while (true) {
						LogStore.LogRecord r = reader.readNext();

						if (r == null) {
							break;
						}

						synchronized (lock) {
							if (entries != null) {
								// Inserting at index 0 lists the records in reverse of the order
								// the reader returned them.
								entries.add(0, r);
							} else {
								// entries was nulled by clearLog or onDestroy, so reading stops
								// early.
								break;
							}
						}
					}
					// Reached after either loop exit, so the reader is closed whether reading
					// finished or was cut short.
					reader.close();
					synchronized (lock) {
						if (entries != null && activity != null) {
							// List and menu changes must run on the UI thread, so they are posted
							// there.
							activity.runOnUiThread(new Runnable() {
								@SuppressLint("NewApi")
								@Override
								public void run() {
									// Checked again because onDestroy may null these between
									// posting and running.
									if (logList != null && entries != null) {
										if (!entries.isEmpty()) {
											LogAdapter adapter = new LogAdapter();
											logList.setAdapter(adapter);
											showList();
										} else {
											showEmptyView();
										}

										// Rebuilding the menu makes onPrepareOptionsMenu enable
										// the clear item now that entries is filled.
										if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
											if (getActivity() != null) {
												getActivity()
														.invalidateOptionsMenu();
											}
										}
									}
								}
							});
						}
					}
				}
			}
		}
	}

	public VZWLogFragment() {
		context = null;
		viewMode = 1;
		selectable = false;
		emptyView = null;
		logList = null;
		entries = new LinkedList<LogStore.LogRecord>();
		selectedIndex = -1;
		tapCount = 0;
	}

	/**
	 * Order: drop the in-memory list, which also stops a running loader, then reset the UI, then
	 * clear the stored log.
	 */
	private void clearLog() {
		synchronized (lock) {
			if (entries != null) {
				entries.clear();
				entries = null;
			}
		}

		logList.setAdapter(null);
		showEmptyView();

		LogStoreAccess.clear(context);
	}

	private void ensureInitialized(Context context) {
		final String tag = "Security Scan - Activity Log";
		ReportFactory.report(context, tag, "Security", null, Boolean.TRUE,
				null);
		Logger.log("REPORT", "reportScreenActivityLog");
	}

	private void setScreenTitle(String title) {
		getActivity().setTitle(title);
	}

	@Override
	public void onDestroy() {
		// Nulling entries under the lock makes a loader still running stop and skip its UI update.
		synchronized (lock) {
			if (entries != null) {
				entries.clear();
				entries = null;
			}
		}

		if (logList != null) {
			logList.setAdapter(null);
			logList.setOnItemClickListener(null);
			logList = null;
		}

		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		v.setOnClickListener(null);

		logList = (ListView) v.findViewById(android.R.id.list);
		if (selectable) {
			logList.setOnItemClickListener(new ItemClickListener());
		}

		// No empty view is attached until loading finishes, so the empty message does not appear
		// while the list is still loading.
		logList.setEmptyView(null);
		emptyView = v.findViewById(android.R.id.empty);

		setScreenTitle(getString(R.string.vsm_str_menu_item_log));

		// Find the page title
		TextView titleView = (TextView) v.findViewById(com.zenrivio.csp.mms.R.id.pageTitle);

		if (titleView != null) {
			titleView.setText(R.string.vsm_str_menu_item_log);
			titleView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SettingsStore settings = SettingsStore
							.getInstance(context);
					// Example: with SeparateLog false, the seventh tap enables and starts the
					// manager, saves true and resets the count; with it true, the second tap
					// disables it.
					if (settings.getBoolean(
							"SETTINGS",
							"SeparateLog", false)) {
						// if existed separate log, need to tap 2 times to
						// disable it
						tapCount++;
						if (2 == tapCount) {
							tapCount = 0;

							SeparateLogManager logManager = SeparateLogManager
									.getInstance(context);
							if (logManager != null) {
								logManager.disable();
								ToastHelper.makeText(context, "Separate detection log disabled",
										0).show();
							}
							// The setting is written even when no manager instance was returned.
							settings.setValue(
									"SETTINGS",
									"SeparateLog",
									String.valueOf(false));
						}
					} else {
						// need to tap 7 times to enable separate log
						tapCount++;
						if (7 == tapCount) {
							tapCount = 0;
							SeparateLogManager logManager = SeparateLogManager
									.getInstance(context);
							if (logManager != null) {
								logManager.enable();
								logManager.start();
								ToastHelper.makeText(context, "Separate detection log enabled",
										0).show();
							}
							settings.setValue(
									"SETTINGS",
									"SeparateLog",
									String.valueOf(true));
						}
					}
				}
			});
		}
		clearAllButton = (Button) v.findViewById(R.id.clear_all);
		clearAllButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearLog();
			}
		});
		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The application context is what the loader, clearLog and the dialog use, and it outlives
		// this fragment.
		context = getActivity().getApplicationContext();
		Thread t = new LogLoaderThread(getActivity());
		t.setPriority(ConfigDefaults.getThreadPriority());
		t.start();
		if (context != null) {
			ensureInitialized(context);
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		// Menu.FIRST + 0 is the clear item added in onCreateOptionsMenu; it is enabled only while
		// entries holds records.
		MenuItem item = menu.findItem(Menu.FIRST + 0);
		if (item != null) {
			item.setEnabled((entries != null) && (entries.size() > 0));
		}

		tapCount = 0;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		super.onCreateOptionsMenu(menu, inflater);

		menu.add(Menu.NONE, Menu.FIRST + 0, 0,
				getString(R.string.vsm_str_menu_item_clean_log))
				.setEnabled(
						(entries != null) && (entries.size() > 0)).setIcon(com.zenrivio.csp.mms.R.drawable.ic_clear);
		tapCount = 0;

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		View header = view.findViewById(R.id.pageTitle);
		// Hides the page title that onCreateView set up, along with its tap listener.
		if (header != null) header.setVisibility(View.GONE);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;

		switch (item.getItemId()) {
			case Menu.FIRST + 0:
				clearLog();
				handled = true;
				break;
		}

		return handled;
	}

	protected void showList() {
		if (clearAllButton != null) {
			clearAllButton.setVisibility(View.VISIBLE);
		}
		logList.setEmptyView(null);
	}

	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
		// Sets the base-class layout field to the log layout.
		layoutResId = R.layout.vsm_log;
	}
	@Override
	public void onResume() {
		tapCount = 0;
		super.onResume();
	}
	protected void showEmptyView() {
		if (clearAllButton != null) {
			clearAllButton.setVisibility(View.INVISIBLE);
		}

		// The empty view is attached only when it is a TextView.
		if (emptyView != null && emptyView instanceof TextView) {
			logList.setEmptyView(emptyView);
		}
	}

	@Override
	public Dialog createDialog(int id) {
		Dialog dlg = null;

		switch (id) {
			case 1:{
				View layout = LayoutInflater.from(context).inflate(
						R.layout.vsm_log_record, null);
				TextView contentsView = (TextView) layout.findViewById(R.id.id_log_record_time);
				contentsView.setTextColor(0xFFFFFFFF);
				// Shows the raw timestamp unsplit, unlike the list rows.
				contentsView.setText(entries.get(selectedIndex).timestamp);
				contentsView = (TextView) layout.findViewById(R.id.id_log_record_contents);
				contentsView.setTextColor(0xFFFFFFFF);
				contentsView.setSingleLine(false);
				contentsView.setText(entries.get(selectedIndex).contents);

				AlertDialog.Builder builder = new AlertDialog.Builder(context)
						.setCancelable(false)
						.setTitle(
								StorageSettings.getInstance(context).getDialogTitle())
						.setView(layout)
						.setPositiveButton(
								android.R.string.ok,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface,
											int i) {
										// Removing the dialog rather than hiding it makes the next
										// selection rebuild it with that row's text.
										removeDialog2(1);
									}
								}).setOnKeyListener(new DialogInterface.OnKeyListener() {
							@Override
							public boolean onKey(DialogInterface dialog, int keyCode,
									KeyEvent event) {

								// Only the search key is consumed; back does not close the dialog
								// because it is not cancelable.
								return keyCode == KeyEvent.KEYCODE_SEARCH;
							}
						});
				dlg = builder.create();
				break; }
			default:
				dlg = super.createDialog(id);
		}

		return dlg;
	}

}
