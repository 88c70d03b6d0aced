/*
 * Shows the quarantined apps in a checkable list and lets the user restore or uninstall the
 * checked ones, or restore one by tapping it. Every list load and every restore or delete batch
 * runs in a ThreatAsyncTask, whose start and end calls move the shared loadingCount under lock. A
 * change reported by QuarantineManager sets reloadPending and reloads right away only when no task
 * is running; otherwise hideLoading starts the reload once the count drops to zero. onViewCreated
 * must run before loadItems, since it creates the adapter and views, and the observer is
 * registered in onStart and unregistered in onPause.
 */
package com.zenrivio.vsmandroid;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.quarantine.QuarantineItem;
import com.zenrivio.dsf.threat.quarantine.QuarantineManager;
import com.zenrivio.dsf.threat.quarantine.ThreatHelper;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.utils.LicenseChangeListener;
import com.zenrivio.utils.LogStoreAccess;
import com.zenrivio.utils.ScanUtils;
import com.zenrivio.vsm.utils.ThreatUtils;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuarantineListFragment extends SubPaneFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, LicenseChangeListener {
	private TextView emptyView;
	private View progressView;
	private ListView listView;

	/**
	 * Base for every task here: onPreExecute and onPostExecute call showLoading and hideLoading as
	 * a pair, so a subclass that overrides either one must still call the matching method, or
	 * loadingCount never returns to zero. The false argument leaves reloadPending alone, so a
	 * change that arrives during a restore or delete still triggers a reload.
	 */
	abstract class ThreatAsyncTask<Params, Progress, Result> extends
			AsyncTask<Params, Progress, Result> {
		@Override
		protected void onPreExecute() {
			showLoading(false);
		}

		@Override
		protected void onPostExecute(Result rslt) {
			hideLoading();
		}
	}

    Context appContext = null;

	/**
	 * Number of tasks between showLoading and hideLoading; it is read and written only while
	 * holding lock.
	 */
	private int loadingCount = 0;
	/**
	 * Set by onChanged when the stored list changed, cleared when a list load starts.
	 */
	private boolean reloadPending = false;
	private final Object lock = new Object();

	private TextView selectedText;
	private View selectedLayout;
	private CheckBox selectAllCheckBox;
	private Button restoreButton;
	private Button uninstallButton;

	/**
	 * Select-all box handler; updateSelectionState detaches it while setting the box, so that
	 * change does not check or uncheck every row.
	 */
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {
				onSelectAll();
			} else {
				onDeselectAll();
			}
		}

	};

	/**
	 * Returns the QuarantineManager result for restoring the item's package.
	 */
	private final boolean restoreThreat(QuarantineItem threat) {
		if (QuarantineManager.getInstance(getActivity()).restore(threat.packageName)) {
			return true;
		} else
			return false;
	}

	/**
	 * Only level 4 is shown as high risk in the risk color; any other value, including the 3 used
	 * for an unknown threat type, is shown as medium.
	 */
	private void updateRiskLevel(int riskLevel, TextView textRisk) {
		int textColorId;
		String riskString;
		if (riskLevel == 4) {
			textColorId = R.color.text_risk;
			riskString = getString(R.string.app_risk_rating_high);
		} else {
			textColorId = R.color.text_reminder;
			riskString = getString(R.string.app_risk_rating_medium);
		}
		textRisk.setText(riskString);
		if (textColorId != 0)
			textRisk.setTextColor(getResources().getColor(textColorId));
	}

	/**
	 * Restores the checked items through ThreatHelper; the flag is true only for the first item,
	 * so for three items the calls get true, false, false.
	 */
	private void restoreItems() {
		new ThreatAsyncTask<QuarantineItem[], Object, Boolean>() {
			@Override
			protected Boolean doInBackground(
					QuarantineItem[]... dataArray) {
				QuarantineItem[] tmpArray = dataArray[0];
				int index = 0;
				boolean flag = false;
				for (QuarantineItem data : tmpArray) {
					flag = (index == 0) ? true : false;
					boolean restore = ThreatHelper.restore(appContext, data.packageName, flag);
					publishProgress(data, restore);
					index++;
				}
				return true;
			}

		}.execute((QuarantineItem[]) adapter.getCheckedItems(new QuarantineItem[adapter.getCheckedCount()]));
	}

	/**
	 * Returns false when the "sdk:ThreatMgr" service is not registered, so every item then counts
	 * as failed. The target string is the app content type, "://", then the package name.
	 */
	private final boolean deleteThreat(QuarantineItem threat) {
		boolean flag = false;
		ThreatManager mgr = (ThreatManager) SdkRegistry.getInstance(getActivity())
				.getService("sdk:ThreatMgr");
		if (mgr != null)
			flag = mgr.performAction(ActionType.Delete.getTypeString(), ContentType.APP.getTypeString() + "://" + threat.packageName,
					getActivity());
		return flag;
	}

	private final void deleteItems() {
		new ThreatAsyncTask<QuarantineItem[], Object, Boolean>() {

			@Override
			protected Boolean doInBackground(
					QuarantineItem[]... dataArray) {
				QuarantineItem[] tmpArray = dataArray[0];
				for (QuarantineItem data : tmpArray) {
					boolean deleted = deleteThreat(data);
					publishProgress(data, deleted);
				}
				return true;
			}

			// Runs on the UI thread once per item: values[0] is the item and values[1] its Boolean
			// result. A failure shows a toast and logs, a success only logs, and nothing happens
			// if the fragment has no activity.
			@Override
			protected void onProgressUpdate(Object... values) {
				Activity activity = getActivity();
				if (!(Boolean) values[1]) {
					if (activity != null) {
						ToastHelper.makeText(
								activity,
								activity.getString(
										R.string.vsm_str_fail_to_remove_quarantined_threat,
										((QuarantineItem) values[0]).appName), 0)
								.show();
						LogStoreAccess.logRemoveFailed(activity, ((QuarantineItem) values[0]).appName);
					}
				} else {
					if (activity != null) {
						LogStoreAccess.logRemoveSucceeded(activity, ((QuarantineItem) values[0]).appName);
					}
				}
			}
		}.execute((QuarantineItem[]) adapter.getCheckedItems(new QuarantineItem[adapter.getCheckedCount()]));
	}

	/**
	 * Called by QuarantineManager. Under lock it marks a reload as pending; if a task is running,
	 * hideLoading will start it. Otherwise a reload is posted to the UI thread, and both
	 * conditions are checked again there because a task may have started in between.
	 */
	@Override
	public void onChanged() {
		Activity ac = getActivity();
		if (ac != null)
			synchronized (lock) {
				reloadPending = true;
				if (loadingCount == 0) {
					ac.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							synchronized (lock) {
								if (loadingCount == 0 && reloadPending)
									loadItems();

							}
						}
					});

				}
			}
	}

	/**
	 * The adapter writes its state into the bundle; onViewCreated reads it back through
	 * restoreState.
	 */
	@Override
	public void onSaveInstanceState(Bundle out) {
		super.onSaveInstanceState(out);
		adapter.saveState(out);
	}

	/**
	 * In read-only mode restoreWithNotify restores through QuarantineManager and scans what came
	 * back; otherwise restoreItems uses ThreatHelper.
	 */
	private void onRestoreClicked() {

		if (ThreatHelper.isReadOnly(appContext)) {
			restoreWithNotify();
		} else {
			restoreItems();
		}
	}

	final void onSelectAll() {
		adapter.selectAll();
	}

	final void onDeselectAll() {
		adapter.deselectAll();
	}

	/**
	 * Does nothing once the fragment is detached. showLoading(true) clears reloadPending because
	 * this load fetches the current list, so only a change reported during the load causes another
	 * one.
	 */
	private void loadItems() {
		if (!isDetached()) {
			new ThreatAsyncTask<Boolean, Void, List<QuarantineItem>>() {

				@Override
				protected void onPreExecute() {
					showLoading(true);
				}

				@Override
				protected List<QuarantineItem> doInBackground(Boolean... params) {
					return QuarantineManager.getInstance(getActivity())
                            .getItems();
				}

				@Override
				protected void onPostExecute(List<QuarantineItem> list) {
					// The new items reach the adapter before hideLoading, so a reload hideLoading
					// starts works from a list already on screen.
					adapter.setItems(list);
					hideLoading();
				}
			}.execute(true);
		}
	}

	/**
	 * Called whenever the adapter's data changes. Both buttons are enabled only when at least one
	 * row is checked. The select-all box is checked only when the list is not empty and every row
	 * is checked: 0 of 0 leaves it unchecked, 3 of 3 checks it.
	 */
	private final void updateSelectionState() {
		int itemSize = adapter.getCount();
		int checkedSize = adapter.getCheckedCount();
		restoreButton.setEnabled(checkedSize == 0 ? false : true);
		uninstallButton.setEnabled(checkedSize == 0 ? false : true);
		selectedText.setText(getString(R.string.vsm_str_check_box_selected,
				new Object[] { checkedSize }));
		selectAllCheckBox.setOnCheckedChangeListener(null);
		selectAllCheckBox.setChecked((itemSize != 0) && (itemSize == checkedSize));
		selectAllCheckBox.setOnCheckedChangeListener(checkedChangeListener);
		// INVISIBLE rather than GONE keeps the space of the selection bar when the list is empty.
		selectedLayout.setVisibility((itemSize == 0) ? View.INVISIBLE
				: View.VISIBLE);
	}

	@Override
	public void onClick(android.view.View v) {
		int id = v.getId();
		if (R.id.btn_restore == id) {
			onRestoreClicked();
		} else if (R.id.btn_uninstall == id) {
			deleteItems();
		}
	}

	/**
	 * The layout and feature fields are set before the view is built; the application context is
	 * kept for restore and scan calls that run after the task has started.
	 */
	@Override
	protected void onInitialize(Context app) {
		super.onInitialize(app);
		layoutResId = R.layout.vsm_quarantined;
		featureUri = app.getString(R.string.feature_vsm);
        appContext = app.getApplicationContext();
	}

	/**
	 * Registers first, so a change made while the first load is running sets reloadPending and is
	 * not lost.
	 */
	@Override
	public void onStart() {
		super.onStart();
        QuarantineManager.getInstance(getActivity())
                .registerObserver(this);
		loadItems();
	}

    @Override
    public void onPause() {
        super.onPause();
        QuarantineManager.getInstance(getActivity())
                .unregisterObserver(this);
    }

    /**
     * Uses the package name as each item's key and orders items by app name through compare.
     */
    class ThreatListAdapter extends SelectableListAdapter {
        private class ItemViewHolder {
            public ImageView icon;
            public TextView title;
            public TextView riskLevel;
            public CheckBox checkBox;
        }

        private final LayoutInflater inflater;

        public ThreatListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public int compareThreats(QuarantineItem lthreat, QuarantineItem rthreat) {
            return lthreat.appName.compareTo(rthreat.appName);
        }

        public String getThreatName(QuarantineItem threat) {
            return threat.packageName;
        }

        @Override
        public Serializable getItemKey(Object o) {
            return getThreatName((QuarantineItem) o);
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareThreats((QuarantineItem) lhs, (QuarantineItem) rhs);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder itemViewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.vsm_quarantined_item,
                        parent, false);
                itemViewHolder = new ItemViewHolder();
                itemViewHolder.icon = (ImageView) convertView
                        .findViewById(R.id.icon);
                itemViewHolder.title = (TextView) convertView
                        .findViewById(R.id.title);
                itemViewHolder.riskLevel = (TextView) convertView
                        .findViewById(R.id.threat_risky_level);
                itemViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
                convertView.setTag(itemViewHolder);
            } else {
                itemViewHolder = (ItemViewHolder) convertView.getTag();
            }
            // background level marks the item's place in the list: first, middle, last or only
            Drawable background = convertView.getBackground();
            // With three items, position 0 gets level 1, position 1 gets level 0 (1 < 2), and
            // position 2 gets level 2; a single item gets level 3.
            int itemCount = getCount();
            if (position == 0) {
                background.setLevel((itemCount > 1) ? 1 : 3);
            } else if (position < (--itemCount)) {
                background.setLevel(0);
            } else {
                background.setLevel(2);
            }
            QuarantineItem item = (QuarantineItem) getItem(position);
            itemViewHolder.icon.setImageDrawable(item.icon);
            itemViewHolder.title.setText(item.appName);
            Threat.Type threatType = null;
            // A type that cannot be looked up is ignored and left null, which gives risk level 3
            // and a medium label.
            try {
                threatType = Threat.Type.getType(item.threatInfo.type);
            } catch (Exception e) {
            }
            int riskLevel = (threatType == null) ? 3 : ThreatUtils.getRiskLevel(threatType);
            updateRiskLevel(riskLevel, itemViewHolder.riskLevel);
            // A recycled row still holds the listener for its old position, so it is removed
            // before setChecked and replaced after. Otherwise the old position would be toggled.
            itemViewHolder.checkBox.setOnCheckedChangeListener(null);
            itemViewHolder.checkBox.setChecked(isChecked(position));
            itemViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    toggleChecked(position);
                }
            });
            return convertView;
        }
    }

	/**
	 * Increments the task count; only a list load passes true and clears the pending reload. While
	 * loading, the empty view shows blank text instead of the empty-list message.
	 */
	private final void showLoading(boolean reload) {
		synchronized (lock) {
			loadingCount++;
			if (reload)
				reloadPending = false;
			emptyView.setText(R.string.empty);
			progressView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * When the last running task ends, a pending reload starts here. The lock is reentrant, so the
	 * nested showLoading from loadItems can take it again on this thread.
	 */
	final void hideLoading() {
		synchronized (lock) {
			loadingCount--;
			if (loadingCount == 0) {
				// run a reload that was requested while tasks were still running
				if (reloadPending)
					loadItems();
				emptyView.setText(R.string.vsm_str_quarantined_list_empty);
				progressView.setVisibility(View.GONE);
			}
		}
	}

	ThreatListAdapter adapter;

	/**
	 * In read-only mode a Threat is built from the item's stored threat info and a guide dialog is
	 * shown; otherwise the single item is restored through ThreatHelper with the flag set to true.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		QuarantineItem item = (QuarantineItem) adapter.getItem(position);
		if (ThreatHelper.isReadOnly(appContext)) {
            Threat.Type type = Threat.Type.getType(item.threatInfo.type);
			Threat threat = Threat.create(ContentType.APP.getTypeString(), item.threatInfo.name, type, item.threatInfo.variant, item.threatInfo.objectType, item.threatInfo.objectId, 0, item.appName);
			HandleReadOnlyThreatUtils.GuideDialogContentSet contentSet = HandleReadOnlyThreatUtils.GuideDialogContentSet.APP_RESTORE_FROM_QUARANTINED_ITEMS;
			HandleReadOnlyThreatUtils.showGuideDialog(appContext, threat, contentSet);
		} else {
			ThreatHelper.restore(getActivity(), item.packageName, true);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		TextView title = (TextView) view.findViewById(R.id.pageTitle);
		title.setText(R.string.vsm_str_quarantined_list_title);

		TextView summary = (TextView) view.findViewById(R.id.pageSummary);
		summary.setText(R.string.vsm_str_quarantined_list_summary);

		progressView = view.findViewById(R.id.progress_view);

		// The adapter and its saved selection are set up before it is attached to the list, so the
		// first draw already shows the restored check marks.
		adapter = new ThreatListAdapter(getActivity());

		adapter.restoreState(savedInstanceState);

		listView = (ListView) view.findViewById(android.R.id.list);
		// Keeps the buttons, counter and select-all box in step with each data change, but only
		// while the fragment has an activity.
		adapter.registerDataSetObserver(new DataSetObserver() {

			@Override
			public void onChanged() {
				if (getActivity() != null)
					updateSelectionState();
			}

		});
		emptyView = (TextView) view.findViewById(android.R.id.empty);
		listView.setEmptyView(emptyView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		restoreButton = (Button) view.findViewById(R.id.btn_restore);
		restoreButton.setOnClickListener(this);
		uninstallButton = (Button) view.findViewById(R.id.btn_uninstall);
		uninstallButton.setOnClickListener(this);
		selectAllCheckBox = (CheckBox) view.findViewById(R.id.selected_checkbox);
		selectAllCheckBox.setOnCheckedChangeListener(checkedChangeListener);
		selectedText = (TextView) view.findViewById(R.id.selected_text);
		selectedLayout = view.findViewById(R.id.selected_layout);
	}

	/**
	 * The package list is filled in onProgressUpdate and read in onPostExecute, both on the UI
	 * thread. When at least one restore succeeds, those packages are scanned on a background
	 * executor after the whole batch ends.
	 */
	private void restoreWithNotify() {

		// packages restored successfully, scanned afterwards in the background
		final List<String> list = new ArrayList<String>();

		new ThreatAsyncTask<QuarantineItem[], Object, Boolean>() {
			@Override
			protected Boolean doInBackground(
					QuarantineItem[]... dataArray) {
				QuarantineItem[] tmpArray = dataArray[0];
				for (QuarantineItem data : tmpArray) {
					boolean restore = restoreThreat(data);
					publishProgress(data, restore);
				}
				return true;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (list.size() > 0) {
					BackgroundExecutor.execute(new Runnable() {

						@Override
						public void run() {
							ScanUtils.scanApps(appContext, list, "OasScanApp");
						}

					});
				}

			}

			@Override
			protected void onProgressUpdate(Object... values) {
				Activity activity = getActivity();
				if (!(Boolean) values[1]) {
					if (activity != null) {
						ToastHelper.makeText(activity,
								activity
										.getString(
												R.string.vsm_str_fail_to_restore_quarantined_threat,
												((QuarantineItem) values[0]).appName),
								0).show();
						LogStoreAccess.logRestoreFailed(activity, ((QuarantineItem) values[0]).appName);
					}
				} else {
					// Only packages that restored successfully are collected for the later scan.
					list.add(((QuarantineItem) values[0]).packageName);
					LogStoreAccess
							.logRestoreSucceeded(activity, ((QuarantineItem) values[0]).appName);
				}
			}
		}.execute((QuarantineItem[]) adapter.getCheckedItems(new QuarantineItem[adapter.getCheckedCount()]));

	}

}
