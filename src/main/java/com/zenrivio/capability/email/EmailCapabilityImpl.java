/*
 * Supplies the user's email address for the email capability and, like the other inflatable
 * capabilities, gathers matching child capabilities during inflation. getAccountName prefers the
 * address kept in StorageSettings. Otherwise it searches the device's accounts, first those of
 * type "com.google" and then every account, and takes the first name that StringFormatter accepts
 * as an email. The found address is only returned and never stored back, so each call without a
 * stored value repeats the account lookup.
 */
package com.zenrivio.capability.email;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.debug.Logger;
import com.zenrivio.android.framework.inflater.Inflatable;
import com.zenrivio.capability.Capability;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.StringFormatter;

import java.util.LinkedList;
import java.util.List;

public class EmailCapabilityImpl implements Inflatable<Object>, EmailCapability {

	/**
	 * Capabilities
	 */
	private final List<Capability> capabilities;

	public EmailCapabilityImpl(Context context) {
		capabilities = new LinkedList<Capability>();
	}

	public EmailCapabilityImpl(Context context, AttributeSet attrs) {
		capabilities = new LinkedList<Capability>();
	}

	@Override
	public String getAccountName(Context mContext) {
		String acctname = (StorageSettings.getInstance(
				mContext).getUserEmail());
		// Without a stored value, the first account name that passes the email check is used
		if(acctname==null || acctname.length()==0){
			Account[] accounts = AccountManager.get(mContext)
					.getAccountsByType( // <-- account type filter
							"com.google");
			// The first name that passes the email check wins and the loop stops. If the Google
			// accounts are named "Work" and then an address-like name, the first is skipped and
			// the second is taken. If none qualifies, acctname keeps its null or empty value.
			for (Account account : accounts) {
				String possibleEmail = account.name;
				if (StringFormatter.isValidEmail(possibleEmail)) {
					acctname = possibleEmail;
					break;
				}
			}
			// The wider search over all account types runs only when the Google accounts gave
			// nothing. If it also finds no valid name, the method returns the original null or
			// empty value unchanged.
			if (acctname == null || acctname.length() == 0) {
				accounts = AccountManager.get(mContext).getAccounts();
				for (Account account : accounts) {
					String possibleEmail = account.name;
					if (StringFormatter.isValidEmail(possibleEmail)) {
						acctname = possibleEmail;
						break;
					}
				}
			}
		}
			
		return acctname;
	}
	@Override
	public void onInflateFinished() {
	}

	/**
	 * 
	 * @see com.zenrivio.android.framework.inflater.Inflatable#addItem(java.lang.Object)
	 */
	@Override
	public void addItem(Object item) {
		// Only EmailCapability children are kept; other items are dropped with a warning when
		// level 5 logging is on.
		if (item instanceof EmailCapability) {
			capabilities.add((Capability) item);
			Logger.debug("DeviceAdminCapabilityImpl",
					"addItem() " + item.getClass().getName());
		} else {
			if (Logger.isLoggable("DeviceAdminCapabilityImpl", 5))
			Logger.warn("DeviceAdminCapabilityImpl",
					"addItem() doens't support " + item.getClass().getName());
		}
	}

	/**
	 * 
	 * @see com.zenrivio.capability.Capability#isSupported()
	 */
	@Override
	public boolean isSupported() {
		return true;
	}

	/**
	 * 
	 * @see com.zenrivio.capability.Capability#getCapabilityName()
	 */
	@Override
	public String getCapabilityName() {
		return "mfe:EmailCapability";
	}
}
