/*
 * Counts the raw contacts that belong to supported accounts and are not flagged as deleted. The
 * constructor pulls the account service, the Android context and the mapping processor from the
 * bundle context, and it initializes mapping. getContactNotBackedUpCount then builds an account
 * filter, extends it through getSelection, and counts the rows that the raw contacts provider
 * returns.
 */
package com.torsavio.android.sync.glue.dao.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.torsavio.android.GlobalPrefs;
import com.torsavio.android.sync.glue.dao.AccountsManager;
import com.torsavio.android.sync.glue.dao.DAOUtil;
import com.torsavio.android.sync.glue.dao.accounts.SupportedAccountsService;
import com.torsavio.android.sync.glue.dao.mapping.MappingProcessor;
import com.torsavio.android.sync.glue.utils.CursorBuilder;
import com.torsavio.dsp.framework.BundleContext;
import com.minonia.android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ContactsToSync {

    public static final String LOG_TAG = "ContactsToSync";

    Object accountService = null ;

    Log log = null;

    protected   ContentResolver contentResolver = null;

    protected SupportedAccountsService accountsManager = null;

    Context context = null;


    public ContactsToSync(BundleContext context, Log log){

        accountService = context.getService(SupportedAccountsService.class.getName()) ;
        this.log = log;
        this.context = (Context) context.getService(Context.class.getName());;
        contentResolver =  this.context.getContentResolver();
        MappingProcessor mappingProcessor =(MappingProcessor) context.getService(MappingProcessor.class.getName());
        DAOUtil.initializeMappingProcess(mappingProcessor, log);

        // accountsManager is set only when the registered service is an AccountsManager. Otherwise
        // it stays null and the count method returns 0 without querying.
        if(accountService != null && accountService instanceof AccountsManager) {
            accountsManager = (SupportedAccountsService) context.getService(SupportedAccountsService.class.getName());
        }
    }

    public int getContactNotBackedUpCount(){
        int contactNotBackedUpCount = 0;
        Map<String ,String> supportedAccounts = new HashMap<String, String>();
        if(accountsManager == null) {
            return 0;
        }

        // The accounts are copied into a local map, so removing "Cloud" below leaves the manager's
        // own map unchanged.
        supportedAccounts.putAll(accountsManager.getSupportedAccounts());


        if(!GlobalPrefs.isTablet(context)){
            // On non-tablet devices the Cloud account is excluded from the count.
            supportedAccounts.remove("Cloud");
        }
        Cursor rawContactCursor = null;
        try {
            StringBuilder rawContactsWhereStatement = CursorBuilder
                    .getQueryWithAllSupportedAccounts(supportedAccounts);
            String[] rawContactRequiredColumns = new String[] {
                    ContactsContract.RawContacts.CONTACT_ID
            };
            String selection = getSelection(rawContactsWhereStatement);
            rawContactCursor = contentResolver.query(
                    ContactsContract.RawContacts.CONTENT_URI,
                    rawContactRequiredColumns, selection, null,
                    null);
            // A null cursor or an empty result leaves the count at 0.
            if (rawContactCursor != null && rawContactCursor.getCount()>0) {
                contactNotBackedUpCount = rawContactCursor.getCount();
            }
        } catch (Exception e) {
            log.e(LOG_TAG, "Exception ", e);
        } finally {
            // The cursor is closed in finally, so it is released on both the success and the
            // exception paths.
            if (rawContactCursor != null) {
                rawContactCursor.close();
            }
        }
        return contactNotBackedUpCount;
    }

    /**
     * Appends a deleted = 0 condition to the account filter, so flagged rows are excluded. For
     * example, a filter "A" becomes "A and deleted =0".
     */
    public String getSelection(StringBuilder rawContactsWhereStatement){
        return rawContactsWhereStatement+" and deleted =0";
    }
}
