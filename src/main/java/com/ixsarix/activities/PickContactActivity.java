/*
 * Lets the user search contacts, tick several, and send them back to the caller. One static
 * ContactModel loads contacts and notifies observers, and it outlives single activity instances.
 * The activity registers as an observer in onCreate and shows a progress view until onDataLoaded.
 * It pushes the model's contact list into ContactAdapter on onContactsChanged. Typing runs the
 * model's filter, and a filter that returns false is replayed once loading ends. The select button
 * packs the ticked contacts into Buddy objects with normalized numbers and finishes.
 */
package com.ixsarix.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseListActivity;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.utils.ViewUtils;
import com.zenrivio.ixsarix.resources.R;

import java.util.ArrayList;

public class PickContactActivity extends BaseListActivity implements ContactLoader.Observer{
	private static final String logTag = PickContactActivity.class.getSimpleName();

	/**
	 * Adapter for contact list
	 * 
	 */
	static class ContactAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		/**
		 * setContacts replaces this list wholesale and triggers a redraw.
		 */
		private ArrayList<ContactItem> contacts = new ArrayList<ContactItem>();

		/**
		 * Caches each row's child views in the row tag so recycled rows skip findViewById.
		 */
		static class ContactRowHolder {
			TextView nameView;
			TextView numberView;
			CheckBox checkBox;
		}

		public void setContacts(ArrayList<ContactItem> _contacts) {
			contacts = _contacts;
			notifyDataSetChanged();
		}

		public ContactAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return contacts.size();
		}

		@Override
		public Object getItem(int position) {
			return contacts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ContactRowHolder holder;
			if (convertView == null) {
				// For each row, inflate its layout
				convertView = inflater.inflate(R.layout.contact_row, null);

				holder = new ContactRowHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.ContactRowName);
				holder.numberView = (TextView) convertView
						.findViewById(R.id.ContactRowNum);
				holder.checkBox = (CheckBox) convertView
						.findViewById(R.id.selectcheckbox);

				convertView.setTag(holder);
			} else {
				holder = (ContactRowHolder) convertView.getTag();
			}

			holder.nameView.setText(contacts.get(position).getName());
			holder.numberView.setText(contacts.get(position).getNumber());
			holder.checkBox.setChecked(contacts.get(position).isSelected());

			final int magicNum = 1;

			// background position: 0 single or middle, 1 first, 2 last
			int qualifiers = 0;
			if (position == 0)
				qualifiers = (magicNum == getCount()) ? 0
						: 1;
			else if ((getCount() - magicNum) == position)
				qualifiers = 2;

			ViewUtils.applyBackground(convertView, R.drawable.bg_entry,
					qualifiers);
			return convertView;

		}
	}
	
	/**
	 * Static, so every instance shares one loaded contact set until onDestroy drops it while
	 * finishing.
	 */
	private static ContactModel contactModel = null;

	private ContactAdapter contactAdapter;
	private EditText contactNumber;
	private boolean pendingSearch = false;

	public PickContactActivity() {
		// configuration value for the base list activity
		super(2147483622);
	}

	/**
	 * Keeps a leading '+' and every digit, dropping spaces, dashes and parentheses. For example,
	 * "+1 (555) 010-9999" becomes "+15550109999". A '+' anywhere but first is dropped, and null or
	 * empty input yields "". The 15 is only the builder's starting capacity.
	 */
	public static String normalizePhoneNumber(String phoneNumber) {
		String result = "";
		if (phoneNumber != null && phoneNumber.length() != 0) {
			StringBuilder strBuilder = new StringBuilder(15);
			if (phoneNumber.charAt(0) == '+') {
				strBuilder.append('+');
			}

			for (int i = 0; i < phoneNumber.length(); i++) {
				char c = phoneNumber.charAt(i);
				if (Character.isDigit(c)) {
					strBuilder.append(c);
				}
			}

			result = strBuilder.toString();
		}

		return result;
	}

	/**
	 * When the filter returns false, pendingSearch is set so onDataLoaded runs the search again.
	 * Exceptions are swallowed, so a bad filter leaves the list as it was.
	 */
	private void filterContacts() {
		try {
			ContactModel cm = getContactModel();
			String wildcard = contactNumber.getText().toString();
			pendingSearch = !cm.filter(wildcard);
		} catch (Exception ex) {
		}
	}

	/**
	 * Walks all contacts, not only the filtered ones, so ticks hidden by the current search are
	 * still returned. A result intent is set only when at least one contact is ticked.
	 */
	private void returnSelectedContacts() {
		ArrayList<Buddy> buddies = new ArrayList<Buddy>();
		Iterable<ContactItem> items = getContactModel().getAllContacts();

		Intent resultIntent;
		for (ContactItem contact : items) {
			if (contact.isSelected()) {
				Buddy buddy = new Buddy();
				buddy.setFirstValue(contact.getName());
				buddy.setSecondValue(normalizePhoneNumber(contact.getNumber()));
				buddies.add(buddy);
			}
		}

		if (!buddies.isEmpty()) {
			resultIntent = new Intent().putParcelableArrayListExtra(
					"com.ixsarix.contact_buddies", buddies);
			// The buddies travel under the "com.ixsarix.contact_buddies" extra with
			// RESULT_CANCELED as the result code.
			setResult(Activity.RESULT_CANCELED, resultIntent);
		}
	}
	
	/**
	 * Lazily creates and initializes the shared model with this activity on first access.
	 */
	private ContactModel getContactModel() {
		if (contactModel == null) {
			contactModel = new ContactModel();
			contactModel.init((Context) this);
		}
		return contactModel;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Object item = l.getAdapter().getItem(position);
		// Clears the list's own choice state so only the contact's selected flag drives the
		// checkbox.
		l.clearChoices();
		if (item != null) {
			if (item instanceof ContactItem) {
				ContactItem ci = (ContactItem) item;
				ci.setSelected(!ci.isSelected());
			}
		}

		// On SDK levels above 15, a redraw is forced so the toggled checkbox shows.
		if (android.os.Build.VERSION.SDK_INT > 15) {
			// Update the selected state of items
			ListAdapter adapter = getListAdapter();
			if (adapter != null && adapter instanceof BaseAdapter)
				((BaseAdapter) getListAdapter()).notifyDataSetChanged();
		}
	}

	@Override
	public void onContactsChanged() {
		// Replaces the adapter data with the model's current contacts, which may already be
		// filtered.
		contactAdapter.setContacts(getContactModel().getContacts());
	}

	@Override
	public void showLoading() {
		showProgressView();
		return;
	}

	@Override
	public void onDataLoaded() {
		hideProgressView();
		// Replays a search typed before the data finished loading.
		if (pendingSearch)
			filterContacts();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_box_list);

		contactAdapter = new ContactAdapter(this);
		setListAdapter(contactAdapter);

		contactNumber = (EditText) findViewById(R.id.ContactNumber);
		contactNumber.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				filterContacts();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// do nothing
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// do nothing
			}
		});

		Button buttonSelect = (Button) findViewById(R.id.ButtonSelect);
		buttonSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				returnSelectedContacts();
				finish();
			}
		});

		// register to watch loading events
		getContactModel().addObserver((ContactLoader.Observer) this);
		// The observer is registered before this check, so a load finishing afterwards still
		// reaches onContactsChanged and onDataLoaded.
		if (getContactModel().isLoaded()) {
			contactAdapter.setContacts(getContactModel().getContacts());
		} else {
			showLoading();
		}

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(contactModel != null) {
			try{
				// A failure to unregister is only logged, so teardown continues.
				contactModel.removeObserver((ContactLoader.Observer) this);
			}catch(Exception ex){
				Logger.debug(logTag, "Model remove observer failed: " + ex);
			}
			if(isFinishing()) {
				// recreated on next access
				contactModel = null;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Without READ_CONTACTS permission the screen closes on every resume.
		if( !PermissionUtils.hasPermissions(this, new String[]{ Manifest.permission.READ_CONTACTS })){
			finish();
		}

		Button buttonSelect = (Button) findViewById(R.id.ButtonSelect);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) buttonSelect.getLayoutParams();
		buttonSelect.setLayoutParams(lp);
		this.setTitle(R.string.ws_contacts);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// no state is saved
	}

	protected void showProgressView() {
		View progressView = findViewById(R.id.progressing_view);
		if (progressView != null) {
			progressView.setVisibility(View.VISIBLE);
		}
	}

	protected void hideProgressView() {
		View progressView = findViewById(R.id.progressing_view);
		if (progressView != null) {
			progressView.setVisibility(View.GONE);
		}
	}
}
