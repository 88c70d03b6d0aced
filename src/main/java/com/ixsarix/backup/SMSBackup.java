/*
 * Builds XML backup records for SMS messages and finds which messages still need backing up.
 * getSmsXml reads one row from the SMS provider, fills in a missing address from the
 * conversation's recipients, resolves a contact name, maps the message type to a folder code and
 * assembles an SMS element. countNewData and getCount scan all rows and skip rows BackupManager2
 * already has. They keep only rows for which getSmsXml yields a record and store them in newData
 * keyed by row id. On API levels above 8 the queries pass a whole SQL fragment as the projection,
 * ending in -- so the rest of the provider's generated statement is ignored.
 */
package com.ixsarix.backup;

import android.content.Context;
import android.database.Cursor;
import android.provider.Contacts;
import android.telephony.PhoneNumberUtils;

import com.zenrivio.android.logging.Logger;
import com.ixsarix.activities.BackupListener;
import com.ixsarix.utils.CommonPhoneUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

public final class SMSBackup extends BaseBackup
{

	/**
	 * getColumnNames follows declaration order, so each mnColIndex must equal its constant's
	 * position for reads by index to hit the right column.
	 */
	public static enum Columns
	{
	    _id(0), 
	    body(1), 
	    date(2),
	    address(3),
        type(4),
        thread_id(5),
        ;
	    
	    int mnColIndex;
	    Columns(int nColIdx)
	    {
	        this.mnColIndex = nColIdx;
	    }
	    
	    static String[] getColumnNames()
	    {
	    	String ary[] = new String[(Columns.values().length)];
	    	int nIdx = 0;
	    	for( Columns t : Columns.values() )
	    	{
	    		ary[nIdx++] = t.toString();
	    	}
	    	return ary;
	    }
	}
	
    
	public SMSBackup(Context aContext, BackupListener aListener) {
		super(aContext, aListener);
		// Selects the SMS data type, whose mUri and hash columns the queries below use.
		this.dataStore = DataTypes.SMS;
	}
	
	/**
	 * The free-text fields (body, address, name) are escaped. Id, time and folder are numbers or a
	 * formatted date and go in as they are.
	 */
	private String buildSmsXml(int id, String body, String date, String address, String name, int folder) {
		StringBuilder sb = new StringBuilder(100);
		
		sb.append("<SMS>\n");
		
		sb.append("<Id>");
		sb.append(id);
		sb.append("</Id>\n");
		
		sb.append("<Text>");
		sb.append(escapeXmlText(body));
		sb.append("</Text>\n");
		
		sb.append("<Time>");
		sb.append(date);
		sb.append("</Time>\n");
		
		sb.append("<Number>");
		sb.append(escapeXmlText(address));
		sb.append("</Number>\n");
		
		sb.append("<Name>");
		sb.append(escapeXmlText(name));
		sb.append("</Name>\n");
		
		sb.append("<Folder>");
		sb.append(folder);
		sb.append("</Folder>\n");
		
		sb.append("</SMS>\n");
		
		return sb.toString();
	}
	
	/**
	 * Null is passed through as null. Each of the five XML special characters becomes its entity,
	 * so a body of a<b&c is written as a&lt;b&amp;c.
	 */
	private static String escapeXmlText(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&apos;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
	
	private String lookupContactName(String address) {
		String strName = "";
		// Matches the contact number column exactly against the address as PhoneNumberUtils
		// formats it. With no match, or a null name, the empty string is returned.
		Cursor contactLookupCursor =
		    contentResolver.query(Contacts.Phones.CONTENT_URI, new String[] { Contacts.Phones.NAME },
		            Contacts.Phones.NUMBER + "=?",
		            new String[] { String.valueOf(PhoneNumberUtils.formatNumber(address)) }, null);
		if (contactLookupCursor != null)
		{
		    if (contactLookupCursor.moveToFirst() && !contactLookupCursor.isNull(0))
		    {
		        strName = contactLookupCursor.getString(0);
		    }
		    contactLookupCursor.close();
		    contactLookupCursor = null;
		}
		return strName;
	}
	
	// Maps an SMS message type to the folder code used in the backup.
	private int mapFolderType(int type) {
		// Types follow the Telephony SMS values. Inbox 1, sent 2 and draft 3 keep their number;
		// outbox joins sent; failed and queued join draft; 0 stays 0; any other value falls back
		// to 1.
		int folder = 1;
		switch(type) {
			case 1: {
				folder = 1;
				break;
			}
			case 2: {
				folder = 2;
				break;
			}
			case 3: {
				folder = 3;
				break;
			}
			case 4: {
				folder = 2; // MESSAGE_TYPE_OUTBOX
				break;
			}
			case 5: {
				folder = 3; // MESSAGE_TYPE_FAILED
				break;
			}
			case 6: {
				folder = 3; // MESSAGE_TYPE_QUEUED
				break;
			}
			case 0: {
				folder = 0;
				break;
			}
		}
		return folder;
	}
	
	private String getThreadAddresses(int thread_id) {
        StringBuffer sb_addr = new StringBuffer();
        Cursor c = null;
        String recipientsId = null;
        StringTokenizer st = null;
        StringBuffer sb = new StringBuffer(64);
        // The projection carries a full query on the threads table, and the trailing -- turns the
        // rest of the provider's SQL into a comment.
        sb.append("recipient_ids from threads where _id = ");
        sb.append(thread_id);
        sb.append(" --");
        try 
        {
            c = contentResolver.query(dataStore.mUri, new String[] {sb.toString()}, null, null, null);
            if (c == null) {
                return null;
            }
            try 
            {
                if (c.moveToNext()) {
                    recipientsId = c.getString(0);
                    if(recipientsId == null) {
                    	return null;
                    }
                    // recipient_ids holds space-separated ids into canonical_addresses. Each id's
                    // address is looked up and the results are joined with semicolons, so two ids
                    // give A;B.
                    st = new StringTokenizer(recipientsId);
                    while(st.hasMoreTokens()) {
                        String id_token = st.nextToken();
                        // The builder is reused for each lookup, so it is cleared after the
                        // threads query string has been used.
                        sb.setLength(0);
                        sb.append("address from canonical_addresses where _id = ");
                        sb.append(id_token);
                        sb.append(" --");
                        Cursor c_ca = contentResolver.query(dataStore.mUri, new String[] {sb.toString()}, null, null, null);
                        if(c_ca != null) {
                            try 
                            {
                                if (c_ca.moveToNext()) {
                                	if(sb_addr.length() > 0) {
                                		sb_addr.append(";");
                                	}
                                	sb_addr.append(c_ca.getString(0));
                                }
                            } finally {
                                c_ca.close();
                            }
                        }
                    }
                }
            } finally 
            {
                c.close();
            }
            
        } catch(Exception e) {
        	// Any failure is logged and swallowed, and whatever addresses were gathered before it
        	// are still returned.
        	Logger.error("SMSBackup", "Exception thrown in geting SMS address by thread_id ", e);
        }
        // Null, not an empty string, means no address was found.
        return sb_addr.length() > 0 ? sb_addr.toString() : null;
    }
	
	/**
	 * True means getSmsXml produced a record: the row was read, built without exception and not
	 * dropped by the SIM insert time check.
	 */
	private boolean hasAddress(int aRowId)
    {
        String xmlSms = getSmsXml(aRowId);
        if (xmlSms != null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
	
	@Override
	public String getSmsXml(int aRowId) {
		String XmlSms = null;
		
		StringBuffer sb = null;
		Cursor idCursor = null;
		// API level 8 and below use an ordinary selection on _id. Newer levels put the column list
		// and the where clause into the projection.
		if (CommonPhoneUtils.getApiLevel(context) <= 8) {
		    idCursor =
		        contentResolver.query(dataStore.mUri, Columns.getColumnNames(), Columns._id.toString() + "=" + aRowId,
		                null, null);
		} else {
			sb = new StringBuffer(30);
			String strColNames[] = Columns.getColumnNames();
			for(int i = 0; i < strColNames.length; i++) {
			    sb.append(strColNames[i]);
			    if (i != strColNames.length - 1) {
			        sb.append(", ");
			    }
			}
			sb.append(" from sms where _id = ");
			sb.append(aRowId);
			sb.append(" --");
			idCursor =
			        contentResolver.query(dataStore.mUri, new String[]{sb.toString()}, null, null, null);
		}
		
		if (idCursor == null) {
			if(Logger.isLoggable("SMSBackup", 3))
			{
				Logger.debug("SMSBackup", "null cursor returned for row " + aRowId);
			}
			return null;
		}
		
		String name = "";
		String address = null;
		String date = null;
		String body= null;
		int smsFolder = -1;
		long origMsecs = 0L;
		try {
			if( idCursor.moveToFirst() )
			{
				try {
					int type = idCursor.getInt(Columns.type.mnColIndex);
					body = idCursor.getString(Columns.body.mnColIndex);
					
					// The stored time gets a small offset derived from the message type and row id.
					SimpleDateFormat objSdf = new SimpleDateFormat("MM/dd/yyyy kk:mm:ss.SSS", Locale.US);
					// The offset stays below one second: type 2 and row 1234 give 2*100+34 = 234
					// ms added to the stored date. The format uses kk, hours 1 to 24.
					long msec = (type % 7 * 100 + aRowId % 100);
					msec = msec + idCursor.getLong(Columns.date.mnColIndex);
					date = objSdf.format(new Date(msec));
					// The unmodified date is kept for the SIM insert time comparison below.
					origMsecs =  idCursor.getLong(Columns.date.mnColIndex);
					
					address = idCursor.getString(Columns.address.mnColIndex);
					// A null address is replaced by the thread's recipient addresses.
					if(address == null) {
						int thread_id = idCursor.getInt(Columns.thread_id.mnColIndex);
						address = getThreadAddresses(thread_id);
					}
					
					if(address != null) {
						// The name lookup runs only when there is an address; otherwise the Name
						// element stays empty.
						name = lookupContactName(address);
					}
					
					smsFolder = mapFolderType(type);
					
					XmlSms = buildSmsXml(aRowId, body, date, address, name, smsFolder);
				
				} catch(Exception e) {
					// Any failure while reading the row discards the record, so the caller sees
					// null just as for a missing row.
					XmlSms = null;
					Logger.error("SMSBackup", "Exception thrown in creating SMS metadata ", e);
				}
			}
		} finally
		{
			idCursor.close();
		}
		
		// Messages dated after simInsertTime are dropped. A zero on either side turns the check
		// off.
		if(origMsecs != 0 && simInsertTime != 0 && origMsecs > simInsertTime) {
			if(Logger.isLoggable("SMSBackup", 3)) {
				Logger.debug("SMSBackup", "SMS " + body + " is created after unsafe sim is inserted");
			}
			XmlSms = null;
		}
		
		return XmlSms;
	}

	@Override
	int normalizeId(int aRowId) {
	    return aRowId;
	}
	
	@Override
	public void countNewData()
	{
		
		// On API level 8 and below, the base class's scan is used instead.
		if(CommonPhoneUtils.getApiLevel(context)<=8) {
			super.countNewData();
			return;
		}
		if(Logger.isLoggable("SMSBackup", 3))
		{
		    Logger.debug("SMSBackup", "Getting new data count for " + dataStore);
		}
		// The state goes to GETTING_STATS and listeners are told before the scan starts.
		backupState = BackupState.GETTING_STATS;
		statsReady = false;
		notifyStateChanged();
		Cursor allRowCursor = null;
		// Progress for this phase is reported on a 0 to 50 scale.
		int totProgress = 50;
		StringBuffer sbColNames;
		
		sbColNames = new StringBuffer(30);
		for(int i = 0; i < dataStore.mstrColsForHash.length; i++) {
			sbColNames.append(dataStore.mstrColsForHash[i]);
			if(i != dataStore.mstrColsForHash.length - 1) {
				sbColNames.append(", ");
			}
		}
		
		// Reads the hash columns of every SMS row through the projection. Column 0 is read as the
		// row id and column 1 is compared with -1 below.
		sbColNames.append(" from sms --");
		allRowCursor = contentResolver.query(dataStore.mUri, new String[] {sbColNames.toString()}, null, null, null);
		
		// newData is rebuilt from scratch on each scan.
		newData.clear();
		TileStatusProvider.reset();
		if (allRowCursor != null) {
			try {
				updateProgress(0, allRowCursor.getCount(), 0, totProgress);
				if (allRowCursor.moveToFirst()) {
					while (!allRowCursor.isAfterLast()) {
						// A stop request ends the loop early, and count still becomes the number
						// of rows gathered so far.
						if (TileStatusProvider.isStopRequested()) {
						    break;
					    }

						updateProgress(allRowCursor.getPosition(), allRowCursor.getCount(), 0, totProgress);
												
						String strRow = dataStore.getRowText(context, allRowCursor);
						int mnRowId = allRowCursor.getInt(0);
						boolean isHashWriteNeeded = false;
						if(!BackupManager2.isAlreadyBackedUp(mnRowId, dataStore.mnType, strRow))
						{
							isHashWriteNeeded = true;
						}
						
						if(isHashWriteNeeded) {
						
						    // Rows whose second column is -1, or for which no XML record can be
						    // built, are left out. hasAddress builds the full record, so each new
						    // row costs extra queries.
						    if( !(allRowCursor.getInt(1) == -1) && (hasAddress(mnRowId)) ) {
								newData.put(new Integer(mnRowId), strRow);
							}
						}
						allRowCursor.moveToNext();
					}
				}
			} finally
			{
				allRowCursor.close();
			}
			count = newData.size();
		}
		// If backupState was switched to CANCELLING during the scan, the result ends as CANCELLED
		// and statsReady stays false.
		if(backupState == BackupState.CANCELLING) {
		    backupState = BackupState.CANCELLED;
		} else {
		    backupState = BackupState.GOT_STATS;
		    statsReady = true;
		}
		notifyStateChanged();
	}
		
	
	@Override
	public int getCount() {
		Cursor cursor = null;
		int nCount = 0;
		StringBuffer sbColNames = null;
		sbColNames = new StringBuffer(30);
		for(int i = 0; i < dataStore.mstrColsForHash.length; i++) {
			sbColNames.append(dataStore.mstrColsForHash[i]);
			if(i != dataStore.mstrColsForHash.length - 1) {
				sbColNames.append(", ");
			}
		}		
		sbColNames.append(" from sms --");		
		cursor = contentResolver.query(dataStore.mUri, new String[] {sbColNames.toString()}, null, null, null);
		newData.clear();
		if(cursor != null) {
			if(cursor.moveToFirst()) {
				while(!cursor.isAfterLast()) {
					
					String strRow = dataStore.getRowText(context, cursor);
					int mnRowId = cursor.getInt(0);
					boolean isHashWriteNeeded = false;
					if(!BackupManager2.isAlreadyBackedUp(mnRowId, dataStore.mnType, strRow)) {
						isHashWriteNeeded = true;
					}
					
					if(isHashWriteNeeded) {
					    if( !(cursor.getInt(1) == -1) && (hasAddress(mnRowId)) ) {
                            newData.put(new Integer(mnRowId), strRow);
                        }
					}
					cursor.moveToNext();
				}
			}
			cursor.close();
			cursor = null;
			nCount = newData.size();
		}
		return nCount;
	}
	
}
