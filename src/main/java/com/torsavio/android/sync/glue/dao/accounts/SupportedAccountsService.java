package com.torsavio.android.sync.glue.dao.accounts;

import android.util.Pair;

import com.torsavio.android.sync.glue.dao.AccountToSync;

import java.util.Map;

/**
 * Source of the accounts that contact sync works against; the supported accounts map feeds the
 * where statements built by the contacts paged cursor.
 */
public interface SupportedAccountsService {
    AccountToSync findNativeAccount();

    /**
     * Returns a pair of strings for the GED account; the meaning of each element is left to the
     * implementation.
     */
    Pair<String, String> getGEDAccount();

    boolean isGedDevice();

    /**
	 * The implementation should build the supported accounts that should be configured on the server. 
	 */
    void buildSupportedAccounts();

    /**
	 * Retrieve the supported accounts mapping. The implementation of this method should supply the current supported accounts. 
	 * @return Map<String, String> - The supported accounts as map 
	 */
    Map<String, String> getSupportedAccounts();

	/**
	 * Retrieve the supported accounts as string. The implementation of this method should supply the current supported accounts. 
	 * @return String - The supported account as string 
	 */
    String getSupportedAccountsAsString();
}
