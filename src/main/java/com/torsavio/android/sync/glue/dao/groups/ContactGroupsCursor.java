/*
 * Builds SQL selections over the Contacts Groups provider from the mapping processor's read
 * accounts, then walks a cursor of the matching groups and turns each row into an aggregated sync
 * item. The constructor fixes two selections once: one covering every read account and, only when
 * some account asks for deleted contacts to be cleared, one for those accounts' rows flagged
 * deleted. init must run before reading; it closes any earlier cursor, may purge flagged rows, and
 * requeries, after which getNextDatabaseItem advances one row per call until it returns null.
 * invalidate releases the cursor and isInitialized reports whether one is open.
 */
package com.torsavio.android.sync.glue.dao.groups;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.torsavio.android.sync.glue.dao.AccountToSync;
import com.torsavio.android.sync.glue.dao.mapping.MappingProcessor;
import com.torsavio.android.sync.glue.database.AndroidAggregatedDBItem;
import com.torsavio.android.sync.glue.utils.AccountConstants;
import com.torsavio.android.sync.glue.utils.Utils;
import com.torsavio.android.wsg.Params;
import com.torsavio.syncml.sdk.database.AggregatedDBItem;
import com.torsavio.syncml.sdk.database.DBItem;
import com.torsavio.syncml.sdk.database.DataBaseField;
import com.torsavio.syncml.sdk.database.DataBaseFieldImpl;
import com.torsavio.syncml.sdk.database.DatabaseItemImpl;
import com.minonia.android.settings.langutils.LangUtils;
import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides with utility methods that needed cursor for that of groups
 */
public class ContactGroupsCursor implements Params, AccountConstants {

	private Log log;
    private ContentResolver fContentResolver;
    /**
     * Row count of the cursor taken at the last init; invalidate leaves it unchanged.
     */
    private int fGroupCount;
    private Cursor fGroupCursor;
    private String fGroupsWhereStatement;
    /**
     * Stays null unless at least one read account has isClearDeletedContacts set, which is what
     * init checks before purging.
     */
    private String fGroupWhereStatementPlusDeleted;
    
	public ContactGroupsCursor(MappingProcessor aProcessor,
			ContentResolver aContentResolver, Log aLog) {
		fContentResolver = aContentResolver;
		log = aLog;
		  
		StringBuilder lWhereStatement = new StringBuilder(128);
		StringBuilder lWhereStatementPlusDeleted = new StringBuilder(64);
		
        // Tracks whether any account went into the deleted selection, both to place " or "
        // separators there and to decide whether that selection is kept.
        boolean lIsUsingDeletedFlag = false;
        
        AccountToSync[] lAccounts = aProcessor.getReadAccounts();
        
        if(lAccounts != null)
        {
        	lWhereStatement.append('(');
        	lWhereStatementPlusDeleted.append('(');

        	for(int i = 0; i < lAccounts.length; i++)
        	{
        		// The separator goes before every account but the first, so the terms join as one
        		// disjunction inside the parentheses.
        		if(i > 0)
        		{
        			lWhereStatement.append(" or ");
        		}
        		appendAccountToSelection(lAccounts[i], lWhereStatement);
        		
        		// With account A (type t1, name n1, clear-deleted set) and B (name n2 only), the
        		// main selection becomes ((account_type='t1' and account_name='n1') or
        		// account_name='n2')and _id is not null, and the deleted one becomes
        		// ((account_type='t1' and account_name='n1')) and deleted=1.
        		if(lAccounts[i].isClearDeletedContacts())
        		{
        			if(lIsUsingDeletedFlag)
        			{
        				lWhereStatementPlusDeleted.append(" or ");
        			}
        			appendAccountToSelection(lAccounts[i], lWhereStatementPlusDeleted);
        			lIsUsingDeletedFlag = true;
        		}
        	}
        	
        	lWhereStatement.append(')');
        	lWhereStatementPlusDeleted.append(')');
        }
        
        if(lIsUsingDeletedFlag)
        {
        	//Add the deleted condition
        	lWhereStatementPlusDeleted.append(" and deleted=1");
        	fGroupWhereStatementPlusDeleted = lWhereStatementPlusDeleted.toString();
        }
        
        lWhereStatement.append("and _id is not null");
        
        fGroupsWhereStatement = lWhereStatement.toString();
	}


	/**
	 * Appends to the buffer the conditions to match the account specified by aAccount
	 * @param aAccount
	 * @param aBuffer
	 */
	private void appendAccountToSelection(AccountToSync aAccount, StringBuilder aBuffer) {
		
		// The condition depends on which fields are present: both give a paired match, one gives a
		// single equality, and neither matches rows whose account columns are both null.
		if(aAccount.getName() != null)
		{
			if(aAccount.getType() != null)
			{
				aBuffer.append("(account_type='");
				aBuffer.append(escapeSqlLiteral(aAccount.getType()));
				aBuffer.append("' and account_name='");
				aBuffer.append(escapeSqlLiteral(aAccount.getName()));
				aBuffer.append("')");
			}
			else
			{
				aBuffer.append("account_name='");
				aBuffer.append(escapeSqlLiteral(aAccount.getName()));
				aBuffer.append('\''); 
			}
			
		}
		else if(aAccount.getType() != null)
		{
			aBuffer.append("account_type='");
			aBuffer.append(escapeSqlLiteral(aAccount.getType()));
			aBuffer.append('\''); 
		}
		else
		{
			aBuffer.append("(account_type is null and account_name is null)");
		}
	}

	/**
	 * Doubles single quotes so the value can be placed inside a quoted SQL literal
	 */
	private static String escapeSqlLiteral(String aValue) {
		// For example a'b becomes a''b, so the quote is read as part of the value inside the
		// literal.
		return aValue.replace("'", "''");
	}


	/**
	 * Queries the ContentProvider for Contact groups data
	 * @return - the Cursor with a list of GroupSummaryRows
	 */
	private Cursor createGroupCursor()
	{
		// Other methods read columns by position: 0 is _ID, 1 VERSION, 2 TITLE, 3 ACCOUNT_NAME.
		// Ordering by _ID returns rows in ascending row ID.
		return fContentResolver.query(ContactsContract.Groups.CONTENT_URI, new String[]{ ContactsContract.Groups._ID, ContactsContract.Groups.VERSION, ContactsContract.Groups.TITLE, ContactsContract.Groups.ACCOUNT_NAME },
								fGroupsWhereStatement, null, ContactsContract.Groups._ID);
	}
    
	/**
	 * Delete the rows with deleted flag set to 1
	 */
	private void deleteRowsWithDeletedFlag()
	{
		Uri.Builder lUriBuilder = ContactsContract.Groups.CONTENT_URI.buildUpon();
		// The sync-adapter parameter makes the provider remove the rows outright instead of only
		// marking them deleted, which purging flagged rows requires.
		lUriBuilder.appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, Boolean.TRUE.toString());
		
		fContentResolver.delete(lUriBuilder.build(), fGroupWhereStatementPlusDeleted, null);
	}
	/**
	 * The data fields to be sent for the group
	 * @return
	 */
	private List<DataBaseField> getDataBaseFields() {
		
		ArrayList<DataBaseField> lFieldList = new ArrayList<DataBaseField>();
		// An empty title is turned into null, so a group without a title sends no value rather
		// than an empty string.
		String lTitle = fGroupCursor.getString(2);
		if(LangUtils.isEmpty(lTitle))
		{
			lTitle = null;
		}

  		DataBaseField lDbField = new DataBaseFieldImpl(503, lTitle);
  		lFieldList.add(lDbField);
  		
  		Utils.appendDefaultNameIfNeeded(lFieldList);
		
		return lFieldList;
	}
    /**
     * Returns the db item corresponding to the Group with GUID
     * aId
     * @param aId
     * @return
     */
	 private DBItem getDataBaseItem(String aId)
	 {
	     DBItem lDBItem = new DatabaseItemImpl();
	     // Reads the row the cursor is already positioned on, so it must only be called after
	     // getNextDatabaseItem has moved to a row.
	     int lVersion = fGroupCursor.getInt(1);
	     String lSourceAccountName = fGroupCursor.getString(3);
	     
	     lDBItem.setId(aId);
	     lDBItem.setVersion(lVersion);
	     lDBItem.setSourceAccountName(lSourceAccountName);
	     lDBItem.setFields(getDataBaseFields());
	     
	     return lDBItem;
	 }
	 public String getAccountsWhereStatement() {
		 return fGroupsWhereStatement;
	 }
	 public AggregatedDBItem getNextDatabaseItem() {
		 
		// Null means either that init has not run or invalidate closed the cursor, or that the
		// rows are exhausted; callers treat both as end of data.
		if(fGroupCursor == null || !fGroupCursor.moveToNext())
		{
			return null;
		}
		
		AggregatedDBItem lAggregateDbItem = new AndroidAggregatedDBItem(log);
		lAggregateDbItem.setContentType("text/x-f1-mobilecontactgroup");
		// Row ID 42 gives ID "42" and LUID "g42"; GroupsDAOImpl drops the first character of the
		// LUID to get the row ID back.
		String lGUID = String.valueOf(fGroupCursor.getInt(0));
		lAggregateDbItem.setLUID("g" + lGUID);
		lAggregateDbItem.setId(lGUID);
		lAggregateDbItem.addToDataBaseItemList(getDataBaseItem(lGUID));
		return lAggregateDbItem;
	}
	public int getTotalItems() {
		// Lazy init passes true, so counting never purges flagged rows.
		if(!isInitialized())
			init(true);
		
		return fGroupCount;
	}

	/**
	 * Initializes to perform read operations
	 * 
	 * @param aIsDetailed
	 */
	public void init(boolean aIsDetailed) {
		// Closes any earlier cursor first so repeated init calls do not leave one open.
		invalidate();
		// The purge runs only on a non-detailed init when the deleted selection exists, and before
		// the query, so purged rows are not counted.
		if(!aIsDetailed && fGroupWhereStatementPlusDeleted != null)
		{
			deleteRowsWithDeletedFlag();
		}
		fGroupCursor = createGroupCursor();
		fGroupCount = fGroupCursor.getCount();
	}
	
	/**
	 * Invalidates the cursor closes the resources
	 */
	public void invalidate() {
		if(fGroupCursor != null)
		{
			fGroupCursor.close();
			fGroupCursor = null;
		}
	}

	public boolean isInitialized()
	{
		return(fGroupCursor != null);
	}	
}
