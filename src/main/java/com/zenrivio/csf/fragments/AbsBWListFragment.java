/*
 * Base fragment for editing a firewall number list of BWItem entries, held in a BWEditModel for
 * the provider a subclass supplies. Its adapter binds each item's formatted number, note, delete
 * button and call/message icons, and chooses a background level from the row's position. A click
 * on the add-number button opens a context menu with three import sources and a new-number entry.
 * A long press on a row instead offers edit and delete, and the addMenuRequested flag tells
 * onCreateContextMenu which of the two to build. Import and bulk-delete choices replace this
 * fragment with a named sub-fragment, passing the provider and the caller's subTitle argument.
 */
package com.zenrivio.csf.fragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.csf.app.BWEditModel;
import com.zenrivio.csf.app.BWItemDialogs;
import com.zenrivio.csf.app.DataModel;
import com.zenrivio.csf.common.util.NumberNormalizer;
import com.zenrivio.csf.frame.BWItem;
import com.zenrivio.csf.frame.FirewallFrame;
import com.zenrivio.fragment.FragmentHost;
import com.zenrivio.resources.R;
import com.zenrivio.utils.phone.calllog.CallLogInfo;
import com.zenrivio.utils.phone.contacts.ContactsInfo;
import com.zenrivio.utils.phone.contacts.ContactsInfoFactory;
import com.ixsarix.dataStorage.DataStorage;

public abstract class AbsBWListFragment extends AbsListModelFragment<BWItem> implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Menu item ids shared by the context and options menus. The order constants below set their
	 * positions, so the new-number entry at 7000 sorts after the three imports at 2000 to 4000.
	 */
	private static final int MENU_ID_NEW_ITEM = 1;
	private static final int MENU_ID_DELETE_MULTI_ITEM = 2;
	private static final int MENU_ID_IMPORT_FROM_CONTACTS = 3;
	private static final int MENU_ID_IMPORT_FROM_CALL_LOG = 4;
	private static final int MENU_ID_IMPORT_FROM_SMS_INBOX = 5;
	private static final int MENU_ID_EDIT_ITEM = 6;
	private static final int MENU_ID_DELETE_ITEM = 7;

	private static final int MENU_ORDER_DELETE_MULTI_ITEM = 1000;
	private static final int MENU_ORDER_IMPORT_FROM_CONTACTS = 2000;
	private static final int MENU_ORDER_IMPORT_FROM_CALL_LOG = 3000;
	private static final int MENU_ORDER_IMPORT_FROM_SMS_INBOX = 4000;
	private static final int MENU_ORDER_EDIT_ITEM = 5000;
	private static final int MENU_ORDER_DELETE_ITEM = 6000;
	private static final int MENU_ORDER_NEW_ITEM = 7000;

	private static final Uri INBOX_URI = Uri.parse("content://sms/inbox");
	/**
	 * Set to 1 by showAddMenu so the next onCreateContextMenu builds the add menu. It is reset to
	 * 0 at the end of every onCreateContextMenu call.
	 */
	private int addMenuRequested = 0;
	/**
	 * The provider is passed to the model, to the item dialogs and into every sub-fragment bundle.
	 */
	protected abstract FirewallFrame.Service getProvider();
	
	/**
	 * Subclasses supply the row layout and bind each item, typically through bindRow and the
	 * helpers below.
	 */
	protected abstract class BWListAdapter extends ModelAdapter<BWItem> {
		
		private final LayoutInflater inflater;
		
		public BWListAdapter(final Context context) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		protected abstract int getItemLayoutId();
		protected abstract void bindItem(final int position, final View row);

		/**
		 * Bits 1 or 2 of mask show the call icon. Bit 4 shows the message icon, but only on API
		 * levels below 19. For example, mask 5 on API 18 shows both icons, while on API 19 it
		 * shows just the call icon. Mask 4 hides the call icon.
		 */
		protected void setIconVisibility(final View view, final int mask) {
			final ImageView callIcon = (ImageView) view
					.findViewById(R.id.csf_bw_item_phone);
			final ImageView msgIcon = (ImageView) view
					.findViewById(R.id.csf_bw_item_msg);
			
			if ((mask & 3) != 0) {
				callIcon.setVisibility(View.VISIBLE);
			} else {
				callIcon.setVisibility(View.GONE);
			}
			
			if ((Build.VERSION.SDK_INT < 19) && (mask & 4) != 0) {
				msgIcon.setVisibility(View.VISIBLE);
			} else {
				msgIcon.setVisibility(View.GONE);
			}
		}

		protected void setDeleteButton(final View view, final int id, final BWItem item) {
			final ImageButton button = (ImageButton) view.findViewById(id);
			if (null != button) {
				// The button is made non-focusable so the list row itself can still receive item
				// clicks.
				button.setFocusable(false);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clicks arriving before the model reports ready are dropped without
						// feedback.
						if (model.isReady()) {
							((BWEditModel) model).delete(item);
						}
					}
				});
			}
		}

		protected void setTextById(final View row, final int id, final CharSequence text) {
			final TextView textView = (TextView) row.findViewById(id);
			// Layouts lacking the given id are skipped rather than failing.
			if (null != textView) {
				textView.setText(text);
			}
		}

		protected void bindRow(final View row, final BWItem item) {
			final CharSequence txt = NumberNormalizer.format(item.mNumber);
			setTextById(row, R.id.csf_number, txt);
			String note = item.mNote;
			// A null or empty note is shown as the csf_bwlist_note_missed string.
			if ((item.mNote == null) || (item.mNote.length() == 0)) {
				note = AbsBWListFragment.this
						.getString(R.string.csf_bwlist_note_missed);
			}
			setTextById(row, R.id.csf_note, note);
			setDeleteButton(row, R.id.csf_delete_item, item);
			setIconVisibility(row, item.mMask);
		}

		@Override
		public long getItemId(int position) {
			// Returns the item's own itemId instead of the position that the base ModelAdapter
			// returns.
			return ((BWItem) items[position]).itemId;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			if (null == convertView) {
				convertView = inflater.inflate(getItemLayoutId(), parent, false);
			}
			// The background level encodes the row's place in the list: 3 for a lone row, 1 for
			// the first of several, 2 for the last, and 0 for the rest. For example, three items
			// at positions 0, 1 and 2 get levels 1, 0 and 2.
			final Drawable background = convertView.getBackground();
			if (position == 0) {
				background.setLevel((items.length > 1) ? 1 : 3);
			} else if (position == (items.length - 1)) {
				background.setLevel(2);
			} else {
				background.setLevel(0);
			}
			bindItem(position, convertView);
			return convertView;
		}
	}
	
	/**
	 * True if any character is a digit or '*'. For example, "ab3" and "*" are true, while "abc",
	 * the empty string and null are false.
	 */
	public static boolean isNumber(String text) {
		boolean result = false;
		if (text != null) {
			int length = text.length();
			char ch;
			for (int i = 0; i < length; i++) {
				ch = text.charAt(i);
				if ((ch >= '0' && ch <= '9') || ch == '*') {
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	@Override
	protected DataModel<BWItem> createModel() {
		return new BWEditModel(getActivity(), getProvider(),getModelKey());
	}
	
	/**
	 * Each add-menu entry is disabled while the model is read-only. The import entries are also
	 * disabled when their source (contacts, call log or SMS inbox) is empty. Without an activity,
	 * the menu is left as it is.
	 */
	protected void updateAddMenuItems(Menu menu) {
		Tracer.debug("AbsBWListFragment", "setMenuItemEnabled() ++++++");
		FragmentActivity activity = getActivity();
		if(activity != null)
		{
			boolean isMalwareReadOnly = model.isReadOnly();
			MenuItem item = menu.findItem(MENU_ID_NEW_ITEM);
			if (item != null) {
				item.setEnabled(!isMalwareReadOnly);
				if (Tracer.isLoggable("AbsBWListFragment", 3)) {
					Tracer.debug("AbsBWListFragment", "MENU_ID_NEW_ITEM : "
							+ item.isEnabled());
				}
			}
			item = menu.findItem(MENU_ID_IMPORT_FROM_CONTACTS);
			if (item != null) {
				ContactsInfo contact_info = ContactsInfoFactory.create(activity);
				item.setEnabled(!isMalwareReadOnly && !contact_info.isEmpty());
				if (Tracer.isLoggable("AbsBWListFragment", 3)) {
					Tracer.debug("AbsBWListFragment", "MENU_ID_IMPORT_FROM_CONTACTS : "
							+ item.isEnabled());
				}
			}
			
			item = menu.findItem(MENU_ID_IMPORT_FROM_CALL_LOG);
			if (item != null) {
				CallLogInfo callLog_info = new CallLogInfo(activity);
				item.setEnabled(!isMalwareReadOnly && !callLog_info.isEmpty());
				if (Tracer.isLoggable("AbsBWListFragment", 3)) {
					Tracer.debug("AbsBWListFragment", "MENU_ID_IMPORT_FROM_CALL_LOG : "
							+ item.isEnabled());
				}
			}
			
			item = menu.findItem(MENU_ID_IMPORT_FROM_SMS_INBOX);
			if (item != null) {
				// This equals !(readOnly || inboxEmpty). Because || short-circuits, the inbox is
				// not queried at all when the model is read-only.
				item.setEnabled(isMalwareReadOnly || isSmsInboxEmpty() ? false
						: true);
				if (Tracer.isLoggable("AbsBWListFragment", 3)) {
					Tracer.debug("AbsBWListFragment", "MENU_ID_IMPORT_FROM_SMS_INBOX : "
							+ item.isEnabled());
				}
			}
			Tracer.debug("AbsBWListFragment", "setMenuItemEnabled() ------");
		}
	return;
	}
	
	/**
	 * Queries the SMS inbox for the _id column and counts the rows. A missing activity, a null
	 * cursor or any exception counts as empty, which disables the import entry. The cursor is
	 * closed in finally on every path.
	 */
	private boolean isSmsInboxEmpty() {
		boolean isEmpty = true;
		Cursor cursor = null;
		try {
			Activity activity = getActivity();
			if(activity == null) return isEmpty;
			ContentResolver resolver = activity.getApplicationContext()
					.getContentResolver();
			cursor = resolver.query(INBOX_URI, new String[] { "_id" }, null,
					null, null);
			if (cursor != null) {
				isEmpty = cursor.getCount() <= 0;
			}
		} catch (Exception e) {
			Tracer.error("AbsBWListFragment", "exception happenned when read SMS", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return isEmpty;
	}
	/**
	 * Replaces the current fragment in the host activity's fragment stack, using the fragment name
	 * also as the tag. Returns false for a null name, a missing activity, or any exception, such
	 * as the activity not being a FragmentHost. The subtitle only appears in the log line.
	 */
	protected boolean startSubFragment(final String fragmentName, final int targetId,
			final String subtitle, final String titleRes, final Bundle args) {
		if (Tracer.isLoggable("AbsBWListFragment", 3)) {
			Tracer.debug("AbsBWListFragment", "startFragment : " + fragmentName + " :"
					+ targetId + " :" + subtitle);
		}

		if (fragmentName == null) {
			return false;
		}
		try {
			Activity activity = getActivity();
			if(activity == null) return false;
			replaceFragment(((FragmentHost) activity).getFragmentStack(), fragmentName, targetId, null, args, fragmentName);
			return true;
		} catch (Exception ex) {
			if (Tracer.isLoggable("AbsBWListFragment", 3)) {
				Tracer.debugException("AbsBWListFragment", "startFragment(" + fragmentName + ")", ex);
			}
		}
		return false;
	}
	
	/**
	 * Shows the add menu.
	 */
	public void showAddMenu() {
		// The flag must be set before opening the menu so onCreateContextMenu builds the add menu
		// rather than the long-press menu.
		addMenuRequested = 1;
		Activity activity = getActivity();
		ListView listView = getListView();
		if(activity != null && listView != null )
			activity.openContextMenu(listView);
	}
	
	@Override
	public void onClick(final View v) {
		if (R.id.csf_add_number == v.getId() ) {
			// The add menu is not opened while DataStorage reports the device as locked.
			if ((!DataStorage.getInstance(getActivity().getApplicationContext()).isDeviceLocked())) {
				showAddMenu();
			}
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_ID_NEW_ITEM:
			// Opens the new-item dialog with an empty number and note.
			BWItemDialogs.showNewItemDialog(getActivity(), getProvider(), "", "");
			return true;
		
		case MENU_ID_EDIT_ITEM:
			// For edit and delete, the menu info position is the long-pressed row in the list
			// adapter.
			final AdapterView.AdapterContextMenuInfo editMenuInfo = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			final BWItem itemToEdit = (BWItem) getListAdapter()
					.getItem(editMenuInfo.position);
			BWItemDialogs.showEditItemDialog(getActivity(), getProvider(), itemToEdit,
					model.isReadOnly());
			return true;
		case MENU_ID_DELETE_ITEM:
			final AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			final BWItem itemToDelete = (BWItem) getListAdapter()
					.getItem(menuInfo.position);
			((BWEditModel) model).delete(itemToDelete);
			return true;
		
		case MENU_ID_IMPORT_FROM_CONTACTS: {
				// Each import case builds the same bundle, holding the provider plus this
				// fragment's subTitle argument when arguments exist, and opens its fragment in the
				// subPane container.
				int funcId = R.id.subPane;
				Bundle intent = new Bundle();
				intent.putSerializable("provider", getProvider());
				if(getArguments()!=null){
					intent.putString("subTitle", getArguments().getString("subTitle"));
				}
				startSubFragment("com.zenrivio.csf.app.BWImportContactsFragment", funcId, 
						null,"csf_menu_importcontacts",intent);
			}
			return true;
		
		case MENU_ID_IMPORT_FROM_CALL_LOG: {
				int funcId = R.id.subPane;
				Bundle intent = new Bundle();
				intent.putSerializable("provider", getProvider());
				if(getArguments()!=null){
					intent.putString("subTitle", getArguments().getString("subTitle"));
				}
				startSubFragment("com.zenrivio.csf.app.BWImportCallFragment", funcId, 
						null,"csf_menu_importcall",intent);
			}
			return true;
		case MENU_ID_IMPORT_FROM_SMS_INBOX: {
				int funcId = R.id.subPane;
				Bundle intent = new Bundle();
				intent.putSerializable("provider", getProvider());
				if(getArguments()!=null){
					intent.putString("subTitle", getArguments().getString("subTitle"));
				}
				startSubFragment("com.zenrivio.csf.app.BWImportSmsFragment", funcId,
						null,"csf_menu_importsms",intent);
			}
			return true;
		
		default:
			return super.onContextItemSelected(item);
		}
	}

	public void onCreateContextMenu(final ContextMenu menu, final View v,
			final ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// A pending add request takes priority over the long-press menu, even though the menu was
		// opened on the list view.
		if (addMenuRequested == 1) {
			// add number popup
			menu.setHeaderTitle(R.string.csf_btn_add_number);
			menu.add(Menu.NONE, MENU_ID_IMPORT_FROM_CONTACTS,
					MENU_ORDER_IMPORT_FROM_CONTACTS,
					R.string.csf_menu_import_from_contacts);
			menu.add(Menu.NONE, MENU_ID_IMPORT_FROM_CALL_LOG,
					MENU_ORDER_IMPORT_FROM_CALL_LOG,
					R.string.csf_menu_import_from_call_log);
			menu.add(Menu.NONE, MENU_ID_IMPORT_FROM_SMS_INBOX,
					MENU_ORDER_IMPORT_FROM_SMS_INBOX,
					R.string.csf_menu_import_from_sms_inbox);
			menu.add(Menu.NONE, MENU_ID_NEW_ITEM, MENU_ORDER_NEW_ITEM,
					R.string.csf_menu_add_new_number);
			// Enable states are applied after all four entries exist, since updateAddMenuItems
			// finds them by id.
			updateAddMenuItems(menu);
		} else if (!model.isReadOnly()) {
			// long click popup
			final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			final BWItem item = (BWItem) getListAdapter().getItem(info.position);
			menu.setHeaderTitle(item.mNumber);
			menu.add(Menu.NONE, MENU_ID_EDIT_ITEM, MENU_ORDER_EDIT_ITEM,
					R.string.csf_menu_edit_item);
			menu.add(Menu.NONE, MENU_ID_DELETE_ITEM, MENU_ORDER_DELETE_ITEM,
					R.string.csf_menu_delete_item);
		}
		// Reset here so a later long press builds the item menu instead of the add menu.
		addMenuRequested = 0;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Bulk delete is an options-menu entry. Its enabled state is set in onPrepareOptionsMenu.
		MenuItem menuItem = menu.add(Menu.NONE, MENU_ID_DELETE_MULTI_ITEM,
				MENU_ORDER_DELETE_MULTI_ITEM, R.string.csf_menu_delete_items);
		menuItem.setIcon(R.drawable.ic_clear);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View v,
			final int position, final long id) {
		// Tapping a row opens the edit dialog directly, the same as choosing edit from the
		// long-press menu.
		final BWItem item = (BWItem) getListAdapter().getItem(position);
		BWItemDialogs.showEditItemDialog(getActivity(), getProvider(), item,
				model.isReadOnly());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_ID_DELETE_MULTI_ITEM: {
				int funcId = R.id.subPane;
				Bundle intent = new Bundle();
				intent.putSerializable("provider", getProvider());
				if(getArguments()!=null){
					intent.putString("subTitle", getArguments().getString("subTitle"));
				}
				startSubFragment("com.zenrivio.csf.app.BWDeleteFragment", funcId, 
						null,"csf_menu_deletemulti",intent);
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		final boolean isMalwareReadOnly = model.isReadOnly();
		final MenuItem item = menu.findItem(MENU_ID_DELETE_MULTI_ITEM);
		if (null != item) {
			// Bulk delete is enabled only when the model is ready, editable, and the list has at
			// least one row.
			if (model.isReady()) {
				item.setEnabled(!isMalwareReadOnly
						&& (getListAdapter().getCount() != 0));
			} else {
				item.setEnabled(false);
			}
		}
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Item clicks, long presses and the add button all route back into this fragment.
		// setHasOptionsMenu is needed for the options-menu callbacks to run.
		getListView().setOnItemClickListener(this);
		registerForContextMenu(getListView());
		setHasOptionsMenu(true);
		final View button = view.findViewById(R.id.csf_add_number);
		if (null != button) {
			button.setOnClickListener(this);

		}	
	}
}
