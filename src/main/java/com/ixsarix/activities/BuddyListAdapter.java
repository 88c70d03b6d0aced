/*
 * Backs the buddy list screen. The constructor loads saved buddies from DataStorage into parallel
 * in-memory lists, and getView draws one row per buddy with the row's view id set to that buddy's
 * id. Row clicks come through onItemClick to onBuddyItemClicked, which opens the add dialog, the
 * contact picker, or a details dialog that leads to a removal confirmation. Adding and removing
 * change only the in-memory lists and mark BuddyEntry records ADD or DELETE; saveChanges later
 * writes those marks to storage. The add dialog checks name and number on focus loss and on each
 * edit, and enables its add button only when both pass.
 */
package com.ixsarix.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.utils.TextArrayUtils;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.widget.PrefixEditText;
import com.zenrivio.widget.ScrollView;
import com.zenrivio.wsstorage.StorageRecord;
import com.ixsarix.commands.AckMessenger;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.utils.AccountUtils;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.Constants;
import com.ixsarix.utils.Constants.DialogID;
import com.ixsarix.utils.DeviceUtils2;
import com.ixsarix.utils.DialogUtils;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.Iterator;
import java.util.Vector;

// This class decides which view elements will be shown in the rows of
//the multiple buddy screen list
public class BuddyListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	/**
	 * The host activity. The constructor casts the passed Activity to this type, so any other
	 * activity fails there with a ClassCastException.
	 */
	EditBuddyListActivity activity;
	DataStorage dataStorage; 
	/**
	 * buddyIds, buddyNames and buddyNumbers are kept parallel by index, so one position in each
	 * describes the same buddy. They are static, and each new adapter replaces all four lists.
	 */
	static Vector<Long> buddyIds;
	/**
	 * Holds every loaded or added buddy with its pending status. Unlike the three parallel lists,
	 * removal keeps the entry here and marks it DELETE so saveChanges can act on it.
	 */
	static Vector<BuddyEntry> buddyEntries;
	static Vector<String> buddyNames;
	static Vector<String> buddyNumbers;
	/**
	 * addBuddy refuses a new buddy once the name count equals this value; isFull compares getCount
	 * with the literal 9 instead.
	 */
	int maxBuddies = 9;  //default
	boolean syncContacts = true;
	boolean dataChanged = false;
	boolean extraFlag = false;
	/**
	 * View ids that onBuddyItemClicked treats as the add and contacts entries; any other clicked
	 * id is read as a buddy id.
	 */
	int addButtonId = 100;
	int contactsButtonId = 101;
	int unusedInt = 0;
	String enteredNumber = "";
	String enteredName = "";
	/**
	 * Stops showAddBuddyDialog from building a second add dialog; each path that closes the dialog
	 * sets it back to false.
	 */
	private boolean dialogOpen = false;
	private AppAlertDialog addDialog = null, removeDialog = null;
	private Dialog errorDialog = null;
	/**
	 * Name of the DialogID now being shown. hideErrorBanner compares against it, restoreState
	 * turns it back into a DialogID, and dismissing the error dialog clears it.
	 */
	private String errorMessage = null; 
	private String removeConfirmText = null;
	private Spinner countrySpinner;
	/**
	 * Stays -1 until a country is chosen; after that, initCountrySpinner restores this position
	 * instead of looking one up from the country code and MCC.
	 */
	private int selectedCountryPos = -1;
	/**
	 * Dial code with a leading "+". It is set from the MCC the first time the dialog opens and is
	 * rewritten by CountrySelectedListener on each selection.
	 */
	private String countryCode = null;
	/**
	 * Last validation results for the two fields; the add button is enabled only while both are
	 * true.
	 */
	private boolean nameValid = false;
	private boolean numberValid = false;
	Button addButton = null;

	/**
	 * The inflated add-buddy layout. Banner-mode errors, hideErrorBanner and initCountrySpinner
	 * all look up views in it, so they need showAddBuddyDialog to have run first.
	 */
	private View dialogView; 
	
	/**
	 * NONE marks buddies loaded from storage, ADD those added since, and DELETE those removed;
	 * only ADD and DELETE cause writes in saveChanges.
	 */
	enum BuddyItemStatus {DELETE, NONE, ADD}; 
	
	/**
	 * One buddy with the change still pending for it; addBuddy and removeBuddy change the status,
	 * and saveChanges reads it.
	 */
	class BuddyEntry {
		Long id;
		String name;
		String number;
		BuddyItemStatus status;
		
		public BuddyEntry(Long id, String name, String number, BuddyItemStatus status) {
			this.id = id;
			this.name = name;
			this.number = number;
			this.status = status;
		}
	}

	/**
	 * Copies each stored record: the record id is parsed as a long, value 0 is the name and value
	 * 1 the number. For example, record "3" with values "Ann" and "+4412" becomes id 3 in buddyIds
	 * and the entry (3, Ann, +4412, NONE). A non-numeric id throws NumberFormatException here.
	 */
	public BuddyListAdapter(Activity ac, boolean syncAllowed) {
		syncContacts  = syncAllowed;
		activity = (EditBuddyListActivity)ac; 
		dataStorage = DataStorage.getInstance(null);
		buddyIds = new Vector<Long>();
		buddyEntries = new Vector<BuddyEntry>();
		buddyNames = new Vector<String>();
		buddyNumbers = new Vector<String>();	
		Vector<StorageRecord> v = dataStorage.getBuddies();
		int size = v.size(); 
		for (int i = 0; i < size; i++) {
			StorageRecord vItem = v.get(i);
			buddyIds.add(Long.parseLong(vItem.getId()));
			buddyNames.add(vItem.getValue(0));
			buddyNumbers.add(vItem.getValue(1)); 
			buddyEntries.add(new BuddyEntry(buddyIds.lastElement(), 
					vItem.getValue(0), 
					vItem.getValue(1), 
					BuddyItemStatus.NONE));
		}
		
		// Read once here; showRemoveConfirmation formats the buddy's name into it.
		removeConfirmText = activity.getApplicationContext().getString(R.string.ws_activation_remove_buddy_confirm); 
	}

	/**
	 * Wraps the text in a vertical layout with 15 and 20 pixel margins inside a ScrollView, so
	 * long text scrolls. Both the details dialog and the confirmation dialog use it.
	 */
	private ScrollView createMessageView(Context context, String msgText) {
		TextView tvMessage = new TextView(context);
		tvMessage.setText(msgText);
		tvMessage.setGravity(Gravity.LEFT);
		tvMessage.setTextColor(context.getResources().getColor(R.color.screen_title_text_color));		
		LinearLayout ll = new LinearLayout(context);
		ll.addView(tvMessage);
		ll.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			      LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(15, 20, 15, 20);
		ll.setLayoutParams(params);		
	    ScrollView sv = new ScrollView(context);
	    sv.addView(ll);	    
	    return sv; 
	}	
	
	private void showErrorDialog(Context context, DialogID dialogId) {
		showErrorDialog(context, dialogId, true); 
	}
	
	/**
	 * With showDialog false, the error goes into the msgBanner inside dialogView. Its title and
	 * text views are found and the banner is made visible before DialogUtils fills it. With true,
	 * those views stay null and the flag is passed on unchanged.
	 */
	private void showErrorDialog(Context context, DialogID dialogId, boolean showDialog){
		TextView textViewErrorTitle = null;
		TextView textViewErrorMessage= null;
		  
		if(!showDialog){
				View viewMsgBanner = dialogView.findViewById(R.id.msgBanner);
				textViewErrorTitle = (TextView)viewMsgBanner.findViewById(R.id.ws_title);
				textViewErrorMessage = (TextView)viewMsgBanner.findViewById(R.id.ws_text);
				viewMsgBanner.setVisibility(View.VISIBLE);
			}
		
		// Stored as the enum's name so hideErrorBanner and restoreState can map it back with
		// DialogID.valueOf.
		errorMessage = dialogId.toString();
    	if (Logger.isLoggable("BuddyListAdapter", 3)) {
    		Logger.d("BuddyListAdapter", "Showing error dialog, errorMsg = " + errorMessage);
    	}
		errorDialog = DialogUtils.showErrorDialog(context, dialogId, new DialogInterface.OnClickListener() {
           	@Override
           	public void onClick(DialogInterface dialog, int which) {
    			errorMessage = null;
    		}
    	}, showDialog, textViewErrorTitle,  textViewErrorMessage);
	}

	/**
	 * Dispatches on the clicked view's id, which getView set to the buddy id for rows.
	 */
	private void onBuddyItemClicked(final View v) {
		
		final Context context = v.getContext();
		if (v.getId() == addButtonId) {
			showAddBuddyDialog(context); 
		} else if (v.getId() == contactsButtonId) {
			 pickFromContacts(context); 
		} else {
			 // The clicked id is kept in removeId so the confirmation dialog's yes button can
			 // remove that buddy later.
			 removePosition = buddyIds.indexOf(new Long(v.getId())); 
			 removeId = v.getId();
			 final String name = buddyNames.get(removePosition);
			 final String number = buddyNumbers.get(removePosition);
			 
			 final Resources res = context.getResources(); 
			 // Builds two labelled lines from resource labels, for example the name label followed
			 // by ": Ann", a newline, then the number label followed by ": +4412".
			 String removeMessage =  res.getString(R.string.ws_add_buddy_name) + ": " + name + "\n" + res.getString(R.string.ws_add_buddy_number)
			 	+ ": " + number;
			 ScrollView sv = createMessageView(context, removeMessage); 
						    
			AppAlertDialog.Builder builder = new AppAlertDialog.Builder(context);			
			builder.setTitle(R.string.ws_buddy_details_title);
			builder.setView(sv);
		    
		    // Remove does not delete at once; it opens a confirmation dialog on top of this one.
		    builder.setPositiveButton(R.string.ws_remove_buddy, 0, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					showRemoveConfirmation(v, removeId, name); 
				}
			});
		    
			builder.setNegativeButton(R.string.btn_close
					, 1
					,new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								addDialog.cancel(); 
							}
					}); 
			
			// The details dialog is kept in addDialog, so the confirmation's buttons can close it
			// along with themselves.
			addDialog = builder.show();  
			addDialog.setCanceledOnTouchOutside(false);
			Button b = addDialog.getPositiveButton();
			if (b != null)
				b.requestFocus();

		}	
		
	}
	
	/**
	 * Checks the untrimmed name. An empty name shows the inline banner, marks the field and
	 * disables the add button. A non-empty name hides the banner only if the banner is showing
	 * GENERAL_INPUT_ERROR. A whitespace-only name passes here, but the add button trims it and
	 * rejects it.
	 */
	private void validateBuddyName(final EditText editTextBuddyName, final TextView nameSubView){
		DialogUtils.clearInputError(editTextBuddyName, nameSubView);
		enteredName = editTextBuddyName.getText().toString(); 
		if (enteredName == null || enteredName.length() == 0){
			showErrorDialog(addDialog.getContext(), DialogID.GENERAL_INPUT_ERROR, false);
			DialogUtils.showInputError(this.activity, editTextBuddyName, nameSubView);
			nameValid = false;
			if(this.addButton != null){
				this.addButton.setEnabled(false);
			}
		} else{
			nameValid = true;
			this.hideErrorBanner(DialogID.GENERAL_INPUT_ERROR);
		}		
		
		if(nameValid && numberValid && this.addButton != null){
			this.addButton.setEnabled(true);
		}
	}
	
	/**
	 * Fills the spinner from the ws_countryList resource through CountryCodeAdapter. Any exception
	 * is logged and swallowed, so the add dialog still opens even if the spinner is left unset.
	 */
	private void initCountrySpinner(final Spinner countrySpinner, String mcc, Context context) {
		try {
			CharSequence[] texts =
	                TextArrayUtils.convert(activity.getApplicationContext().getResources().getTextArray(R.array.ws_countryList));
			
			CountryCodeAdapter countryAdapter = new CountryCodeAdapter(activity.getBaseContext(), R.layout.spinner_light_item, texts);
			countryAdapter.setDropDownViewResource(R.layout.spinner_light_dropdown_item);
			countrySpinner.setAdapter(countryAdapter);
			countrySpinner.setOnItemSelectedListener(new CountrySelectedListener());
			
			if((this.dialogView.findViewById(R.id.EditTextBuddyName) != null) 
					&& ((DeviceUtils2.getApiLevel(context)) >= 16)){
			}
	
			// On the first open, the position is looked up from countryCode and the MCC; on later
			// opens, the user's last pick is restored. False skips the selection animation.
			if(selectedCountryPos == -1){
				countrySpinner.setSelection(countryAdapter.getPositionFor(this.countryCode, mcc), false);
			}
			else{
				countrySpinner.setSelection(selectedCountryPos, false);
			}
			
			// setAutoMirrored needs API 19, hence the KITKAT check. Passing false keeps the
			// spinner background from flipping in right-to-left layouts.
			if((DeviceUtils2.getApiLevel(context)) >= android.os.Build.VERSION_CODES.KITKAT
					&& countrySpinner.getBackground() != null) {
				countrySpinner.getBackground().setAutoMirrored(false);
			}
		} catch (Exception e) {
			Logger.e("BuddyListAdapter", "initSpinner", e);
		}
	}
	
	/**
	 * Reads the phoneNumberView field, so showAddBuddyDialog must have set it. The number is
	 * checked against the country code currently selected.
	 */
	private void validatePhoneNumber(final TextView numberSubView){
		this.enteredNumber = phoneNumberView.getText().toString(); 
		
		DialogUtils.clearInputError(phoneNumberView, numberSubView);		
		if (!CommonPhoneUtils.isValidNumber(enteredNumber, this.countryCode))
		{
			showErrorDialog(addDialog.getContext(), DialogID.BUDDY_CONTACT_NUMBER_EMPTY, false);
			DialogUtils.showInputError(this.activity, this.phoneNumberView, numberSubView);
			numberValid = false;
			if(this.addButton != null){
				this.addButton.setEnabled(false);
			}
		}
		else{
			numberValid = true;	
			this.hideErrorBanner(DialogID.BUDDY_CONTACT_NUMBER_EMPTY);
		}
		
		if(nameValid && numberValid && this.addButton != null){
			this.addButton.setEnabled(true);
		}
	}	

	/**
	 * Hides the banner only when the stored error is the given one, so fixing the name does not
	 * hide a number error that is still showing.
	 */
	private void hideErrorBanner(DialogID dialogId){
		if(errorMessage != null &&
				DialogID.valueOf(errorMessage).compareTo(dialogId) == 0){
			dialogView.findViewById(R.id.msgBanner).setVisibility(View.GONE);
		}
	}

	// Writes the pending additions and removals to storage
	public void saveChanges() {
		// Walks every entry: DELETE removes the record by id, ADD stores the name and number with
		// the sync flag, and NONE writes nothing. The continue skips the ADD check once an entry
		// has been deleted.
		for (BuddyEntry entry : buddyEntries) {
			if (entry.status == BuddyItemStatus.DELETE) {
				dataStorage.deleteBuddy(entry.id.longValue());
				continue;
			}
			if (entry.status == BuddyItemStatus.ADD) {
				dataStorage.addBuddy(entry.name, entry.number, syncContacts);
			}
		}
	}
	
	/**
	 * Set anew on each add-dialog open; CountrySelectedListener also writes its prefix.
	 */
	PrefixEditText phoneNumberView; 
	/**
	 * When the list is full, this shows the max-buddies error instead. Otherwise it builds a fresh
	 * dialog, unless one is already open.
	 */
	public void showAddBuddyDialog(final Context context) {
		
		if (isFull()) {
			showErrorDialog(context, Constants.DialogID.BUDDY_MAX_ERROR);
		} else {
			if (!dialogOpen) {
				
				dialogOpen = true;
				LayoutInflater factory = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				// Inflated with no parent, because the dialog builder attaches the view.
				dialogView = factory.inflate(R.layout.add_buddy_view, null);				
				phoneNumberView = (PrefixEditText) dialogView.findViewById(R.id.ActivationEditTextNumber1);
				final EditText editTextBuddyName = (EditText) dialogView.findViewById(R.id.EditTextBuddyName);				
				final TextView nameSubView = (TextView)dialogView.findViewById(R.id.nameSubView);
				final TextView numberSubView = (TextView)dialogView.findViewById(R.id.numberSubView);

				phoneNumberView.setText("");
				
				editTextBuddyName.setOnFocusChangeListener(new View.OnFocusChangeListener(){
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if(!hasFocus){
							Logger.d("BuddyListAdapter", "validateEditTextBuddyName");
							validateBuddyName(editTextBuddyName, nameSubView);							
						}
						
					}
				});
				
				// Each non-empty edit runs validation, so the banner clears while typing. Clearing
				// the field only disables the button, so the empty-name error appears on focus
				// loss or on pressing add.
				editTextBuddyName.addTextChangedListener(new TextWatcher() {
					@Override
					public void afterTextChanged(Editable s) {
						if (!TextUtils.isEmpty(s.toString())) {
							Logger.d("BuddyListAdapter", "editTextBuddyName - afterTextChanged");
							validateBuddyName(editTextBuddyName, nameSubView);
						} else {
							if(addButton != null){
								addButton.setEnabled(false);
							}
						}
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}
				});

				
				phoneNumberView.setOnFocusChangeListener( new View.OnFocusChangeListener(){
						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							if(!hasFocus){
								Logger.d("BuddyListAdapter", "validatePhoneNumberView");
								validatePhoneNumber(numberSubView);
							}
						}
					});
				
				phoneNumberView.addTextChangedListener(new TextWatcher() {
						@Override
						public void afterTextChanged(Editable s) {
								if (!TextUtils.isEmpty(s.toString())) {
									Logger.d("BuddyListAdapter", "mPhoneNumberView - afterTextChanged");
									validatePhoneNumber(numberSubView);
								} else {
									if(addButton != null){
										addButton.setEnabled(false);
								}
							}
						}
						
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}
						
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
						}
					});
									
				String mcc = CommonPhoneUtils.getMcc(context);
				
				// The MCC is used only when no code is set yet. For example, if getCountryCode
				// returns 44, countryCode becomes "+44". A code chosen earlier is kept across
				// dialog opens.
				if (countryCode == null || countryCode.length() == 0) {
					if (Logger.isLoggable("BuddyListAdapter", 3)) {
						Logger.d("BuddyListAdapter", "MCC = " + mcc);
					}
					countryCode = "+"+ CommonPhoneUtils.getCountryCode(mcc);
				}
				if (Logger.isLoggable("BuddyListAdapter", 3)) {
					Logger.d("BuddyListAdapter", "Setting number as " + countryCode);
				}

				countrySpinner = (Spinner) dialogView.findViewById(R.id.spinner_country_list);
				initCountrySpinner(countrySpinner, mcc, context);
							
				if (Logger.isLoggable("BuddyListAdapter", 3)) {
					Logger.d("BuddyListAdapter", "mCountryCode = "
							+ phoneNumberView.getText());
				}
				
				if(phoneNumberView != null) {
					phoneNumberView.setPrefixText(countryCode);
				}
				
				// Empty text takes the watchers' else branch, so these resets run no validation
				// and show no error.
				editTextBuddyName.setText("");
				phoneNumberView.setText("");
				
				AppAlertDialog.Builder builder = new AppAlertDialog.Builder(context);
				builder.setView(dialogView);
				// Close resets the typed values and both validation flags, so the next dialog
				// starts blank.
				builder.setNegativeButton(R.string.btn_close, 
						1, 
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								addDialog.cancel(); 
								enteredName= ""; 
								enteredNumber = ""; 
								nameValid = false;
								numberValid = false;
								dialogOpen = false;
							} 
						});
				
				// Checks again on press instead of trusting the flags. The raw number is saved
				// before any check, and the trimmed name is written back into the field. Then the
				// name is checked first, the number second, and duplicates last.
				builder.setPositiveButton(R.string.ws_add_buddy, 0, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

						enteredNumber = phoneNumberView.getText().toString();
						dataStorage.saveEnteredNumber(enteredNumber);
						
						DialogUtils.clearInputError(editTextBuddyName, nameSubView);						
						DialogUtils.clearInputError(phoneNumberView, numberSubView);
						enteredName = editTextBuddyName.getText().toString().trim(); 
						if(enteredName !=  null) {
							editTextBuddyName.setText(enteredName);
						}
						if (enteredName == null || enteredName.length() == 0){
							showErrorDialog(addDialog.getContext(), DialogID.GENERAL_INPUT_ERROR, false);
							DialogUtils.showInputError(activity, editTextBuddyName, nameSubView);
							editTextBuddyName.requestFocus(); 
						} else if (!CommonPhoneUtils.isValidNumber(
								enteredNumber, countryCode)) {
							showErrorDialog(addDialog.getContext(), DialogID.BUDDY_CONTACT_NUMBER_EMPTY, false);
							DialogUtils.showInputError(activity, phoneNumberView, numberSubView);
							phoneNumberView.requestFocus();
						} else {
							if (Logger.isLoggable("BuddyListAdapter", 3)) {
								Logger.d("BuddyListAdapter", "Adding number as "
										+ countryCode + "-"
										+ enteredNumber);
								Logger.d("BuddyListAdapter", "Adding name as "
										+ enteredName);
							}
							// The duplicate check uses the full number built from the entered
							// digits and countryCode, compared with buddyNumbers as loaded or
							// added.
							enteredNumber = CommonPhoneUtils.getFullNumber(enteredNumber,
									countryCode);
							
							if (buddyNumbers.contains(enteredNumber)) {
								showErrorDialog(addDialog.getContext(), DialogID.BUDDY_CONTACT_NUMBER_EXIST, false);
								DialogUtils.showInputError(activity, phoneNumberView, numberSubView);
								
							} else {
							    // Passing the list size appends the buddy, which is what lets
							    // addBuddy take the new id from the last element.
							    boolean added = addBuddy(buddyIds.size(), enteredName, enteredNumber);
							    // An ack is sent only when the buddy was actually added and
							    // syncing is allowed.
							    if (added && syncContacts) {
								    AckMessenger
								    	.sendAck(AccountUtils.getAccountInfo(context), enteredNumber, context, false, false);
							    }
								enteredName= ""; 
								enteredNumber = ""; 
								nameValid = false;
								numberValid = false;
								refreshList();
								addDialog.cancel(); 
								dialogOpen = false;
								activity.updateSubtitle();
								activity.setAddButtonEnabled(true);
							} 
						}
					}
				});

				builder.setStyle(0);
				// Created without showing, so the contacts link, the soft-input mode and the
				// cancel listener are attached before show.
				addDialog = builder.create(); 

				TextView tvFromContacts = (TextView) dialogView.findViewById(R.id.title_fromcontacts);
				tvFromContacts.setText(Html.fromHtml(context.getString(R.string.ws_add_buddy_number_from_contacts)));
				// Closes this dialog and clears its input before starting the permission and
				// picker flow.
				tvFromContacts.setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View v)
					{
						addDialog.cancel(); 
						enteredName= ""; 
						enteredNumber = ""; 
						dialogOpen = false;
						pickFromContacts(context); 
					}
				});

				// Keeps the keyboard hidden when the dialog first appears.
				addDialog.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

				addDialog.setCanceledOnTouchOutside(false);
				// Handles cancelling outside the two buttons, such as the back key, and resets the
				// input and the open flag.
				addDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						addDialog.cancel();
						enteredName = "";
						enteredNumber = "";
						dialogOpen = false;
					}
				});

				
				addDialog.show();
				// The button is read after show and disabled, so adding stays off until both
				// fields validate.
				addButton = addDialog.getPositiveButton();
				if(addButton != null){
					addButton.setEnabled(false);
				}
			}
		}
		
	}
	
	/**
	 * Expects the bundle keys BUNDLE_DEFAULT_NAME, BUNDLE_DEFAULT_NUMBER and
	 * BUNDLE_BUDDY_LIST_ERROR. A saved error is re-shown as a full dialog, not as a banner,
	 * because the add dialog view is gone. An unknown error name makes valueOf throw
	 * IllegalArgumentException.
	 */
	public void restoreState(Context context, Bundle savedInstanceState) {
		
		enteredName = savedInstanceState.getString("BUNDLE_DEFAULT_NAME");
		enteredNumber = savedInstanceState.getString("BUNDLE_DEFAULT_NUMBER");			
		
		errorMessage = savedInstanceState.getString("BUNDLE_BUDDY_LIST_ERROR");
		
		if (errorMessage != null) {			
			DialogID dialogId = DialogID.valueOf(errorMessage);
			if (dialogId != null)
				showErrorDialog(context, dialogId);
		}
		if (Logger.isLoggable("BuddyListAdapter", 3)) {
			Logger.d("BuddyListAdapter", "initAddToListManually, errorMsg = " + errorMessage); 
		}
	}
	
	/**
	 * Set by onBuddyItemClicked. The yes button reads the field through BuddyListAdapter.this,
	 * because the method's removeId parameter shadows it.
	 */
	int removePosition = -1; 
	int removeId = -1;
	public void showRemoveConfirmation(View v, int removeId, final String name){		
		// The buddy's name is the only argument formatted into the confirmation text.
		String removeConfirmMessage = StringFormatter.format(removeConfirmText, new String[] {name});
		ScrollView sv = createMessageView(v.getContext(), removeConfirmMessage); 
		AppAlertDialog.Builder builder = new AppAlertDialog.Builder(v.getContext());
		builder.setTitle(R.string.ws_buddy_details_title);
		builder.setView(sv);
	    
	    builder.setPositiveButton(R.string.ws_yes, 0, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Removes the buddy from memory, redraws the list, closes both the confirmation
				// and the details dialog, and then lets the activity refresh its subtitle and
				// re-enable adding.
				removeBuddy(BuddyListAdapter.this.removeId);
				refreshList();
				removeDialog.cancel(); 
				addDialog.cancel(); 
				dialogOpen = false;
				activity.updateSubtitle();
				activity.setAddButtonEnabled(true);
			}
		});
	    
		builder.setNegativeButton(R.string.ws_no, 
			    1, 
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						removeDialog.cancel(); 
						addDialog.cancel();
						dialogOpen = false;
					}
				});					
	
		removeDialog = builder.show(); 
		removeDialog.setCanceledOnTouchOutside(false);
		Button b = removeDialog.getPositiveButton();
		if(b != null) {
			b.requestFocus();
		}
	}

	/**
	 * Drops the buddy from the three parallel lists at one index and marks the matching entries
	 * DELETE; an id not in the list changes nothing. The comparison unboxes the entry's Long id.
	 */
	public void removeBuddy(int removeId) {
		int removePosition = buddyIds.indexOf(new Long(removeId)); 
		if (removePosition != -1) {
			buddyIds.remove(removePosition); 
			buddyNames.remove(removePosition); 
			buddyNumbers.remove(removePosition); 

	        Iterator<BuddyEntry> itr = buddyEntries.iterator(); 
	        while (itr.hasNext()) {
	        	BuddyEntry o = itr.next();
	        	if (o.id == removeId)
	        	{
	        		o.status = BuddyItemStatus.DELETE; 
	        	}
	        }			
		}
	}
	

	/**
	 * Returns false when the list is at maxBuddies, or when the number is already present, in
	 * which case a toast is shown. Carriage returns and line feeds are removed from the name.
	 */
	public boolean addBuddy(int position, String name, String number) {
		boolean contactAdded = false;
		if (buddyNames.size() != maxBuddies) {
			if (buddyNumbers.contains(number)) {
				ToastHelper.makeText(this.activity, R.string.ws_buddy_num_contact_exist,
						Toast.LENGTH_LONG).show();
			} else {
				name = name.replaceAll("\\r", "");
				name = name.replaceAll("\\n", "");
				buddyNames.insertElementAt(name, position);
				buddyNumbers.insertElementAt(number, position);
				// The new id is computed before insertion as last id plus one, or 1 for an empty
				// list. For example, ids [1, 2, 5] give 6. When appending, lastElement is then
				// that new id, which the ADD entry takes.
				buddyIds.insertElementAt(
						buddyIds.size() == 0 ? 1 : buddyIds.lastElement()+1, position);
								
				buddyEntries.add(new BuddyEntry(buddyIds.lastElement(), name, number, BuddyItemStatus.ADD)); 
				contactAdded = true;
			}
		}
		return contactAdded;
	}

	public View getDialogView() {
		return dialogView;
	}

	/**
	 * Shows the max-buddies error when the list is full. Otherwise it records which READ_CONTACTS
	 * grants are missing, requests them, records the denials, and starts the picker only when all
	 * were granted. The picker's result returns to the activity with request code 1.
	 */
	public void pickFromContacts(Context context) {
		if (isFull()) {
			showErrorDialog(context, Constants.DialogID.BUDDY_MAX_ERROR);
		} else {
			final Context cont = context;

			String[] permissions={Manifest.permission.READ_CONTACTS};
			PermissionUtils.trackPermissionRequest(activity.getApplicationContext(), "Buddy", PermissionUtils.getMissingPermissions(activity,permissions), null);
			activity.requestPermissionsWithCallback(permissions, new BaseActivity.PermissionCallback() {
				@Override
				public void onPermissionsResult(String[] permissions, boolean[] grantResults,
												String[] deniedPermissions, boolean[] deniedPermissionGrantResults) {
					PermissionUtils.trackPermissionRequest(activity.getApplicationContext(), "Buddy", deniedPermissions, deniedPermissionGrantResults);
					if(PermissionUtils.isAllGranted(grantResults)){
						activity.startActivityForResult(QuaveVexIntents.PICK_BUDDY_CONTACT_LIST.createIntent(cont).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT), 1);
					}
				}
			});
		}
	}
	


	/**
	 * Full at exactly nine rows, regardless of maxBuddies.
	 */
	public boolean isFull() {
		return getCount() == 9;
	}

	/**
	 * Sets the flag that isDataChanged reports, then redraws. Exceptions from the redraw are
	 * logged at debug level and swallowed.
	 */
	public void refreshList() {
		dataChanged = true;
		try {
			this.notifyDataSetChanged();
		}
		catch (Exception e) {
			Logger.d("BuddyListAdapter", "dataSetChanged()", e);
		}
		
	}

	public boolean isDataChanged() {
		return dataChanged;
	}

	public boolean isAddDialogOpen() {
		return dialogOpen;
	}
	
	public AppDialog getAddDialog() {
		return addDialog;
	}

	@Override
	public int getCount() {
		return buddyIds.size(); 
	}

	/**
	 * Gives the number alone when the name is empty, otherwise the name, four spaces and the
	 * number, for example "Ann    +4412".
	 */
	@Override
	public Object getItem(int position) {
		final String name = buddyNames.get(position);
		final String number = buddyNumbers.get(position);
		return (name.length() == 0) ? number : name + "    " + number;

	}
	
	@Override
	public long getItemId(int position) {
		return buddyIds.get(position); 
	}

	/**
	 * Reuses convertView when possible and treats the row layout's root as a TextView. The view id
	 * is set to the buddy id so a click can be mapped back to the buddy.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = LayoutInflater.from(parent.getContext());			
			v = vi.inflate(R.layout.buddy_list_item, null);
		}
		TextView tv = (TextView) v;
		if (tv != null)
			tv.setText((String) getItem(position)); 
		v.setId(buddyIds.get(position).intValue());
		return v;
	}
	


	public Dialog getErrorDialog() {
		return errorDialog;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Keeps countryCode and selectedCountryPos in step with the spinner. It stores the row's MCC
	 * in DataStorage and rebuilds the number prefix from that stored MCC.
	 */
	private class CountrySelectedListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {

			CountryCodeAdapter adapter = (CountryCodeAdapter) parent
					.getAdapter();
			countryCode = "+" + adapter.getDialCode(pos);
			selectedCountryPos = pos;
			if (Logger.isLoggable("BuddyListAdapter", 3)) {
				Logger.d("BuddyListAdapter", "Pos =  " + pos);
			}
			if (Logger.isLoggable("BuddyListAdapter", 3)) {
				Logger.d("BuddyListAdapter", adapter.getCountryName(pos) + " "
						+ countryCode);
			}
			dataStorage.setSelectedMcc(adapter.getMcc(pos));
			phoneNumberView.setPrefixText("+"+CommonPhoneUtils.getCountryCode(dataStorage.getSelectedMcc()));
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}
	
	/**
	 * Passes the clicked row view on, since its id carries the buddy id or an action id.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		onBuddyItemClicked(v);
	}
}
