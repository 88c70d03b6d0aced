/*
 * Checks whether an SMS or MMS message referenced by a threat is gone from the system message
 * store. preAction admits only non-null threats typed SMS or MMS; doAction turns the threat's
 * colon-separated object id into a content URI, selection and arguments, then queries for matching
 * rows. An empty result means the message has vanished. postAction returns true, so execute
 * reports the outcome of doAction.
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

/**
 * <p>
 * Let EM framework knows that Message Action can check vanished messages
 * </P>
 */
public class CheckVanishedMessageAction extends Action {
    /** Description of this action */
    private static final String DESC = "CheckVanishedMessageAction";
    /** list of supported content types */
    private List<String> mSupportedContentTypes = null;
    /** context handle */
    private Context mContext = null;
    
    public CheckVanishedMessageAction(Context context) {
        super(context);
        // Keeps its own application context for the content resolver; it is the same context the
        // base constructor stores.
        if (context != null) {
        	mContext = context.getApplicationContext();
        }
    }

    /* (non-Javadoc)
	 * @see com.zenrivio.dsf.threat.Action#preAction(com.zenrivio.dsf.scan.core.Threat)
	 */
	@Override
	public boolean preAction(Threat threat) {
		if (threat == null) {
			return false;
		}
    	
		return getSupportedContentTypes().contains(threat.getInfectedObjType());
	}

	/* (non-Javadoc)
	 * @see com.zenrivio.dsf.threat.Action#postAction(com.zenrivio.dsf.scan.core.Threat)
	 */
	@Override
	public boolean postAction(Threat threat) {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.zenrivio.dsf.threat.Action#doAction(com.zenrivio.dsf.scan.core.Threat)
	 */
	@Override
	public boolean doAction(Threat threat) {
		// A failed lookup is treated as vanished
		boolean result = true;
		Cursor cursor = null;
		try {
			final ContentResolver resolver = mContext.getContentResolver();
			// Without a resolver nothing can be checked, and this path reports the message as
			// still present.
			if (resolver == null) {
	        	return false;
	        }
			
	        // The id is split on colons: part 0 is the row _id, part 1 is matched against the date
	        // column, and a fourth part equal to 3 switches to a type or msg_box filter. For
	        // example, 42:1234 selects _id=42 and date=1234, 42:1234:x:3 selects _id=42 with
	        // type=3 for SMS, and a bare 42 selects _id=42 alone.
	        final String[] subid = TextUtils.split(threat.getInfectedObjID(), ":");
	        Uri uri = null;
	        String selection = null;
	        String[] whereValues = null;
	        if (subid.length >= 2) {
	            if (ContentType.SMS.getTypeString().equals(threat.getInfectedObjType())) {
	                uri = Uri.parse("content://sms/");
	                if (subid.length >= 4 && subid[3].equals("3")) {
	                	whereValues = new String[]{subid[0]};
	                    selection = "_id=? and type=3";
	                } else {
	                	whereValues = new String[]{subid[0], subid[1]};
	                    selection = "_id=? and date=?";
	                }
	            } else if (ContentType.MMS.getTypeString().equals(threat.getInfectedObjType())) {
	                uri = Uri.parse("content://mms/");
	                if (subid.length >= 4 && subid[3].equals("3")) {
	                	whereValues = new String[]{subid[0]};
	                    selection = "_id=? and msg_box=3";
	                } else {
	                	whereValues = new String[]{subid[0], subid[1]};
	                    selection = "_id=? and date=?";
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
	            
	            // With fewer than two parts the split array is passed as the arguments, so a
	            // single-part id fills the one placeholder.
	            whereValues = subid;
	        }
	        
	        // A type other than SMS or MMS leaves uri null, which is reported as vanished.
	        if (uri == null) {
	        	return true;
	        } 
	        
	        // Check whether it is still in the DB
            int       deleted  = 0;
            cursor = resolver.query(uri, null, selection, whereValues, null);
            // Any matching row means the message still exists, and the result becomes false.
            if (cursor.getCount() == 0) {
	            deleted = 1;
	        }

            result = (deleted != 0);
		} catch (Exception e) {
			// The exception is logged and result keeps its initial value.
			McLog.INSTANCE.d(DESC, e, "doAction");
		} finally {
			if (cursor != null) {
				// Closed in finally so the cursor is released on every path, including after an
				// exception.
				cursor.close();
			}
		}
		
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
		return ActionType.CheckVanished.getTypeString();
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
		if (mSupportedContentTypes == null) {
			mSupportedContentTypes = new ArrayList<String>(2);
			mSupportedContentTypes.add(ContentType.SMS.getTypeString());
			mSupportedContentTypes.add(ContentType.MMS.getTypeString());
		}
		return mSupportedContentTypes;
	}
    
	@Override
	public String getDependedActionType(Threat threat) {
		return null;
	}
}
