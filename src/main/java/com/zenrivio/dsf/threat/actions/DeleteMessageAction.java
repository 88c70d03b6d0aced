/*
 * Deletes an SMS or MMS message referenced by a threat from the system message store. preAction
 * admits only non-null threats typed SMS or MMS, doAction delegates to doDeleteMessage and logs
 * the outcome, and postAction returns true. doDeleteMessage builds the content URI, selection and
 * arguments from the threat's colon-separated id, deletes matching rows, and, when none were
 * deleted, counts the message as removed if a follow-up query finds no match.
 */
package com.zenrivio.dsf.threat.actions;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.Action;

import java.util.ArrayList;
import java.util.List;

import unnamed.ComposeUtils;

public class DeleteMessageAction extends Action {
	/** Description of this action */
	private static final String DESC 	= "DeleteMessageAction";
	/** list of supported content types */
	private List<String> mSupportedContentTypes = null;
    
	private Context mContext = null;
    /**
     * Constructor
     */
    public DeleteMessageAction(Context context) {
        super(context);
        if (context != null) {
        	mContext = context.getApplicationContext();
        }
    }
    
    /**
     * Deletes the message referenced by the given threat
     * @param threat
     *        The threat holding the id of the message
     * @return
     *        true on success; false otherwise
     */
    private boolean doDeleteMessage(Threat threat) {
        boolean result = false;
        // A missing context or threat fails the delete without touching the resolver.
        if (mContext == null || threat == null) {
            return result;
        }
        
        final ContentResolver resolver = mContext.getContentResolver();
        if (resolver == null) {
            return result;
        }
        
        int       deleted  = 0;
        // Part 0 is the row _id and part 1 is matched to the date column; a fourth part of 3
        // replaces the date with a type=3 filter for SMS or msg_box=3 for MMS. For example,
        // 42:1234 deletes where _id=42 and date=1234, while 42:1234:x:3 deletes where _id=42 and
        // type=3.
        final String[] subid = TextUtils.split(threat.getInfectedObjID(), ":");
        Uri uri = null;
        String selection = null;
        String[] whereValues = null;
        if (subid.length >= 2) {
            if (ContentType.SMS.getTypeString().equals(threat.getInfectedObjType())) {
                uri = Uri.parse("content://sms/");
                if (subid.length >= 4 && subid[3].equals("3")) {
                    selection = "_id=? and type=3";
                    whereValues = new String[]{subid[0]};
                } else {
                    selection = "_id=? and date=?";
                    whereValues = new String[]{subid[0], subid[1]};
                }
            } else if (ContentType.MMS.getTypeString().equals(threat.getInfectedObjType())) {
                uri = Uri.parse("content://mms/");
                if (subid.length >= 4 && subid[3].equals("3")) {
                    selection = "_id=? and msg_box=3";
                    whereValues = new String[]{subid[0]};
                } else {
                    selection = "_id=? and date=?";
                    whereValues = new String[]{subid[0], subid[1]};
                }
            }
        } else {
            if (ContentType.SMS.getTypeString().equals(threat.getInfectedObjType())) {
                uri = Uri.parse("content://sms/");
                selection = "_id=?";
            } else if (ContentType.MMS.getTypeString().equals(threat.getInfectedObjType())) {
                uri = Uri.parse("content://mms/");
                selection = "_id=?";
            }
            
            // Fewer than two parts means the split array itself becomes the argument list, so a
            // bare 42 binds the single _id placeholder.
            whereValues = subid;
        }
        
        // A threat type other than SMS or MMS leaves both null, and the delete fails.
        if (uri == null || selection == null) {
            return result;
        }
        
        // The return value is the number of rows removed; one or more counts as success.
        deleted = resolver.delete(uri, selection, whereValues);
        
        McLog.INSTANCE.d(DESC, ComposeUtils.concatIntString(deleted, "Number of message deleted is "));
        
        result = (deleted > 0);
        if (deleted == 0) {
            // Nothing deleted: succeed only if the message is already gone
            Cursor cursor = null;
            try {
                // Reuses the same URI and filter, so zero rows here means no matching message
                // remains.
                cursor = resolver.query(uri, null, selection, whereValues, null);
                if (cursor.getCount() == 0) {
                    deleted = 1;
                }
            } catch (Exception ex) {
                // ignore
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            
            // Stays false if the query threw or still found a row.
            result = (deleted != 0);
        } 
        
        return result;
    }
    
    @Override
    public boolean doAction(Threat threat) {
        // Rejects null before logging, because the log line reads the threat's object id.
        if (threat == null) {
        	return false;
        }
        boolean result = false;
        result = doDeleteMessage(threat);
        McLog.INSTANCE.d(DESC, "Result of delete message (id : " + threat.getInfectedObjID() + ")  : " + (result ? "successful" : "failed"));
        return result;
    }

	/* (non-Javadoc)
	 * @see com.zenrivio.dsf.threat.Action#getDescription()
	 */
	@Override
	public String getDescription() {
		return DESC;
	}

	/* (non-Javadoc)
	 * @see com.zenrivio.dsf.threat.Action#getActionType()
	 */
	@Override
	public String getActionType() {
		return ActionType.Delete.getTypeString();
	}

	/* (non-Javadoc)
	 * @see com.zenrivio.dsf.threat.Action#isDestructive()
	 */
	@Override
	public boolean isDestructive() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.zenrivio.dsf.threat.Action#getSupportedContentTypes()
	 */
	@Override
	public List<String> getSupportedContentTypes() {
		// Created on first call and reused; each call also writes the list to the debug log.
		if (mSupportedContentTypes == null) {
			mSupportedContentTypes = new ArrayList<String>(2);
			mSupportedContentTypes.add(ContentType.SMS.getTypeString());
			mSupportedContentTypes.add(ContentType.MMS.getTypeString());
		}
		
		McLog.INSTANCE.d(DESC, "supported content types : " + mSupportedContentTypes);
		return mSupportedContentTypes;
	}
    
	@Override
	public String getDependedActionType(Threat threat) {
		// No other action needs to run before a message delete.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.zenrivio.dsf.threat.Action#preAction(com.zenrivio.dsf.scan.core.Threat)
	 */
	@Override
	public boolean preAction(Threat threat) {
		if (threat == null) {
			return false;
		} 

		// A type outside SMS and MMS stops execute before any delete is attempted.
		return getSupportedContentTypes().contains(threat.getInfectedObjType());
	}

	/* (non-Javadoc)
	 * @see com.zenrivio.dsf.threat.Action#postAction(com.zenrivio.dsf.scan.core.Threat)
	 */
	@Override
	public boolean postAction(Threat threat) {
		// No check here after deletion; doDeleteMessage already confirms the message is gone.
		return true;
	}
}
