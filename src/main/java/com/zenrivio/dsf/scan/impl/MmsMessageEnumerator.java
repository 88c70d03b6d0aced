/*
 * Lists MMS messages from a content provider, one per call. open() turns whichever filters the
 * constructor set into a SQL selection with matching arguments: a base message ID or a list of
 * IDs, message boxes, and a base timestamp. It then queries and keeps a cursor sorted by date.
 * findNext() reads that cursor one row at a time, wraps each row in an MmsMessageScanObj and
 * updates the progress fraction. reset() only rewinds the index, and close() releases the cursor,
 * so open() must run before findNext() returns anything.
 */
package com.zenrivio.dsf.scan.impl;

import android.content.Context;
import android.database.Cursor;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.ScanObj;

import java.util.ArrayList;
import java.util.List;

/**
 * A class to scan messages in MMS box.
 */
public class MmsMessageEnumerator extends MessageBaseEnumerator {
	private static final String TAG="MmsMessageEnumerator";

	private Cursor mBodyCursor = null;
	private int mMmsBodyCount = 0;

	/**
	 * Only this constructor sets a base timestamp. open() adds a date filter when it is zero or
	 * more, and the value -1000 instead switches the sort to descending.
	 */
	public MmsMessageEnumerator(Context context, String uri, long timestamp) {
		super(context, uri);
		mBaseTimeStamp = timestamp;
	}

	/**
	 * When this ID is positive, open() keeps only rows whose _id is greater than it, and the list
	 * of entry IDs is then ignored.
	 */
	public MmsMessageEnumerator(Context context, int messageID){
		super(context, "content://mms/");
		mBaseMessageID = messageID;
	}

	public MmsMessageEnumerator(Context context){
		super(context, "content://mms/");
	}

	public MmsMessageEnumerator(Context context,List<Integer> messageBoxes){
		super(context, "content://mms/");
		mSpecifiedMsgBoxes = messageBoxes;
	}

	public MmsMessageEnumerator(Context context,List<Integer> messageBoxes,List<String> entryIDs){
		super(context, "content://mms/");
		mSpecifiedIDs = entryIDs;
		mSpecifiedMsgBoxes = messageBoxes;
	}

	/**
	 * Reads the row at mScanObjIndex and then advances the index. Progress is (index+1)/rowCount,
	 * so with 4 rows the third call sets 0.75. Returns null past the last row, and also when any
	 * exception is caught and logged.
	 */
	private ScanObj doFindNextMessageBodyScanObj(){
		MmsMessageScanObj sobj = null;
		try{
			mMmsBodyCount = mBodyCursor.getCount();
			if((mScanObjIndex < mMmsBodyCount) && 
					(mBodyCursor.moveToPosition(mScanObjIndex))){
				sobj = new MmsMessageScanObj(mContext, mBodyCursor);
				mCurrentProgress=(float)(mScanObjIndex + 1)/(float)mMmsBodyCount;
				mScanObjIndex++;
			}
		}
		catch(Exception e){
			McLog.INSTANCE.d(TAG, e, "doFindNextMessageBodyScanObj");
		}
		return sobj;
	}

	@Override
	public void close() {
		mScanObjIndex = 0;
		mCurrentProgress= 0;
		if(mBodyCursor !=null){
			mBodyCursor.close();
			mBodyCursor = null;
		}
	}

	@Override
	public ScanObj findNext() {
		McLog.INSTANCE.d(TAG, "find next mBodyCursor = " + mBodyCursor);
		ScanObj scan = null;
		// Without an open cursor this returns null and never touches the index.
		if(mContext != null && mUri != null && mBodyCursor != null){
			scan = doFindNextMessageBodyScanObj();
			if (scan != null) {
				MessageBaseScanObj msgScan = (MessageBaseScanObj)scan;
				McLog.INSTANCE.d(TAG, "Msg Id = " + msgScan.getMsgId() + "\nSubject = " 
						+msgScan.getSubject() + "\nBody = " + msgScan.getBody()
						+ "\nAddress = " + msgScan.getAddress() + "\nBox = "
						+ msgScan.getMsgBox() + "\nDate = " + msgScan.getTimeStamp()
						+ "\nProgress = " + mCurrentProgress);
			}
		}
		return scan;
	}

	@Override
	public String getEnumeratorName() {
		return getClass().getName();
	}

	@Override
	public String getSupportedContentType() {
		return ContentType.MMS.getTypeString();
	}

	@Override
	public void open() {
		StringBuilder strCdtnSb = new StringBuilder();
		List<String> strCdtnContent = new ArrayList<String>();
		StringBuilder strOdrSb = new StringBuilder();
		strOdrSb.append("date");
		// Closes the cursor from an earlier open() before the new query replaces it.
		if(mBodyCursor !=null){
			mBodyCursor.close();
		}
		// For an ID list "5","9" this builds "(_id=? or _id=?)", with the arguments added in the
		// same order as their placeholders.
		if(mBaseMessageID>0){
			strCdtnSb.append("_id>? ");
			strCdtnContent.add(String.valueOf(mBaseMessageID));
		}
		else if(mSpecifiedIDs != null && mSpecifiedIDs.size()>0){
			strCdtnSb.append("(");
			for(int i=0;i<mSpecifiedIDs.size();i++){
				if(i!=0){
					strCdtnSb.append(" or ");
				}
				strCdtnSb.append("_id=?");
				strCdtnContent.add(mSpecifiedIDs.get(i));
			}
			strCdtnSb.append(")");
		}
		// Each clause is joined with " and " only when text already precedes it. For example,
		// boxes 1 and 2 after an ID filter append " and (msg_box=? or msg_box=?)".
		if(mSpecifiedMsgBoxes != null && mSpecifiedMsgBoxes.size()>0){
			if(strCdtnSb.length()>0){
				strCdtnSb.append(" and ");
			}
			strCdtnSb.append("(");
			for(int j=0;j<mSpecifiedMsgBoxes.size();j++){
				if(j!=0){
					strCdtnSb.append(" or ");
				}
				strCdtnSb.append("msg_box=?");
				strCdtnContent.add(String.valueOf(mSpecifiedMsgBoxes.get(j)));
			}
			strCdtnSb.append(")");
		}
		if(mBaseTimeStamp >= 0){
			if(strCdtnSb.length()>0){
				strCdtnSb.append(" and ");
			}
			strCdtnSb.append("date>?");
			strCdtnContent.add(String.valueOf(mBaseTimeStamp));
		}
		// newest messages first
		if(mBaseTimeStamp == -1000L){
			strOdrSb.append(" DESC");
		}

		// A SecurityException (no SMS read permission) or any other query failure is only logged,
		// so findNext then depends on whatever mBodyCursor holds.
		try {
			mBodyCursor = mContext.getContentResolver().query(mUri, null, strCdtnSb.toString(), 
					strCdtnContent.toArray(new String[0]),strOdrSb.toString());
		}catch (SecurityException e){
			McLog.INSTANCE.w(TAG, e, "[open]Permission Denial: android.permission.READ_SMS");
  		}
		catch(Exception e){
			McLog.INSTANCE.w(TAG, e, "ContentResolver query fail");
		}
	}

	/**
	 * Rewinds to the first row but keeps the cursor and does not run the query again.
	 */
	@Override
	public void reset() {
		mScanObjIndex = 0;
		mCurrentProgress= 0;
	}

}
