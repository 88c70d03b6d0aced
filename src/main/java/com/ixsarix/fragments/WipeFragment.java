/*
 * Shows a checklist of data kinds to erase and, once permissions, an optional PIN and the dialogs
 * allow it, queues a wipe command and starts the command service. WipeAdapter builds the rows from
 * WipeItem entries, each tied to a WipeCommand.Keys value, and tracks their check state plus the
 * Android permissions those checks need. A tap on the wipe button goes to startWipe, which may
 * detour through the PIN activity (request 11), the options dialog (id 0) and the confirm dialog
 * (id 1) before performWipe calls ensureInitialized to build the command. backupSelected and
 * noBackupConfirmed are static, so every instance shares them and they outlive the fragment, while
 * dialogShown is kept in the saved instance state.
 */
package com.ixsarix.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AlertDialogBuilder.Builder;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.provider.Product;
import com.zenrivio.command.CommandManager;
import com.zenrivio.commands.Commands;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.utils.ViewUtils;
import com.zenrivio.ixsarix.resources.R;
import com.ixsarix.backup.BaseBackup;
import com.ixsarix.backup.FileBackup;
import com.ixsarix.commands.WipeCommand;
import com.ixsarix.core.services.WSCommandService;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.dataStorage.WSFeatureConfig;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class WipeFragment extends SubPaneFragment implements AdapterView.OnItemClickListener{

	/**
	 * Extras handed to the PIN activity: the question text to show and the label of its submit
	 * button.
	 */
	private static String reasonExtraKey = "com.zenrivio.pinmanager.MainMenuPinActivity.reason";
	private static String submitExtraKey = "com.zenrivio.pinmanager.MainMenuPinActivity.submit";
	/**
	 * Read permission that each wipe key's row needs; setItemChecked and getPermissions look keys
	 * up here, and three keys share the storage permission.
	 */
	public static final HashMap<WipeCommand.Keys, String> permissionMap = new HashMap<WipeCommand.Keys, String>();
	/**
	 * Bundle key under which dialogShown survives recreation.
	 */
	private static final String BACKUP_AND_WIPE_DIALOG_KEY = "mfe:MD:WipeFragment:isAnyDialogDisplay";

	static {
		permissionMap.put(WipeCommand.Keys.c, Manifest.permission.READ_CONTACTS);
		permissionMap.put(WipeCommand.Keys.m, Manifest.permission.READ_SMS);
		permissionMap.put(WipeCommand.Keys.cl, Manifest.permission.READ_CALL_LOG);
		permissionMap.put(WipeCommand.Keys.mc, Manifest.permission.READ_EXTERNAL_STORAGE);
		permissionMap.put(WipeCommand.Keys.p, Manifest.permission.READ_EXTERNAL_STORAGE);
		permissionMap.put(WipeCommand.Keys.v, Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	/**
	 * True while the options or confirm dialog is up; onResume checks it so a deferred wipe does
	 * not open the options dialog a second time.
	 */
	private boolean dialogShown       = false;
	/**
	 * Set to true only by the back-up-and-wipe button of the options dialog; performWipe and
	 * ensureInitialized read it to choose the toast and the "bu" field.
	 */
	private static boolean backupSelected   = false;
	private Button wipeButton;
	WipeAdapter mAdapter=null;
	/**
	 * Set by onActivityResult when the PIN passed and a core row is checked; onResume then opens
	 * the options dialog.
	 */
	private boolean resumeWipe = false;
	/**
	 * Set by onActivityResult when the PIN passed with no core row checked; onResume then calls
	 * performWipe directly.
	 */
	private boolean pending_bkup_and_wipe = false;

	/**
	 * Set to true by the confirm dialog's positive button and to false by its negative one; it is
	 * sent as "wbf" and lets performWipe go ahead when a backup was chosen without a network.
	 */
	private static boolean noBackupConfirmed = false;

	
	/**
	 * Linear scan that stops at the first checked row; an empty list gives false.
	 */
	private boolean hasAnyChecked() {
		boolean hasCheckedItem      = false;
		WipeAdapter adpt = (WipeAdapter) this.mAdapter;  
		for (int iter = 0; iter < adpt.getCount(); iter++) {
			if (adpt.isItemChecked(iter)) {
				hasCheckedItem = true;
				break;
			}
		}
		return hasCheckedItem;
	}
	
	/**
	 * Order of checks: a wipe already running shows a toast, no checked row returns silently, an
	 * enabled main-menu PIN defers everything to the PIN activity, checked core rows open the
	 * options dialog, and otherwise the wipe runs at once without a backup.
	 */
	private void startWipe() {		
		Activity activity = getActivity();
		if(activity != null){
			boolean hasCheckedItem      = false;
			WipeAdapter adpt = (WipeAdapter) this.mAdapter;
			

			if(WipeCommand.wiping) {
				ToastHelper.makeText(activity.getApplicationContext(), R.string.ws_menu_wipe_data_already_running, Toast.LENGTH_SHORT).show();
				return;
			}
			
			try {
				// The loop only logs and records state, so it scans every row without stopping
				// early.
				int numItems = adpt.getCount();
				for (int iter = 0; iter < numItems; iter++) {
					if(Logger.isLoggable("WipeFragment", 3)){
					Logger.d("WipeFragment", "mIsChecked[iter]" + adpt.isItemChecked(iter));
					}
					if (adpt.isItemChecked(iter)) {
						hasCheckedItem = true;
					}
				}

				if (!hasCheckedItem) {
					return; // don't proceed if there is no item checked
				}


				// The PIN activity gets request code 11 and a bulleted list of the checked items;
				// the flow carries on in onActivityResult and then onResume.
				if (DataStorage.getInstance(activity).isMainMenuPinEnabled()) {

					Intent intent = QuaveVexIntents.SHOW_MAIN_MENU_ASK_PIN.createIntent(activity);
					intent.putExtra(reasonExtraKey, buildWipeQuestion(numItems));
					intent.putExtra(submitExtraKey, getString(R.string.ws_btn_continue_free));
					startActivityForResult(intent, 11);
					return;
				} else if (hasCoreItemsChecked()) {
					// Dialog 0 offers backup or plain wipe; dialogShown keeps onResume from
					// opening it again.
					showDialog2(0);
					dialogShown = true;
				} else {
					backupSelected = false;
					performWipe();
				}
			} catch (Exception e) {
				Logger.d("WipeFragment","Exception ", e);
			}
		}
	}

	/**
	 * Three outcomes: a chosen backup with no network and no no-backup confirmation shows a
	 * canceled toast and keeps the checks; a running backup shows dialog 3; otherwise the command
	 * is queued and every row is unchecked.
	 */
	private void performWipe(){
		Activity activity = getActivity();
		if(activity != null){
			if (backupSelected == true && !CommonPhoneUtils.isNetworkAvailable(activity.getApplicationContext()) && noBackupConfirmed == false) {
				ToastHelper.makeText(activity.getApplicationContext(), R.string.ws_menu_bkup_and_wipe_data_toast_msg_canceled, Toast.LENGTH_SHORT).show();
			} else if(BaseBackup.isBackupRunning() || FileBackup.hasActiveBackups()) {
				showDialog2(3);
			} else {
				try {
					// A failure while building or queuing the command is only logged, and the rows
					// are still unchecked afterwards.
					ensureInitialized(activity);
				} catch (Exception e) {
					Logger.d("WipeFragment", "Exception in WipeFragment:" + e.toString());
				}

				WipeAdapter adpt = (WipeAdapter) this.mAdapter;
				// Unchecking through setItemChecked also drops each row's permission from the
				// adapter's set.
				for (int iter = 0; iter < adpt.getCount(); iter++) {
					adpt.setItemChecked( iter, false);
				}

				if (hasAnyChecked()) {
					wipeButton.setEnabled(true);
				} else {
					wipeButton.setEnabled(false);
				}

				// Redraws the rows so their checkboxes show the cleared state.
				adpt.notifyDataSetInvalidated();
			}
		}
	}

	/**
	 * Looks at list positions 0 to 2 only, whatever items sit there; a list with fewer rows is
	 * scanned to its end.
	 */
	private boolean hasCoreItemsChecked(){
		WipeAdapter adpt = (WipeAdapter) this.mAdapter;
		boolean hasCheckedItem = false;
		for(int i = 0; i < adpt.getCount(); i++){
			if(i == 0 || i == 1 || i == 2)
			{
				if(adpt.isItemChecked(i))
					hasCheckedItem = true;
			}
		}
		return hasCheckedItem;
	}

	/**
	 * Dialog 2; its OK button closes it and clears dialogShown.
	 */
	private Dialog createNoInternetDialog() {
		Activity activity = getActivity();
		Builder builder = new Builder(activity);
		builder.setButtonOrientation(0);
		builder.setMessage(R.string.ws_error_no_internet);
		builder.setPositiveButton(R.string.ok_string, 0, new DialogInterface.OnClickListener(){

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();	
				dialogShown = false;
			}});

		return builder.create();
	}

	/**
	 * Joins the labels of the checked rows into bullet lines, each ending in a newline, so two
	 * checked rows give two lines; a label equal to the memory card label, ignoring case, is
	 * replaced by its display message.
	 */
	private String buildWipeQuestion(int arg1) {
		WipeAdapter ad = (WipeAdapter) this.mAdapter;
		String wipes = "";

		for (int iter = 0; iter < ad.getCount(); iter++) {
			if (ad.isItemChecked(iter)) {
				int wipeId = ((WipeItem) ad.getItem(iter)).getLabelRes();
				String wipe = getString(wipeId);
				if (wipe.compareToIgnoreCase(getString(R.string.ws_memory_card)) == 0) {
					wipe = getString(R.string.ws_memory_card_display_msg);
				}
				String bullet = "\u2022 ";
				wipe = bullet + wipe + "\n";
				wipes += wipe;
			}
		}

		// The format string takes the bullet list as its first argument and the product name as
		// its second.
		String result = String.format(getString(R.string.ws_menu_wipe_data_question), wipes, Product.getString(getActivity(), "product_name") );
		return result;
	}

	@Override
	public String getTitle() {
		return "Wipe";
	}

	/**
	 * Runs any step deferred by onActivityResult, then syncs the wipe button with the current
	 * checks.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (resumeWipe && !dialogShown) {
			resumeWipe = false;
			showDialog2(0);
			dialogShown = true;
		}
		if(pending_bkup_and_wipe) {
			pending_bkup_and_wipe = false;
			performWipe();
		}
        if (hasAnyChecked()) {
        	wipeButton.setEnabled(true);
        } else {
        	wipeButton.setEnabled(false);
        }
	}
	
	/**
	 * Only request 11 with result 999 counts as a passed PIN; any other result goes to the
	 * superclass and leaves the wipe flags untouched.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		
		if (requestCode == 11 && resultCode == 999) {
			if(hasCoreItemsChecked())
				resumeWipe = true;
			else {
				backupSelected = false;
				pending_bkup_and_wipe = true;
			}
			
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Wires the buttons and creates the adapter; hasAnyChecked and the other row scans use
	 * mAdapter, so they rely on this having run first.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Logger.d("WipeFragment","Wipe in Fragment is clicked");
		TextView title = (TextView)view.findViewById(R.id.pageTitle);
		if(title != null)
			title.setText(getString(R.string.ws_wipe_fragment_title)); 

		TextView text = (TextView)view.findViewById(R.id.pageSummary);
		if(text != null)
			text.setText(getString(R.string.ws_wipe_sub_text)); 

		wipeButton = (Button)view.findViewById(R.id.ButtonWipe);

		wipeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// The wipe starts only if the permissions for the checked items are granted. With
				// nothing checked the array is empty. Otherwise the missing ones are asked for and
				// the wipe waits for the next tap.
				if (PermissionUtils.hasPermissions(getActivity(), mAdapter.getPermissions())) {
					startWipe();
				} else {
					PermissionUtils.requestPermissions(getActivity(), mAdapter.getPermissions());
				}
			}
		});
		// The button stays disabled until onItemClick checks a row.
		wipeButton.setEnabled(false);
		final Button closeButton = (Button)view.findViewById(R.id.ButtonCancel);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitPane();
			}
		}); 		

		DataStorage ds = DataStorage.getInstance(getActivity().getApplicationContext());
		// The activity title comes from stored settings, not from getTitle.
		getActivity().setTitle(ds.getAppTitle());
		
		mAdapter = new WipeAdapter(getActivity());
		setItemAdapter(mAdapter);
		final ListView listView = getListView();
		if (listView != null) {
			listView.setOnItemClickListener(this);
		}
		
		// The superclass is called last, after the adapter and item listener are in place.
		super.onViewCreated(view, savedInstanceState);
	}
    /**
     * Does nothing while the fragment has no view, because getListView then returns null.
     */
    protected void setItemAdapter(ListAdapter adapter){
    	final ListView listView = getListView();
    	if(listView!=null){
    		listView.setAdapter(adapter);
    	}
    }

	/**
	 * Dialog 3, shown by performWipe while a backup is running; OK only closes it.
	 */
	public Dialog createBackupInProgressDialog(){
		Activity activity = getActivity();
		Builder builder = new Builder(activity);
		builder.setButtonOrientation(0);
		builder.setMessage(R.string.ws_backup_in_progress_popup_text);
		builder.setPositiveButton(R.string.ok, 0, new DialogInterface.OnClickListener(){

			public void onClick(DialogInterface dialog, int which) {
				dismissDialog2(1);
				dialogShown = false;
			}});
		
		return builder.create();		
	}
	
	/**
	 * Dialog 1: both buttons call performWipe, the positive one with noBackupConfirmed true and
	 * the negative one with it false; back only closes. With a backup chosen and no network, the
	 * negative button ends in the canceled toast.
	 */
	public Dialog createConfirmWipeDialog(){
		Activity activity = getActivity();
		Builder builder = new Builder(activity);
		builder.setButtonOrientation(0);
		builder.setMessage(R.string.ws_confirm_wipe_popup_text);
		builder.setPositiveButton(R.string.ws_wipe_no_bkup, 0, new DialogInterface.OnClickListener(){

			public void onClick(DialogInterface dialog, int which) {
				dismissDialog2(1);
				dialogShown = false;
				noBackupConfirmed = true;
				performWipe();
			}});
		
		builder.setNegativeButton(R.string.ws_cancel_wipe, 1, new DialogInterface.OnClickListener(){

			public void onClick(DialogInterface dialog, int which) {
				noBackupConfirmed = false;
				dismissDialog2(1);
				dialogShown = false;
				performWipe();
			}});
		
		
		Dialog dialog = builder.create();
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener(){

			public void onCancel(DialogInterface dialog) {
				dismissDialog2(1);
				dialogShown = false;
			}});
		
		return dialog;		
	}
	
	
	/**
	 * Restyles the list on every call (transparent selector, no dividers) and returns null before
	 * the view exists.
	 */
	protected ListView getListView() {
		final View view = getView();
		if (view != null) {
			final ListView listView = (ListView) view.findViewById(android.R.id.list);
			listView.setDrawSelectorOnTop(true);
			listView.setSelector(android.R.color.transparent);
			listView.setDivider(null);
	        listView.setDividerHeight(0);
			return listView;
		}
		return null;
	}
	
	/**
	 * Gives the superclass the feature identifier and the layout to inflate.
	 */
	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
		featureUri = context.getString(R.string.feature_wipe);
		layoutResId = R.layout.wipe_view;
	}
	
	
	/**
	 * dialogShown is read back in onActivityCreated.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		if(outState != null)
		{
			outState.putBoolean(BACKUP_AND_WIPE_DIALOG_KEY, dialogShown);
		}
	}
	
	/**
	 * Shows a toast first, then builds the wipe command, queues it and starts the service. The
	 * toast is the plain wipe message unless a backup was chosen, in which case it depends on
	 * whether a network is available.
	 */
	public void ensureInitialized(Context context){
		Logger.d("WipeFragment", "wipeData ");
		int resId = R.string.ws_menu_wipe_data_toast_msg;
		if(backupSelected == true) {
			if(!CommonPhoneUtils.isNetworkAvailable(context.getApplicationContext())) {
				resId = R.string.ws_menu_bkup_and_wipe_data_toast_msg_no_network;
			} else {
				resId = R.string.ws_menu_bkup_and_wipe_data_toast_msg;
			}
		} 		

		ToastHelper.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();


		// If createCommand returns null, nothing is queued and no service is started, although the
		// toast has already been shown.
		CommandManager acm = CommandManager.getInstance(context.getApplicationContext());
		WipeCommand command = (WipeCommand) acm.createCommand(Commands.WIPE.toString());
		if (null != command) {
			// Every wipe key gets a value; selected items are set to "1"
		    int numPerms = 0;
			
			// Branch order decides each value: "a", "e", "frt" and "fr" are always "0"; "bu" and
			// "wbf" come from the two static flags; "cl" and "m" are "0" without telephony; "m" is
			// "0" on KitKat and later; every other key takes its row's check. For example, on a
			// pre-KitKat phone with the SMS row checked, "m" is "1".
			for (WipeCommand.Keys v : WipeCommand.Keys.values()) {
				if(v.toString().equals("a") || v.toString().equals("e")) {
					command.putField(v.toString(),"0");
				} else if(v.toString().equals("bu")) {
					command.putField(v.toString(), backupSelected ? "1" : "0");
					
				}else if(v.toString().equals("wbf")) {
					command.putField(v.toString(), noBackupConfirmed ? "1" : "0");

				} else if(v.toString().equals("frt")) {
                    command.putField(v.toString(),"0");

                } else if(v.toString().equals("fr")) {
                    command.putField(v.toString(),"0");

                }else if(!CommonPhoneUtils.hasTelephonyHardware(context.getApplicationContext()) && (v.toString().equals("cl") || v.toString().equals("m"))) {
                    if(Logger.isLoggable("WipeFragment", 3)){
                        Logger.d("WipeFragment", "keys " + v.toString());
                    }
                    command.putField(v.toString(),"0");

				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && v.toString().equals("m")) {
                    if(Logger.isLoggable("WipeFragment", 3)){
                        Logger.d("WipeFragment", "keys " + v.toString());
                    }
                    command.putField(v.toString(),"0");

				} else {
                    if(Logger.isLoggable("WipeFragment", 3)){
                        Logger.d("WipeFragment", "keys " + v.toString());
                    }
                    // Keys with no list row fall through to isKeyChecked, which returns false
                    // when no item carries the key, so they are sent as "0".
                    command.putField(v.toString(), mAdapter.isKeyChecked(v) ? "1" : "0");
					numPerms++;
				}
			}
			
			/*
			 * Adding our command to the command service.
			 */
			WSCommandService.addCommandToExecute(command);
			// The service is told one new request is waiting, so it runs the queued command.
			Intent intent = QuaveVexIntents.HANDLE_NEW_REQ.createIntent(context);
			intent.putExtra(QuaveVexIntents.HANDLE_NEW_REQ_EXTRA_NUM.toString(), 1);
			context.startService(intent);

		}
	}	
	/**
	 * Dialog 0: the back-up-and-wipe button appears only when the backup feature is enabled and
	 * leads to dialog 1; wipe without backup calls performWipe; cancel shows a toast; back only
	 * closes it and leaves backupSelected as it was.
	 */
	public Dialog createWipeOptionsDialog(){
		Builder builder = null;
		final Context context = getActivity();
		builder = new Builder(context);
		builder.setButtonOrientation(0);
		builder.setTitle(R.string.ws_wipe_selected_data_question_main);
		builder.setMessage(R.string.ws_wipe_selected_data_question_sub);
				
		if(WSFeatureConfig.EMainMenu_BackupData.isEnabled(getActivity().getApplicationContext())) {
			builder.setPositiveButton(R.string.ws_bkup_and_wipe, 0, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Logger.d("WipeFragment", "Option 1 is selected");
					dismissDialog2(0);
					dialogShown = false;
					backupSelected = true;
					showDialog2(1);
					dialogShown = true;
				}
			});
		}
		builder.setNeutralButton(R.string.ws_wipeall_no_bkup, 1,	new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Logger.d("WipeFragment", "Option 2 is selected");
				backupSelected = false;
				dismissDialog2(0);
				dialogShown = false;	
				performWipe();
			}
		});
		builder.setNegativeButton(R.string.ws_cancel, 1,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Logger.d("WipeFragment", "Option 3 is selected");
						backupSelected = false;
						dismissDialog2(0);
						dialogShown = false;
						ToastHelper.makeText(context.getApplicationContext(), R.string.ws_wipe_cancelled, Toast.LENGTH_SHORT).show();
					}
				});
		
		Dialog dialog = builder.create();
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener(){

			public void onCancel(DialogInterface dialog) {
				dismissDialog2(0);
				dialogShown = false;
			}});
		
		return dialog;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected Dialog createDialog(int id) {
		Dialog dlg = null;
		switch (id) {
		case 0: // wipe options
			dlg = createWipeOptionsDialog();
			break;
		case 1: // confirm wipe
			dlg = createConfirmWipeDialog();
			break;
		case 2: // no internet
			dlg = createNoInternetDialog();
			break;
		case 3: // backup in progress
			dlg = createBackupInProgressDialog();
		}
		return dlg;
	}
	
	@Override
	 public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    
	    if(savedInstanceState != null)
	    {
	    	dialogShown = savedInstanceState.getBoolean(BACKUP_AND_WIPE_DIALOG_KEY);
	    } 
	    
        if (hasAnyChecked()) {
        	wipeButton.setEnabled(true);
        } else {
        	wipeButton.setEnabled(false);
        }
	}
	
	/**
	 * mItems and mCheckState are parallel and indexed by list position, and permissions holds what
	 * setItemChecked has added for checked rows.
	 */
	public static class WipeAdapter extends BaseAdapter {
		private ArrayList<WipeItem> mItems;
		private boolean[] mCheckState;
		private LayoutInflater mInflater;
		private Set<String> permissions = new HashSet<String>();
		
		public WipeAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			initItems(context);
		}

		/**
		 * Gives four rows without telephony, five with telephony on KitKat and later, and six with
		 * telephony before KitKat, where the SMS row is added.
		 */
		private void initItems(Context context){
			mItems = new ArrayList<WipeItem>();
			mItems.add(new WipeItem(R.drawable.ws_contacts, R.string.ws_contacts, WipeCommand.Keys.c));
			if(CommonPhoneUtils.hasTelephonyHardware(context))
			{
				mItems.add(new WipeItem(R.drawable.ws_call_logs, R.string.ws_call_logs, WipeCommand.Keys.cl));
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
					mItems.add(new WipeItem(R.drawable.ws_sms, R.string.ws_sms, WipeCommand.Keys.m));
				}
			}
			mItems.add(new WipeItem(R.drawable.ws_memory_card, R.string.ws_memory_card, WipeCommand.Keys.mc));
			mItems.add(new WipeItem(R.drawable.ws_photos, R.string.ws_photos, WipeCommand.Keys.p));
			mItems.add(new WipeItem(R.drawable.ws_videos, R.string.ws_videos, WipeCommand.Keys.v));
			// Sized after all rows are added, so each position has exactly one check flag.
			mCheckState = new boolean[mItems.size()];
			for (int i = 0; i < mCheckState.length; ++i) {
				mCheckState[i] = false;
			}
		}

		/**
		 * Adds the row's permission to the set on check and removes it on uncheck; keys absent
		 * from permissionMap leave the set alone.
		 */
		public void setItemChecked(int position, boolean value) {
			mCheckState[position] = value;
			WipeItem item = mItems.get(position);
			String permission = permissionMap.get(item.getKey());
			if(!TextUtils.isEmpty(permission)) {
				if (value) {
					permissions.add(permission);
				} else {
					permissions.remove(permission);
				}
			}
		}

		public boolean isItemChecked(int position) {
			return mCheckState[position];
		}

		/**
		 * Returns the state of the first row carrying the key, or false when no row carries it.
		 */
		public boolean isKeyChecked(WipeCommand.Keys key) {
			boolean value = false;
			for (int i = 0; i < mItems.size(); i++) {
				if (mItems.get(i).getKey().equals(key)) {
					value = mCheckState[i];
					break;
				}
			}

			return value;
		}

		/**
		 * Returns a new array each call; it is empty when nothing added a permission.
		 */
		public String[] getPermissions() {
			return permissions.toArray(new String[0]);
		}

		@Override
		public int getCount() {
			return mItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions double as ids because the list never changes after initItems.
			return position;
		}

		/**
		 * Recycles rows through the ViewHolder stored in the view tag. The background flag is 1
		 * for the top, 2 for the bottom, 0 in between and 3 for a single row, so five rows get 1,
		 * 0, 0, 0, 2.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder row;

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.wipe_list_item, null);
				row = new ViewHolder();
				row.icon = (ImageView) convertView
						.findViewById(R.id.wipeimage);
				row.label = (TextView) convertView.findViewById(R.id.wipetxt);
				row.checkBox = (CheckBox) convertView
						.findViewById(R.id.wipecheckbox);
				convertView.setTag(row);
			} else {
				row = (ViewHolder) convertView.getTag();
			}
			row.icon.setImageResource(((WipeItem) mItems.get(position)).getIconRes());
			row.label.setText(((WipeItem) mItems.get(position)).getLabelRes());
			
			int flag = 0;
			if (position == 0) {
				// top
				flag = 1;
			} else if (position == getCount() - 1) {
				// bot
				flag = 2;
			}
			// top and bot
			if (getCount() == 1) {
				flag = 3;
			}
			ViewUtils.applyBackground(convertView, R.drawable.bg_entry, flag);

			// Set in both branches because a recycled view still shows the check of the row it
			// last displayed.
			if (mCheckState[position]) {
				row.checkBox.setChecked(true);
			} else {
				row.checkBox.setChecked(false);
			}
			return convertView;
		}

		static class ViewHolder {
			ImageView icon;
			TextView label;
			CheckBox checkBox;
		}
	}

	/**
	 * Immutable pairing of a row's icon, label resource and wipe key.
	 */
	private static class WipeItem {
		int iconRes;
		int labelRes;
		WipeCommand.Keys key;
		
		public WipeItem(final int icon, final int label, final WipeCommand.Keys key) {
			iconRes =icon;
			labelRes = label;
			this.key = key;
		}
		
		public int getIconRes() {
			return iconRes;
		}
		
		public int getLabelRes() {
			return labelRes;
		}
		
		public WipeCommand.Keys getKey() {
			return key;
		}
	}

	/**
	 * Returns null without an activity. Otherwise it mirrors the row conditions of initItems; the
	 * storage permission goes in once for memory card, photos and videos, so a KitKat-or-later
	 * phone with telephony gets three permissions.
	 */
	@Override
	public String[] getPermissions() {
		if (getActivity() == null) {
			return null;
		}

		// This is the fragment's full permission list, without regard to the checks.
		Set<String> perms = new HashSet<String>();
		perms.add(permissionMap.get(WipeCommand.Keys.c));
		perms.add(permissionMap.get(WipeCommand.Keys.mc));
		if (CommonPhoneUtils.hasTelephonyHardware(getActivity())) {
			perms.add(permissionMap.get(WipeCommand.Keys.cl));
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				perms.add(permissionMap.get(WipeCommand.Keys.m));
			}
		}
		return perms.toArray(new String[0]);
	}

	/**
	 * Toggles the tapped row's checkbox together with the adapter state; checking always enables
	 * the wipe button, unchecking re-scans every row.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(Logger.isLoggable("WipeFragment", 3)){
			Logger.d("WipeFragment", "onListItemClick  position: " + position);
		}
		
		// A row view without the checkbox leaves the tap ignored.
		CheckBox cb = (CheckBox) view.findViewById(R.id.wipecheckbox);
		if(cb != null) {
			if(Logger.isLoggable("WipeFragment", 3)){
				Logger.d("WipeFragment", "mIsChecked is checked? : " + cb.isChecked());
			}
			Button btn_wipe = (Button)getView().findViewById(R.id.ButtonWipe);
			if (cb.isChecked()) {
				cb.setChecked(false);

				WipeAdapter adpt = (WipeAdapter) this.mAdapter;
				adpt.setItemChecked(position, false);

			
				if (hasAnyChecked()) {
			        btn_wipe.setEnabled(true);
				} else {
			        btn_wipe.setEnabled(false);			
				}
			} else {
				cb.setChecked(true);
				WipeAdapter adpt = (WipeAdapter) this.mAdapter;
				adpt.setItemChecked(position, true);
				btn_wipe.setEnabled(true);
			}
		}
	
	}	
}
