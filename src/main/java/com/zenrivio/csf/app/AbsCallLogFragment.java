/*
 * Base for call-log lists that let the user act on one logged number through a long-press menu:
 * add it to the white or black list, call it, text it, or remove the entry. onCreateContextMenu
 * decides which of item IDs 2 to 6 appear, and onContextItemSelected maps the same IDs to the
 * private handlers. Each handler reads the number from the adapter at the menu's list position.
 * The adapter resolves a display name from black and white list lookups fetched from the running
 * FirewallFrame, then from the log entry itself. Both the adapter and the outgoing-call check
 * borrow the frame through a reference that is released right after the service is fetched.
 */
package com.zenrivio.csf.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenrivio.csf.common.util.NumberNormalizer;
import com.zenrivio.csf.fragments.AbsListModelFragment;
import com.zenrivio.csf.frame.CallFilter;
import com.zenrivio.csf.frame.FirewallFrame;
import com.zenrivio.csf.frame.NameLookup;
import com.zenrivio.csf.frame.NumberFilter;
import com.zenrivio.resources.R;
import com.zenrivio.utils.feature.FeatureSwitches;
import com.zenrivio.utils.RefCount;

public abstract class AbsCallLogFragment extends AbsLogFragment {
	/**
	 * Holds the last outgoing-call filter fetched by isOutCallBlocked. If no frame instance is
	 * available on a later call, the filter found earlier still answers.
	 */
	CallFilter outCallFilter = null;
	
	
	private void addToWhiteList(int position) {
		String number = ((CallLogAdapter) getListAdapter()).getNumber(position);
		// Only numbers that pass validation are normalized; anything else reaches the dialog
		// exactly as logged.
		String nm = NumberNormalizer.isValidNumber(number) ? NumberNormalizer.normalize(number) : number;
		BWItemDialogs.addToWhiteList(getActivity(), nm, "");
	}
	
	private void addToBlackList(int position) {
		String number = ((CallLogAdapter) getListAdapter()).getNumber(position);
		String nm = NumberNormalizer.isValidNumber(number) ? NumberNormalizer.normalize(number) : number;
		BWItemDialogs.addToBlackList(getActivity(), nm, "");
	}
	
	private void callNumber(int position) {
		String number = ((CallLogAdapter) getListAdapter()).getNumber(position);
		// ACTION_CALL places the call directly rather than opening the dialer.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
		startActivity(intent);
	}
	
	private void sendTextMessage(int position) {
		String number = ((CallLogAdapter) getListAdapter()).getNumber(position);
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
		startActivity(intent);
	}
	
	private void removeFromLog(int position) {
		CallLogAdapter adapter = (CallLogAdapter) getListAdapter();
		CallLogItem logItem = (CallLogItem) adapter.getItem(position);
		// Removal goes through the model; the adapter is not edited directly.
		model.removeItem(logItem);
	}
	
	@Override
	protected DataModel<CallLogEntry> createModel() {
		// Call logs use CallLogModel2 instead of the base LogModel.
		return new CallLogModel2(getActivity(), getService(), getModelKey());
	}
	
    @Override
	protected AbsListModelFragment.ModelAdapter<CallLogEntry> createAdapter() {
		AbsListModelFragment.ModelAdapter<CallLogEntry> adapter = new CallLogAdapter(getActivity(), R.layout.csf_call_log_item);
    	return adapter;
    }

    /* Checks whether outgoing calls to the number are blocked */
    boolean isOutCallBlocked(String number) {
	//Lookup for the callfilter
	// Get reference
	RefCount.Ref<FirewallFrame> fwRef = FirewallFrame.peekInstance();
	// peekInstance yields null when no frame exists. Otherwise the reference is released as soon
	// as the service has been read.
	if (fwRef != null) {
		FirewallFrame fw = (FirewallFrame) fwRef.get();
		outCallFilter = (CallFilter) fw.getService2(FirewallFrame.Service.OutCallFilter);
		fwRef.release();
	}
	if(outCallFilter != null) {
	    // When no filter has been found, no number counts as blocked.
	    return ((NumberFilter)outCallFilter).isBlocked(number);
	} else {
	    return false;
	}
    }
	
    @Override
    public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// The position is the long-pressed row, the same index used when the menu was built.
		int position = menuInfo.position;
		switch (item.getItemId()) {
    	// These IDs must match the ones passed to menu.add in onCreateContextMenu.
    	case 2:
    		addToWhiteList(position);
    		return true;
    	case 3:
    		addToBlackList(position);
    		return true;
    	case 4:
    		callNumber(position);
    		return true;
    	case 5:
    		sendTextMessage(position);
    		return true;
    	case 6:
    		removeFromLog(position);
    		return true;
    	default:
			break;
    	}
		return super.onContextItemSelected(item);
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

		CallLogAdapter adapter = (CallLogAdapter) getListAdapter();
		String number = adapter.getNumber(info.position);
		
		// A null or empty number is treated as an anonymous call, and only the remove entry can
		// appear.
		if (number != null && number.length() != 0) {
			menu.setHeaderTitle(number);
			
			FeatureSwitches adMgr = FeatureSwitches.getInstance();
			// The list entries are offered only when the matching service URI is enabled in
			// FeatureSwitches.
			if (adMgr.isEnabled(FirewallFrame.Service.WhiteList.getUri())) {
				menu.add(Menu.NONE, 2, 2000, R.string.csf_menu_add_to_white_list);
			}
			if (adMgr.isEnabled(FirewallFrame.Service.BlackList.getUri())) {
				menu.add(Menu.NONE, 3, 3000, R.string.csf_menu_add_to_black_list);
			}
			// Call and text entries are added only when isValidNumber returns false for the
			// number. The call entry is also skipped when the outgoing-call filter blocks the
			// number.
			if (!NumberNormalizer.isValidNumber(number)) {
                //check if number is blockd
                if(!isOutCallBlocked(number)) {
                    // The label is the call string followed directly by the number.
                    String callNumber = getString(R.string.csf_menu_call) + number;
				    menu.add(Menu.NONE, 4, 4000, callNumber);
                }
				menu.add(Menu.NONE, 5, 5000, R.string.csf_menu_send_text_message);
			}
		} else {
			menu.setHeaderTitle(getString(R.string.csf_log_annoymous_call));
		}
		
		// Read-only models never offer removal.
		if (!this.model.isReadOnly()) {
			menu.add(Menu.NONE, 6, 6000, R.string.csf_menu_remove_from_log);
		}
    }

	protected static class CallLogAdapter extends AbsLogFragment.LogAdapter {
		
		/** Name lookups of the black list and the white list */
		NameLookup blackListFilter = null;
		/**
		 * Fetched once in the constructor. Either stays null when no frame is running, and
		 * bindView then skips that lookup.
		 */
		NameLookup whiteListFilter = null;
		/** Default constructor
		 * @param context - current context
		 * @param layoutResId - Layout for list item */
		
		public CallLogAdapter(Context context, int layoutResId) 
		{
			super(context, layoutResId);
			
			// Get reference to black list and white list
			RefCount.Ref<FirewallFrame> fwRef = FirewallFrame.peekInstance();
			if (fwRef != null)
			{
				FirewallFrame fw = (FirewallFrame) fwRef.get();
				blackListFilter = (NameLookup) fw.getService2(FirewallFrame.Service.BlackList);
				whiteListFilter = (NameLookup) fw.getService2(FirewallFrame.Service.WhiteList);
				fwRef.release();
			}
		}
		
		/** Hides or shows the view.
		 * @param view - The hidden or not view
		 * @param vis - View visibility mode */
		protected static void setViewVisibility(View view, int vis) {
			if (view != null) {
				view.setVisibility(vis);
			}
		}
		
		/** Sets text to text view.
		 * @param view - Text view that should present item
		 * @param text - Desired item text */
		protected static void setTextSafely(TextView view, CharSequence text) {
			if (view != null) {
				view.setText(text);
			}
		}

		/** Returns phone number for particular index.
		 * @param index - List index
		 * @return Phone number corresponding to index */
		public String getNumber(int index) {
			// Casts the adapter item to CallLogItem, so every item the model supplies must be one.
			return ((CallLogItem) getItem(index)).getNumber();
		}
		
		/** Binds the data at particular index to the view */
		@Override
		protected void bindView(int index, View view) {
			super.bindView(index, view);
			
			TextView nameHandle = (TextView) view.findViewById(R.id.csf_name);
			
			// Name order is the black list lookup, then the white list lookup, then the name
			// stored in the log entry, then the raw number.
			String callerName = null;
			String callerNumber = ((CallLogItem)getItem(index)).getNumber();
			
			if (blackListFilter != null)
				callerName = blackListFilter.lookupName(callerNumber);
			
			if (callerName == null && whiteListFilter != null)
				callerName = whiteListFilter.lookupName(callerNumber);
			
			if (callerName == null)
				callerName = ((CallLogItem)getItem(index)).getName();
			
			if (callerName == null)
				setTextSafely(nameHandle, callerNumber); // Defaults to number if name was not found.
			else
				setTextSafely(nameHandle, callerName);
				
		}
	}
}
