/*
 * An abstract Android screen that lists scanned threats and lets the user remove or keep them
 * singly or all at once, while staying in step with a ThreatManager service it registers with as a
 * listener. onCreate wires the views and starts loadThreats, which gathers threats on a background
 * handler and then fills threats, selectedThreats and ignoredThreats on the UI thread. A button
 * click fills selectedThreats, sets busy and starts ActionHandler, which hands one threat at a
 * time to the manager; each completion callback dispatches the next threat until none remain, and
 * that resets busy. The manager's add, update and remove callbacks edit the same lists on the UI
 * thread, and refreshView, updateBanner and updateButtons redraw the banner and buttons unless the
 * screen is paused.
 */
package com.zenrivio.vsmandroid;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.assistant.ui.AlertDetails;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.helper.ThreatHelper;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.share.manager.ShareManager;
import com.zenrivio.vsm.ThreatMarkStore;
import com.zenrivio.vsm.utils.ThreatDisplayUtils;
import com.zenrivio.vsm.utils.ThreatUtils;
import com.zenrivio.vsm.config.Customization;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;
import com.zenrivio.vsmandroid.base.BaseAlertActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses can fill threatKeys to limit which threat sources are loaded; when it stays null,
 * loadThreats loads every source the manager reports.
 */
public abstract class ThreatListView extends BaseAlertActivity 
	implements ThreatManager.ThreatListener{
	/**
	 * When non-null, loadThreats uses these source keys instead of the list returned by the
	 * manager's getThreatSources.
	 */
	protected List<String> threatKeys;
	
	@Override
	public List<String> getThreatKeys() {
		return null;
	}
	private Button removeButton;
	private View loadingContainer;
	private View infectionBanner;
	
	/**
	 * Hides the framework empty view. updateBanner calls this when the list is empty and then sets
	 * that same view as the list's empty view, so from then on the ListView controls whether it
	 * shows.
	 */
	protected void hideEmptyView(CharSequence message) {
		View emptyView = findViewById(android.R.id.empty);
		emptyView.setVisibility(View.GONE);
	}
	
	private ThreatManager threatManager;
	protected Context appContext = null;
	protected int removedCount = 0;
	/**
	 * True while a batch action runs. While it is set, item clicks, button clicks and detail
	 * launches are ignored. ButtonClickListener sets it. ActionHandler.reset, the back key, the
	 * home key and onDestroy clear it.
	 */
	protected final AtomicBoolean busy = new AtomicBoolean(false);
	/**
	 * Set in onCreate and cleared when loadThreats finishes; while true, refreshView shows the
	 * loading container instead of the banner.
	 */
	protected boolean loading = false;

	/** List of all threats */
	protected final List<Threat> threats = new ArrayList<Threat>();
	
	/** The threats selected by the user */
	protected final ConcurrentLinkedQueue<Threat> selectedThreats = new ConcurrentLinkedQueue<Threat>();
	
	/** Threats that can not be removed */
	protected final List<Threat> ignoredThreats = new ArrayList<Threat>();
	
	/**
	 * Created on first use by cacheSmsBody. Maps an SMS or MMS infected object ID to its message
	 * text, so bindThreatRow can show the body without reading it again. It stays null if no SMS
	 * or MMS threat has been seen.
	 */
	protected ConcurrentHashMap<String, String> smsBodies = null;
	
	/**
	 * A position at or past the end gives null instead of throwing. For example, position 3 in a
	 * list of three returns null. Adapter and click code rely on this null.
	 */
	protected Threat getThreatAt(int position) {
		return (position < threats.size()) ? threats.get(position) : null;
	}
	
	private ThreatAdapter adapter = null;
	
	private ListView listView = null;
	/**
	 * Set in onPause and cleared in onResume. While true, refreshView, the threat listener
	 * callbacks and showToast skip their UI work.
	 */
	private boolean paused = false;
	/**
	 * Set to the number of threats once loading finishes, and not changed afterwards. When the
	 * list later empties, updateBanner reports this number as removed. For example, 5 threats
	 * loaded and all removed gives a title saying 5 were removed.
	 */
	private int totalRemoved = 0;

	/**
	 * Completion callback shared by every batch action. A failed delete picks the fail-to-remove
	 * text. A failed trust picks keep-infected-fail for Suspicious or PUP types and
	 * keep-infected-invalid for any other type. It then continues the batch with the same action,
	 * or, if busy was already cleared, marks the selection as kept.
	 */
	private ThreatActionCallback actionListener = new ThreatActionCallback() {
		@Override
		public void onActionComplete(String action, boolean success) {
			super.onActionComplete(action, success);
			int resId = 0;
			if (!success) {
				if (action.equals(ActionType.Delete.getTypeString())) {
					resId = R.string.vsm_str_fail_to_remove_threat;
				} else if (action.equals(ActionType.Trust.getTypeString())) {
					if (actionHandler.currentThreat != null) {
						if (actionHandler.currentThreat.getType().equals(Threat.Type.Suspicious) 
								|| actionHandler.currentThreat.getType().equals(Threat.Type.PUP_ADWARE) 
								|| actionHandler.currentThreat.getType().equals(Threat.Type.PUP_SPYWARE) 
								|| actionHandler.currentThreat.getType().equals(Threat.Type.PUP)) {
							resId = R.string.vsm_str_keep_infected_fail;
						} else {
							resId = R.string.vsm_str_keep_infected_invalid;
						}
					} else {
						resId = R.string.vsm_str_keep_infected_invalid;
					}
				}
			} 
			
			// resId stays 0 after a success, and after a failure of an action other than delete or
			// trust, so no toast is shown in those cases.
			if (resId > 0) {
				if (actionHandler.currentThreat != null) {
					showToast(appContext, Threat.create(actionHandler.currentThreat), resId);
				}
			}
			
			// busy is false here only if the back key, home key or onDestroy cancelled the batch
			// while this action was in flight; the remaining selection is then recorded as kept
			// instead of being processed.
			if (!busy.get()) {
				markSelectedKept();
			} else {
				actionHandler.dispatchAction(action);
			}
		}
	};
	
	private final ActionHandler actionHandler = new ActionHandler();
	
	/**
	 * Runs a batch one threat at a time. dispatchAction picks the next threat under lock and asks
	 * the manager to act on it, and actionListener calls dispatchAction again once that threat is
	 * done.
	 */
	private class ActionHandler {
		private String actionName = null;
		private Threat currentThreat = null;

		// List to hold pending Threat to be removed/trusted
		private Object lock = new Object();
		/**
		 * Snapshot of selectedThreats taken at the start of a batch, so changes to the selection
		 * during the batch do not alter the threats being processed.
		 */
		private List<Threat> pendingThreats = null;
		/**
		 * 0 means the next call to nextThreat starts a new batch and takes a fresh snapshot; reset
		 * sets it back to 0.
		 */
		private int pendingIndex = 0;

		/**
		 * Clears all batch state and busy, so new button and item clicks are accepted again.
		 */
		private void reset() {
			actionName = null;
			currentThreat = null;
			pendingThreats = null;
			pendingIndex = 0;
			busy.set(false);
		}
		
		/**
		 * Example: with A and B selected, the first call copies the queue, returns A and moves the
		 * index to 1. The second call returns B and moves it to 2. The third call returns null
		 * because 2 equals the size. An empty selection returns null on the first call with the
		 * index still at 0.
		 */
		private Threat nextThreat() {
			Threat threat = null;
			if (pendingIndex == 0) {
				pendingThreats = new LinkedList<Threat>(selectedThreats);
				if (pendingThreats.size() > 0) {
					threat = pendingThreats.get(pendingIndex ++);
				}
			} else {
				if (pendingIndex < pendingThreats.size()) {
					threat = pendingThreats.get(pendingIndex ++);
				}
			}

			return threat;
		}
		
		/**
		 * Called first by ButtonClickListener after busy is set, then by actionListener after each
		 * completion. When no threat remains, or busy has been cleared by a cancel, the batch is
		 * reset and the view refreshed.
		 */
		public void dispatchAction(String action) {
			synchronized (lock) {
				currentThreat = nextThreat();
				
				if (currentThreat != null && busy.get()) {
					actionName = action;
					// Refreshes before the action starts, so the banner and buttons reflect the
					// batch in progress.
					refreshView();
					
					// Only Delete and Trust are sent to the manager. Other names, such as the
					// empty string sent by the home-key receiver, start no action.
					if (action.equals(ActionType.Delete.getTypeString()) || action.equals(ActionType.Trust.getTypeString())) {
						// The target is set before performAction, so the callback's own handling
						// sees the threat now being processed.
						actionListener.setTarget(appContext, currentThreat);
						if (threatManager != null) {
							// The completion arrives through actionListener.onActionComplete,
							// which continues the chain with the next threat.
							threatManager.performAction(this.actionName, this.currentThreat, ThreatListView.this, actionListener);
						}
					}
				} else {
					reset();
					refreshView();
				}
			}
		}
	}
	
	/**
	 * Opens the details screen for the tapped row unless a batch is running.
	 */
	private class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
			if (Logger.isLoggable("ThreatListView", Log.DEBUG)) {
				Logger.debug("ThreatListView", "onItemClick " + parent + ", view " + view + ", " + position + ", " + id);
			}
			
			// Launch details screen only while no action is running
			if (!busy.get()) {
				// An IllegalStateException thrown while getting the item or launching details is
				// swallowed, so the click simply does nothing.
				try {
					final Threat threat = (Threat)parent.getItemAtPosition(position);
					AlertDetails.launch(ThreatListView.this, threat, 0);
				} catch (IllegalStateException ise) {
					// ignore
				}
			}
		}
	}
	
	/**
	 * Reads the threats list directly. Every row has a single view type, and a row's id is its
	 * position, so callers must call notifyDataSetChanged after any change to threats.
	 */
	private class ThreatAdapter extends BaseAdapter {
		
		@Override
		public int getCount() {
			return threats.size();
		}

		@Override
		public Object getItem(int position) {
			return getThreatAt(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public int getItemViewType(int position) {
			return 0;
		}
		
        @Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			final ViewHolder holder;
			
			if (convertView == null) {
				convertView = LayoutInflater.from(ThreatListView.this).inflate(R.layout.vsm_alert_item, null);
				
				holder = new ViewHolder();
				holder.position = position;
				holder.keepButton = (TextView)convertView.findViewById(R.id.tv_keep);
				holder.removeButton = (TextView)convertView.findViewById(R.id.tv_remove);
				holder.manualRemoveButton = (TextView)convertView.findViewById(R.id.tv_manual_remove);
				holder.ratingBar = convertView.findViewById(R.id.app_rating_bar);
				holder.iconView = (ImageView) convertView.findViewById(R.id.listview_image_icon);
				holder.objectText = (TextView)convertView.findViewById(R.id.id_alert_object);
				holder.virusText = (TextView)convertView.findViewById(R.id.id_alert_virus);
				holder.removableIcon = (ImageView) convertView.findViewById(R.id.removable_state);

				// This listener is attached only once, when the row is inflated, so it reads
				// holder.position at click time instead of capturing position. A FILE threat opens
				// details and an APP threat opens the no-permission guide, both only when no batch
				// is running. Any other content type shows the guide even during a batch.
				holder.removableIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Threat currentThreat = getThreatAt(holder.position);
						if (ContentType.FILE.getValue().equals(currentThreat.getContentType())) {
							if (!busy.get()) {
								AlertDetails.launch(ThreatListView.this, currentThreat, 0);
							}
						} else if (ContentType.APP.getValue().equals(currentThreat.getContentType())) {
							if (!busy.get()) {
								HandleReadOnlyThreatUtils.showGuideDialog(ThreatListView.this, currentThreat, HandleReadOnlyThreatUtils.GuideDialogContentSet.NO_PERMISSION);
							}
						} else {
							HandleReadOnlyThreatUtils.showGuideDialog(ThreatListView.this, currentThreat, HandleReadOnlyThreatUtils.GuideDialogContentSet.NO_PERMISSION);
						}
					}
				});
				
				convertView.setTag(holder);
			} else {
            	holder = (ViewHolder) convertView.getTag();
				// A recycled row now shows a different position, so the position stored in the
				// holder is updated for the icon listener.
				holder.position = position;
			}

			Threat threatInfo = getThreatAt(position);
			
			// A null threat means position is past the end of the list; the row is then returned
			// without being bound.
			if (threatInfo != null) {
				bindThreatRow(threatInfo, holder.ratingBar, holder.iconView, holder.objectText, holder.virusText, holder.keepButton);
				
				// The manual-remove button is hidden by default; only SMS rows show it, further
				// down.
				holder.manualRemoveButton.setVisibility(View.GONE);
				
				// Ignored threats that are not SMS get no remove button; every other row gets one.
				if (ignoredThreats.contains(threatInfo) && !isSms(threatInfo)) {
					holder.removableIcon.setVisibility(View.GONE);
					holder.removeButton.setVisibility(View.GONE);
				} else {
					holder.removableIcon.setVisibility(View.GONE);
					holder.removeButton.setVisibility(View.VISIBLE);
				}
				
				// SMS rows override the state set above: they always show manual remove and hide
				// remove, whether or not they are ignored.
				if (isSms(threatInfo)) {
					holder.removableIcon.setVisibility(View.GONE);
					holder.manualRemoveButton.setVisibility(View.VISIBLE);
					holder.removeButton.setVisibility(View.GONE);
				} 
				
				// New listeners are made on every bind with the current position.
				// ButtonClickListener looks up the threat by that position when it is clicked.
				holder.manualRemoveButton.setOnClickListener(new ButtonClickListener(ACTION_MANUAL_REMOVE, threatInfo, position));
				holder.keepButton.setOnClickListener(new ButtonClickListener(ACTION_KEEP_SINGLE, threatInfo, position));
				holder.removeButton.setOnClickListener(new ButtonClickListener(ACTION_REMOVE_SINGLE, threatInfo, position));
			}
			
			return convertView;
		}
        
        
       
        /**
         * Caches a row's child views and its current position so recycled rows skip findViewById.
         */
        public class ViewHolder {
        	View ratingBar;
        	ImageView iconView;
        	TextView objectText;
        	TextView virusText;
        	TextView keepButton;
        	TextView removeButton;
        	TextView manualRemoveButton;
        	ImageView removableIcon;
        	int position;
        }
    }
	
	/**
	 * A close-system-dialogs broadcast whose reason is the home key cancels a running batch. It
	 * marks the selection kept and clears busy, then dispatchAction sees busy false, so it resets
	 * and refreshes. An action already in flight still completes, and its callback then takes the
	 * kept branch.
	 */
	private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
	    final String reasonKey = "reason";
	    final String homeKeyValue = "homekey";

	    @Override
	    public void onReceive(Context context, Intent intent) {
	        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
	            String reason = intent.getStringExtra(reasonKey);
	            if (reason != null) {
	                if (homeKeyValue.equalsIgnoreCase(reason)) {
	                	Logger.debug("TEST", "home key received!");
	                	markSelectedKept();
	                	busy.set(false);
		                actionHandler.dispatchAction("");
	                }
	            }
	        }
	    }
	};
	
	/**
	 * Dialog id shared by showDialog, onCreateDialog and dismissDialog for the help dialog.
	 */
	private static final int DIALOG_HELP = 1;

	/**
	 * Action codes for ButtonClickListener; each picks a branch in its onClick switch, and any
	 * other code falls through to the default branch, which closes the screen.
	 */
	private static final int ACTION_CLOSE = 0;
	private static final int ACTION_CHECK_ALL = 1;
	private static final int ACTION_REMOVE_MANY = 2;
	private static final int ACTION_KEEP = 3;
	private static final int ACTION_KEEP_SINGLE = 4;
	private static final int ACTION_REMOVE_SINGLE = 5;
	private static final int ACTION_MANUAL_REMOVE = 6;
	
	/**
	 * Mark the selected threats as kept.
	 */
	private void markSelectedKept() {
		Iterator<Threat> itr;
		if (selectedThreats != null) {
			Threat currentThreat = null;
			ThreatMarkStore markStore = ThreatMarkStore.getInstance(appContext);
			if (markStore != null) {
				// Records each selected threat's id as kept. The iterator of a
				// ConcurrentLinkedQueue is weakly consistent, so threats added while it runs do
				// not cause an exception.
				itr = selectedThreats.iterator();
				while (itr.hasNext()) {
					currentThreat = itr.next();
					markStore.markKept(currentThreat.getId());
				}
			}
		}
	}

	/**
	 * Records each selected threat's id as removed. It is called when a delete batch starts, so
	 * the marks are written whether or not the deletions later succeed.
	 */
	private void markSelectedRemoved() {
		Iterator<Threat> itr;
		if (selectedThreats != null) {
			Threat currentThreat = null;
			ThreatMarkStore markStore = ThreatMarkStore.getInstance(appContext);
			if (markStore != null) {
				itr = selectedThreats.iterator();
				while (itr.hasNext()) {
					currentThreat = itr.next();
					markStore.markRemoved(currentThreat.getId());
				}
			}
		}
	}
	
	/**
	 * Called after each removal. The share prompt is shown only when the list is empty and the
	 * share manager reports the "vsm_share" trigger.
	 */
	private void promptShareIfEmpty(){
		if(threats.size()==0){
			if(ShareManager.getInstance(appContext).isTriggered("vsm_share")){
				SharePrompt.show(appContext);
			}else{
				Logger.debug("ThreatListView", "vsm threat is NOT trigger");
			}
		}else{
			Logger.debug("ThreatListView", "threat list is NOT empty");
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Get the ThreatManager instance.
		appContext = this.getApplicationContext();
		// Set before any view exists, so the first refreshView shows the loading container instead
		// of an empty banner.
		loading = true;
		if (appContext != null) {
			// The manager stays null if there is no application context or the registry has no
			// such service; later code checks for null before every use.
			threatManager = (ThreatManager)SdkRegistry.getInstance(appContext).getService("sdk:ThreatMgr");
		}
		setContentView(R.layout.vsm_threat_listview);

		ImageView imageview = (ImageView) findViewById(R.id.id_banner_help);
		if (imageview != null) {
			imageview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDialog(DIALOG_HELP);
				}
			});
		}

		listView = getListView();
		adapter = new ThreatAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener());
		// Multiple choice mode is enabled here; selection itself is tracked in selectedThreats,
		// not by the ListView.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		
		final Button closeButton = (Button) findViewById(R.id.id_btn_close);
		closeButton.setOnClickListener(new ButtonClickListener(ACTION_CLOSE));
		
		removeButton = (Button) findViewById(R.id.btn_remove);
		removeButton.setOnClickListener(new ButtonClickListener(ACTION_REMOVE_MANY));
		
		loadingContainer = findViewById(R.id.loading_container);
		loadingContainer.setVisibility(View.VISIBLE);
		
		infectionBanner = findViewById(R.id.id_infection_banner);
		infectionBanner.setVisibility(View.GONE);
		
		// Registered here and unregistered in onDestroy, so the home-key cancel works only while
		// this activity exists.
		registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		if (threatManager != null) {
			threatManager.registerListener(this);
		}
		
        // When the customization flag is on, the title becomes the current title, then " :: ",
        // then the summary string.
        if (Customization.getInstance(this).isFeatureEnabled(Customization.CustomizedFeature.FEATURE_SHOW_SUB_TITLE))
        {
	        StringBuffer sbTitle = new StringBuffer(this.getTitle());
	        sbTitle.append(" :: ");
	        sbTitle.append(this.getString(R.string.vsm_str_title_ods_summary));
	        setTitle(sbTitle);   
        }
		
		// Must run after removeButton has been found, because loadThreats sets that button's
		// visibility right after posting its background work.
		loadThreats();
		if(appContext != null){
			reportScreen(appContext);
		}
		Logger.debug("ThreatListView", "onCreate finished");
	}

	protected ListView getListView() {
		return (ListView) findViewById(R.id.id_threat_listview);
	}
	
	/**
	 * Only DIALOG_HELP is handled; any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_HELP:
			dialog = createHelpDialog();
			break;
		}

		return dialog;
	}

	@Override
	protected void onDestroy() {
		if (Logger.isLoggable("ThreatListView", Log.DEBUG)) {
			Logger.debug("ThreatListView", this.getClass().getName() + " onDestroy " + this);
		}
		// Clearing busy here makes any late action callback take the kept branch instead of
		// dispatching further threats.
		busy.set(false);
		
		unregisterReceiver(homeKeyReceiver);
		if (threatManager != null) {
			threatManager.unregisterListener(this);
		}
		
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key clears busy, so the next completion callback ends the batch by marking the
		// selection kept.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			busy.set(false);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		paused = true;
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		paused = false;
		super.onResume();

		if (threatManager != null) {
			// Asks the manager for its threat sources on the background handler; the returned list
			// is not used here.
			BackgroundExecutor.getHandler().post(new Runnable() {
				public void run() {
					threatManager.getThreatSources();
				}
			});
		}

		// Redraws now that paused is false, picking up any changes made while the screen was
		// paused.
		refreshView();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}
	
	/** Update the banner title, the remove button and the permission summary */
	protected void updateBanner() {
		ImageView imageView = (ImageView) findViewById(R.id.id_banner_image);
		View infectionBanner = findViewById(R.id.id_infection_banner);
		TextView titleView = (TextView) findViewById(R.id.id_banner_title);
		TextView infectionSummary = (TextView) findViewById(R.id.id_banner_summary);
		int total;

		// The title depends on the count. With 0 threats it reports totalRemoved, using the
		// singular string for 1 and the plural string with the number for any other value. With 1
		// threat it uses the one-threat text, and otherwise the count is formatted into the text,
		// such as "3".
		total = threats.size();
		
		if (total == 0) {
			titleView.setText((totalRemoved == 1) ? (CharSequence) appContext.getText(R.string.vsm_str_removed_one_threats) : appContext.getString(R.string.vsm_str_removed_threats, totalRemoved + ""));
			hideEmptyView(getString(R.string.vsm_str_threat_list_empty));
			TextView emptView = (TextView) findViewById(android.R.id.empty);
			getListView().setEmptyView(emptView);
		} else {
			if (total == 1) {
				titleView.setText(getResources().getString(R.string.vsm_str_detected_one_threat));
				removeButton.setText("Fix");
			} else {
				titleView.setText(getResources().getString(R.string.vsm_str_detected_threats, total + ""));
				removeButton.setText("Fix");
			}
		}

		// Hides the remove button when there are no threats or when every threat is ignored. For
		// example, two threats that are both ignored hide it. Callers run updateButtons right
		// after this, which shows the button again as a rescan button when the list is empty.
		if (total == ignoredThreats.size() || total == 0) {
			removeButton.setVisibility(View.GONE);
		} else {
			removeButton.setVisibility(View.VISIBLE);
		}

		infectionSummary.setVisibility(View.VISIBLE);

		// The summary names whichever of storage and SMS read permission is missing, or both. When
		// both are granted it is cleared and hidden.
		boolean isStorageGranted = androidx.core.content.ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED;
		boolean isSmsGranted = androidx.core.content.ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_SMS)==PackageManager.PERMISSION_GRANTED;
		if (isStorageGranted != true && isSmsGranted != true) {
			infectionSummary.setText(getString(R.string.vsm_str_not_granted_both_permission));
		} else if (isStorageGranted != true) {
			infectionSummary.setText(getString(R.string.vsm_str_not_granted_storage_permission));
		} else if (isSmsGranted != true) {
			infectionSummary.setText(getString(R.string.vsm_str_not_granted_sms_permission));
		} else {
			infectionSummary.setText("");
			infectionSummary.setVisibility(View.GONE);
		}
	}

	/**
	 * Load threats asynchronously
	 */
	private void loadThreats()  {

		// The manager is queried on the background handler. Only the final list edits are posted
		// to the UI thread, so the shared lists change on one thread.
		BackgroundExecutor.getHandler().post( new Runnable() {
			
			@Override
			public void run() {

				// Sources are always fetched from the manager, but a non-null threatKeys field
				// replaces them.
				List<String> threatKeys = ThreatListView.this.threatManager == null ? null : ThreatListView.this.threatManager.getThreatSources();
				
				if(ThreatListView.this.threatKeys == null) {
					handleThreatKeys(threatKeys);
				}else {
					handleThreatKeys(ThreatListView.this.threatKeys);
				}
			}
			
			private void handleThreatKeys(List<String> keys) {
				// With no keys the screen leaves the loading state and shows an empty list.
				// refreshView posts its UI work to the UI thread, so calling it from this
				// background thread works.
				if(keys == null) {
					ThreatListView.this.loading = false;
					ThreatListView.this.refreshView();
					return;
				}
				
				final List<Threat> lstNewThreats = new LinkedList<Threat>();
				List<Threat> lstTemp;
				
				// The manager is checked again for every key, and a null result for a key is
				// skipped.
				for (String key : keys) {
					lstTemp = ThreatListView.this.threatManager == null ? null : ThreatListView.this.threatManager.getThreats(key);

					if (lstTemp != null) {
						lstNewThreats.addAll(lstTemp);
					}
				}
				
				// Sorts ascending by the recorded-time meta value parsed as a long. A missing or
				// unparseable value counts as 0 and so sorts first. For example, times 200, none
				// and 100 become none, 100, 200. The sort is stable, so equal times keep their
				// source order.
				Collections.sort(lstNewThreats, new Comparator() {

					@Override
					public int compare(Object o1, Object o2) {
						return new Comparator<Threat>() {
							@Override
							public int compare(Threat lhs, Threat rhs) {
								long tLhs = 0;
								long tRhs = 0;
								
								try {
								  tLhs = Long.parseLong(lhs.getMeta("ThreatMeta.RecordedTime"));
								} catch (Exception ex) {
								  // nothing
								}
								
								try {
								  tRhs = Long.parseLong(rhs.getMeta("ThreatMeta.RecordedTime"));
								} catch (Exception ex) {
									// nothing
								}
	
								if (tLhs < tRhs) {
									return -1;
								} else if (tLhs > tRhs) {
									return 1;
								} else {
									return 0;
								}
							}
						}.compare((Threat)o1, (Threat)o2);
					}
					
				});
				

				// Each threat that can be removed is preselected. Threats that cannot be removed
				// are collected apart and added to ignoredThreats on the UI thread. SMS bodies are
				// cached before any row can be bound.
				final ArrayList<Threat> lstToBeShownAsIgnored = new ArrayList<Threat>();
				for (Threat newThreat : lstNewThreats) {
					if (filterRemovable(newThreat, lstToBeShownAsIgnored)) {
						addToSelected(newThreat);
					}
					cacheSmsBody(newThreat);
				}
				
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						threats.addAll(lstNewThreats);
						// totalRemoved records how many threats were loaded; the banner shows this
						// number once the list has emptied.
						totalRemoved = threats.size();
						if (adapter != null) {
							// The adapter is told about the new threats before ignoredThreats is
							// filled, but the next line's refreshView posts another redraw, so the
							// ignored state of each row is still applied.
							adapter.notifyDataSetChanged();
						}	
						ignoredThreats.addAll(lstToBeShownAsIgnored);
						ThreatListView.this.loading = false;
						refreshView();	
					}
				});
				
			}
		});
		
		
		// Runs right after the background work is posted, so it sees ignoredThreats before the
		// load fills it. refreshView sets the final state once loading ends.
		if (this.ignoredThreats.size() > 0) {
			removeButton.setVisibility(View.GONE);
		} else {
			removeButton.setVisibility(View.VISIBLE);
		}
		
	} 

	/** Update the bottom buttons */
	protected void updateButtons() {
		final Button closeButton = (Button) findViewById(R.id.id_btn_close);
		
		// With an empty list the remove button becomes a secondary-styled "Scan again" button that
		// restarts the scan, and the close button is shown.
		if (threats.isEmpty()) {
			closeButton.setVisibility(View.VISIBLE);
			removeButton.setVisibility(View.VISIBLE);
			removeButton.setEnabled(true);
			removeButton.setText("Scan again");
			removeButton.setTextColor(getResources().getColor(R.color.black));
			removeButton.setBackgroundResource(R.drawable.vz_bg_button_secondary);
			
			removeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View viewclick) {
					restartMainScan(viewclick);
				}
			});
			
		} else {
			// With threats present the button goes back to the primary style with the batch-remove
			// action, and the close button is hidden.
			removeButton.setTextColor(getResources().getColor(R.color.white));
			removeButton.setBackgroundResource(R.drawable.vz_bg_button_primary);
			removeButton.setOnClickListener(new ButtonClickListener(ACTION_REMOVE_MANY));
			closeButton.setVisibility(View.GONE);
			removeButton.setOnClickListener(new ButtonClickListener(ACTION_REMOVE_MANY));
		}
	}
	
	/** Called when a new threat is added */
	@Override
	public void onThreatAdded(final Threat newThreat) {
		// The SMS body is cached on the caller's thread before the UI post, so it can be in place
		// when the new row is bound.
		this.cacheSmsBody(newThreat);
		
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The new threat is added, preselected and, if it cannot be removed, put into
				// ignoredThreats, all on the UI thread.
				threats.add(newThreat);
				addToSelected(newThreat);
				filterRemovable(newThreat, ignoredThreats);
				
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}

				if (! paused) {
					updateBanner();
					updateButtons();
				}
			}
		});
	}

	/** Called when a threat is re-scanned */
	@Override
	public void onThreatUpdated(final Threat oldThreat, final Threat newThreat) {
		// The old cached body is dropped and the body reloaded for the new threat, keyed by the
		// new threat's infected object ID.
		this.evictSmsBody(newThreat);
		this.cacheSmsBody(newThreat);
		
		runOnUiThread(new Runnable() {
		
			@Override
			public void run() {
				threats.remove(oldThreat);
				threats.add(newThreat);
				
				// Re-adds the threat only if an equal one was already selected. This carries the
				// selection over to the new instance and does not select threats that were
				// unselected.
				if (selectedThreats.remove(newThreat)) {
					selectedThreats.add(newThreat);
				}
				
				// The removable state is computed again for the new threat instead of being copied
				// from the old one.
				ignoredThreats.remove(oldThreat);
				filterRemovable(newThreat, ignoredThreats);
				
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}

				if (! paused) {
					updateBanner();
					updateButtons();
				}
			}
		});
	}
	
	/** Called when a threat is removed */
	@Override
	public void onThreatRemoved(final Threat oldThreat) {
		// The cached body is evicted on the caller's thread. The list edits, the mark cleanup and
		// the share prompt run on the UI thread.
		this.evictSmsBody(oldThreat);
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				threats.remove(oldThreat);
				selectedThreats.remove(oldThreat);
				ignoredThreats.remove(oldThreat);
				
				// Clears any stored kept or removed mark, so the store keeps nothing for threats
				// that have gone.
				ThreatMarkStore.getInstance(appContext).removeMark(oldThreat);
				
				promptShareIfEmpty();
				
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				
				if (! paused) {
					updateBanner();
					updateButtons();
				}
			}
		});
		
	}
	
	/**
	 * Screen name passed to reportScreen; subclasses can override it.
	 */
	protected String getScreenName() {
		return "Security Scan - Threat List";
	};
	
	protected boolean isReportingEnabled(){
		return true;
	}
	
	private void reportScreen(Context context){
		// The reporting flag is passed as Boolean.TRUE when enabled and as null otherwise.
		ReportFactory.report(context, getScreenName(), "Security", null, isReportingEnabled() ? Boolean.TRUE : null, null);
		Logger.debug("REPORT", "reportScreenThreatList");
	}

	/**
	 * Holds an action code and, for row buttons, a list position. The threat is looked up by that
	 * position at click time, so after the list changes it can differ from the row that was bound.
	 */
	private class ButtonClickListener implements View.OnClickListener {
		private int action = 0;
		private Threat threat;
		private int position = 0;

		public ButtonClickListener(int action) {
			this.action = action;
		}
		
		public ButtonClickListener(int action, Threat threat, int position) {
			this.action = action;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Bottom-bar buttons keep position 0, so threat here is the first row or null; only
			// the row cases use it.
			threat = getThreatAt(position);
			if (Logger.isLoggable("ThreatListView", Log.DEBUG)) {
				Logger.debug("ThreatListView", "ButtonOnClickListener " + action);
			}

			// Clicks are ignored while a batch runs, so only one batch is active at a time.
			if (!busy.get()) {
				boolean buttonClick = false;
				String actionName = null;

				switch (action) {
				case ACTION_CLOSE:
					buttonClick = true;
					exitScreen();
					break;
				// Selects every threat that is not ignored. For example, 5 threats with 2 ignored
				// gives 3 selected, and the report sends "3" as its trigger.
				case ACTION_REMOVE_MANY:
					buttonClick = true;
					selectedThreats.clear();
					
					Iterator<Threat> threatItr = threats.iterator();
					while (threatItr.hasNext()) {
						Threat item = threatItr.next();
						if (!ignoredThreats.contains(item)) {
							selectedThreats.add(item);
						}
					}
					
					actionName = ActionType.Delete.getTypeString();
					if(appContext != null){
						reportRemoveMany(appContext);
					}
					markSelectedRemoved();
					break;
				// Manual remove runs removeThreat directly and sets no actionName, so it starts no
				// batch and leaves busy unchanged.
				case ACTION_MANUAL_REMOVE:
					removeThreat(threat);
					buttonClick = true;
					break;
				// Keep-single and remove-single replace the selection with just this row's threat,
				// then run a one-threat batch.
				case ACTION_KEEP_SINGLE:
					selectedThreats.clear();
					selectedThreats.add(threat);
					actionName = ActionType.Trust.getTypeString();
					if(appContext != null){
						reportKeepAll(appContext);
					}
					markSelectedKept();
					buttonClick = true;
					break;
				case ACTION_REMOVE_SINGLE:
					selectedThreats.clear();
					selectedThreats.add(threat);
					actionName = ActionType.Delete.getTypeString();
					if(appContext != null){
						reportRemoveMany(appContext);
					}
					markSelectedRemoved();
					buttonClick = true;
					break;
				case ACTION_KEEP:
					actionName = ActionType.Trust.getTypeString();
					if(appContext != null){
						reportKeepAll(appContext);
					}
					markSelectedKept();
					buttonClick = true;
					break;
				// Toggles the selection. If every threat that is not ignored is already selected,
				// the selection is cleared. For example, with 4 threats, 1 ignored and 3 selected,
				// it is cleared. Otherwise it selects all of them. No action is started.
				case ACTION_CHECK_ALL:
					
					if (selectedThreats.size() + ignoredThreats.size() == threats.size()) {
						selectedThreats.clear();
					} else {
						selectedThreats.clear();
						
						Iterator<Threat> itr = threats.iterator();
						while (itr.hasNext()) {
							Threat item = itr.next();
							if (!ignoredThreats.contains(item)) {
								selectedThreats.add(item);
							}
						}
					}
					
					refreshView();
					break;
				default:
					buttonClick = true;
					exitScreen();
					break;
				}
				
				// Only the branches that set actionName start a batch. busy is set before the
				// dispatch because dispatchAction resets at once if busy is false.
				if (buttonClick && (actionName != null)) {
					busy.set(true);
					actionHandler.dispatchAction(actionName);
				}
			}
		}
	}

	/**
	 * Closes the screen; subclasses can override it.
	 */
	protected void exitScreen() {
		finish();
	}
	/**
	 * Can be called from any thread, including the background loader and action callbacks. The
	 * loading branch changes views on the calling thread, while the loaded branch posts its work
	 * to the UI thread.
	 */
	protected void refreshView() {
		if (!paused) {
			if (loading) {
				loadingContainer.setVisibility(View.VISIBLE);
				infectionBanner.setVisibility(View.GONE);
			} else {
				runOnUiThread(new Runnable() {
	
					@Override
					public void run() {
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
						loadingContainer.setVisibility(View.GONE);
						infectionBanner.setVisibility(View.VISIBLE);
						updateBanner();
						updateButtons();
					}
				});
			}	
		}
	}

	/**
	 * Guards against double taps by making the view unclickable. After 500 ms it starts the main
	 * scan screen with IS_SCAN_NEEDED, using clear-top and single-top flags, finishes this screen
	 * and makes the view clickable again.
	 */
	private void restartMainScan(final View viewclick) {
		if (viewclick.isClickable()) {
			viewclick.setClickable(false);
			viewclick.postDelayed(new Runnable() {

				@Override
				public void run() {
					Intent intent = IntentFactory.createIntent(getApplicationContext(), "mcafee.intent.action.main.av");
					intent.putExtra("IS_SCAN_NEEDED", true);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					finish();
					viewclick.setClickable(true);
				}
			}, 500);
		}
	}
	
	private void bindThreatRow(Threat threatInfo, View ratingBar, ImageView iconView, TextView objectText, TextView virusText, TextView ignoreButton) {
		// Risk 4 is high and 3 is medium, matching the rating strings chosen below. Each content
		// type sets risk in its own way before the keep button's visibility is decided.
		int risk = 4;
		int backColor = R.color.text_view_title_color;
		int obj_resid = 0;
		Resources rsc = getResources();
		boolean isRiskDetected = false;
		
		Drawable drawdeIcon = ThreatUtils.getIcon(appContext, threatInfo);
		if(drawdeIcon != null){
			iconView.setImageDrawable(drawdeIcon);
		}
		
		if (threatInfo.getContentType().equals(ContentType.APP.getValue())) {

			// For apps the reputation rating meta is used only when it is 3 or 4. Any other value
			// counts as high, 4, with no risk detected.
			String strRisk = threatInfo.getMeta("ThreatMeta.MCRepRating");
			
			if (strRisk != null) {
				int nRating = Integer.parseInt(strRisk);
				if(nRating == 4 || nRating == 3){
					risk = nRating;
					isRiskDetected = true;
				}else{
					risk = 4;
					isRiskDetected = false;					
				}
			
			}
			// With no rating detected, an adware, spyware or suspicious app drops to medium. For
			// example, PUP_ADWARE with no rating gives 3, while a rating of 4 keeps 4.
			if ((isRiskDetected == false) && ((threatInfo.getType() == Threat.Type.PUP_ADWARE ||
				threatInfo.getType() == Threat.Type.PUP_SPYWARE ||
				threatInfo.getType() == Threat.Type.Suspicious ))) {
				risk=3;
			}
			
			objectText.setText(threatInfo.getInfectedObjName());
			int topImg = (risk == 4) ? R.drawable.ic_orangealert: R.drawable.ic_reminder;
		} else if (threatInfo.getContentType().equals(ContentType.SMS.getValue()) || threatInfo.getContentType().equals(ContentType.MMS.getValue())) {
			risk = ThreatUtils.getRiskLevel(threatInfo);
			String body = smsBodies.get(threatInfo.getInfectedObjID());
			// The cached body is used when it is non-empty; otherwise the message text is read
			// again.
			objectText.setText(TextUtils.isEmpty(body) ? ThreatDisplayUtils.getMessageText(ThreatListView.this , threatInfo): body);
		} else if(threatInfo.getContentType().equals(ContentType.FILE.getValue())) {
			risk = ThreatUtils.getRiskLevel(threatInfo);
			objectText.setText(threatInfo.getInfectedObjName());
		} else {
		  	// Any other content type is medium only when the threat type is Suspicious.
		  	risk = (threatInfo.getType() == Threat.Type.Suspicious) ? 3 : 4;
			objectText.setText(threatInfo.getInfectedObjName());
		}

		backColor = (risk == 4) ? R.color.text_view_title_color : R.color.text_view_title_color;
		obj_resid = (risk == 4) ? R.string.app_risk_rating_high : R.string.app_risk_rating_medium;
		
		// pup covers adware and plain PUP only; spyware is not included.
		boolean pup = (threatInfo.getType() == Threat.Type.PUP_ADWARE) || (threatInfo.getType() == Threat.Type.PUP);
		// For SMS or high risk, a FILE row shows the ignore-labelled keep button only when the
		// file cannot be deleted and is ignored. An APP row shows it only when ignored. Any other
		// type hides it.
		if (isSms(threatInfo) || risk == 4) {
			if (threatInfo.getContentType().equals(ContentType.FILE.getValue())) {
				if (!ThreatUtils.isDeletable(appContext, threatInfo) && ignoredThreats.contains(threatInfo)) {
					ignoreButton.setVisibility(View.VISIBLE);
					ignoreButton.setText(R.string.ignore_threat);
				} else {
					ignoreButton.setVisibility(View.GONE);
				}
			} else {
				if (threatInfo.getContentType().equals(ContentType.APP.getValue())) {
					if (ignoredThreats.contains(threatInfo)) {
						ignoreButton.setVisibility(View.VISIBLE);
						ignoreButton.setText(R.string.ignore_threat);
					} else {
						ignoreButton.setVisibility(View.GONE);
					}
				} else {
					ignoreButton.setVisibility(View.GONE);
				}
			}
						
		} else if (pup && (risk == 3)) {
			// A medium-risk adware or PUP row always shows the keep button with the ignore label.
			ignoreButton.setVisibility(View.VISIBLE);
			ignoreButton.setText(R.string.ignore_threat);
		} else {
			// Any other row shows the keep button, and an ignored APP row gets the ignore label. A
			// medium-risk FILE row follows the same deletable-and-ignored rule as a high-risk one.
			if (!threatInfo.getContentType().equals(ContentType.FILE.getValue()) || risk != 3) {
				if (threatInfo.getContentType().equals(ContentType.APP.getValue())) {
					if (ignoredThreats.contains(threatInfo)) {
						ignoreButton.setVisibility(View.VISIBLE);
						ignoreButton.setText(R.string.ignore_threat);
					} else {
						ignoreButton.setVisibility(View.VISIBLE);
					}
				} else {
					ignoreButton.setVisibility(View.VISIBLE);
				}
			} else {
				if (!ThreatUtils.isDeletable(appContext, threatInfo) && ignoredThreats.contains(threatInfo)) {
					ignoreButton.setVisibility(View.VISIBLE);
					ignoreButton.setText(R.string.ignore_threat);
				} else {
					ignoreButton.setVisibility(View.GONE);
				}
			}
		}

		// The rating bar's colour comes from the risk level chosen above.
		ratingBar.setBackgroundColor(rsc.getColor(backColor));
	}

	/**
	 * Sends a remove-many event when reporting is enabled. The trigger is the current selection
	 * size, so callers fill selectedThreats before calling this.
	 */
	private void reportRemoveMany(Context context) {
		ReportClient reportClient = new ReportTrackerImpl(context);
		if (reportClient.isEnabled()) {
			Report report = ReportFactory.create("event");
			report.putField("event", "security_scan_remove_many");
			report.putField("category", "Security Scan");
			report.putField("action", "Remove Many");
			report.putField("feature", "Security");
			report.putField("trigger", String.valueOf(selectedThreats.size()));
			report.putField("interactive", "true");
			report.putField("userInitiated", "true");
			report.putField("desired", "true");
			reportClient.report(report);
			Logger.debug("REPORT", "ThreatListView reportEventRemoveMany");
		}
	}
	
	/**
	 * Sends a keep event the same way. Its trigger is also the selection size at the time of the
	 * call.
	 */
	private void reportKeepAll(Context context) {
		ReportClient reportClient = new ReportTrackerImpl(context);
		if (reportClient.isEnabled()) {
			Report report = ReportFactory.create("event");
			report.putField("event", "security_scan_keep_all");
			report.putField("category", "Security Scan");
			report.putField("action", "Keep All Selected");
			report.putField("feature", "Security");
			report.putField("trigger", String.valueOf(selectedThreats.size()));
			report.putField("interactive", "true");
			report.putField("userInitiated", "true");
			reportClient.report(report);
			Logger.debug("REPORT", "ThreatListView reportEventKeepAll");
		}
	}
	
	/**
	 * ConcurrentLinkedQueue allows duplicates, so the contains check keeps each threat in the
	 * selection at most once.
	 */
	private void addToSelected(Threat newThreat) {
		if (!selectedThreats.contains(newThreat)) {
			selectedThreats.add(newThreat);
		}
	}
	
	/**
	 * Only SMS and MMS threats are cached, keyed by infected object ID; a later threat with the
	 * same ID replaces the earlier body.
	 */
	private void cacheSmsBody(Threat newThreat) {
		if (newThreat.getContentType().equals(ContentType.SMS.getValue())
				|| newThreat.getContentType().equals(ContentType.MMS.getValue())) {
			if (smsBodies == null) {
				smsBodies = new ConcurrentHashMap<String, String>();
			}
			String smsBody = ThreatDisplayUtils.getMessageText(
					getApplicationContext(), newThreat);
			smsBodies.put(newThreat.getInfectedObjID(), smsBody);
		}
	}

	/**
	 * Does nothing for other content types, or when no body has been cached yet.
	 */
	private void evictSmsBody(Threat threat) {
		if ((threat.getContentType().equals(ContentType.SMS.getValue())
				|| threat.getContentType().equals(ContentType.MMS.getValue())) && (smsBodies != null)) {
			smsBodies.remove(threat.getInfectedObjID());
		}
	}

	/** Adds a threat that can not be removed to ignoredList; returns true if the threat is removable */
	private boolean filterRemovable(Threat newThreat, List<Threat> ignoredList) {
		boolean p1 = true;
		if (newThreat != null) {
			if (newThreat.getContentType().equals(ContentType.APP.getValue())) {
				if (ThreatHelper.isUndeletableApp(this, newThreat)) {
					p1 = false;
					ignoredList.add(newThreat);
				}
			} else if (newThreat.getContentType().equals(ContentType.FILE.getValue())) {
				if (!ThreatUtils.isDeletable(appContext, newThreat)) {
					p1 = false;
					ignoredList.add(newThreat);
				}
			} else if (newThreat.getContentType().equals(ContentType.SMS.getValue())
					|| newThreat.getContentType().equals(ContentType.MMS.getValue())) {
				// On API 19 and above, SMS and MMS threats always count as unremovable here, which
				// matches removeThreat showing a manual-removal guide for them. A null threat
				// counts as removable and is not added to the list.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					p1 = false;
					ignoredList.add(newThreat);
				} 
			}
		} 
		return p1;
	}

	/**
	 * Only SMS is matched here; MMS threats return false.
	 */
	private boolean isSms(Threat newThreat) {
		return newThreat.getContentType().equals(ContentType.SMS.getValue());
	}
	
	private void showToast(final Context context, final Threat threat, final int strResId) {

        // Skipped when the resource id is 0 or the screen is paused. The message is the resource
        // formatted with the threat's infected object name.
        if(0 != strResId &&  (! paused)){
        	runOnUiThread(new Runnable() {
				public void run() {
					String message = context.getResources().getString(strResId, threat.getInfectedObjName());
					ToastHelper.makeText(context, message, Toast.LENGTH_SHORT).show();
				}
			});
        }

    }
	

	/**
	 * Removes one threat outside the batch flow, with no change to busy or selectedThreats. An
	 * undeletable app is passed to ThreatHelper to handle. SMS and MMS on API 19 and above show
	 * the manual-removal guide. Anything else is deleted through the manager, with a toast on
	 * failure.
	 */
	private void removeThreat(final Threat threat) {
		boolean toBeRemoved = true;
		if ((appContext == null) || (threat == null)) {
			toBeRemoved = false;
		}

		boolean bIsSms19Up = false;
		if (toBeRemoved) {
			if (ThreatHelper.isUndeletableApp(appContext, threat)) {
				toBeRemoved = false;
				ThreatHelper.handleUndeletableApp(appContext, threat.getInfectedObjID());
			} 
					
			if (toBeRemoved) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					if (ContentType.SMS.getValue().equals(threat.getContentType())
							|| ContentType.MMS.getValue().equals(threat.getContentType())) {
						bIsSms19Up = true;
					}
				}
			}
			
			if (toBeRemoved) {
				// The manager is fetched from the registry again here instead of using the
				// threatManager field.
				ThreatManager tm = (ThreatManager)SdkRegistry.getInstance(appContext.getApplicationContext()).getService("sdk:ThreatMgr");
				if (threat != null) {
					final String threatName = threat.getInfectedObjName();
					String actionName = ActionType.Delete.getTypeString();
					if (bIsSms19Up) {
						HandleReadOnlyThreatUtils.showGuideDialog(appContext, threat, HandleReadOnlyThreatUtils.GuideDialogContentSet.MSG_MANUAL_REMOVE);
					} else {
						tm.performAction(actionName, threat, appContext, new ThreatActionCallback(appContext.getApplicationContext(), threat) {
							@Override
							public void onActionComplete(String action, final boolean success) {
								super.onActionComplete(action, success);
								// The failure toast is posted to the UI thread because the
								// completion callback may arrive on another thread.
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										if (!success) {
											ToastHelper.makeText(appContext, appContext.getResources().getString(R.string.vsm_str_fail_to_remove_threat, threatName), Toast.LENGTH_SHORT).show();
										}
									}
								});
							}
						});
					}
				}
			}
		}
	}
	
	/**
	 * Builds the help dialog from its layout. The close button dismisses it through dismissDialog
	 * with the same id showDialog used, so the activity manages the dialog and can show it again.
	 */
	private Dialog createHelpDialog() {
		LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = factory.inflate(R.layout.vsm_threat_list_dialog, null);
		AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
		builder.setView(layout);
		builder.setViewMode(0);
		builder.setButton(R.string.btn_close, 0, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	dismissDialog(DIALOG_HELP);
            }
		});
		return builder.create();
	}
}
