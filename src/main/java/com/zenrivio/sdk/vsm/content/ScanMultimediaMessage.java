/*
 * Represents one multimedia message by its id and turns its stored parts into scan sources.
 * getAttachements queries the MMS part provider for that id, wraps each part's file path as an
 * OwnedArchivedFile owned by this message, and returns the list inside a ScanCombination.
 */
package com.zenrivio.sdk.vsm.content;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.scanwrap.OwnedArchivedFile;

import java.util.Collection;
import java.util.LinkedList;

public class ScanMultimediaMessage implements ScanMessageBase
{
	private int mMsgId;
	private static final Uri CONTENT_URI_PART = Uri.parse("content://mms/part");
	
	public ScanMultimediaMessage(int id) {
		mMsgId = id;
	}
	
	//  Attachment is a file which was written in the Multimedia message, 
	//  so that it function is same to file scan.
	public ScanCombination getAttachements(Context context) {
		String selection = new String("mid=" + getMsgId());
		// Selects only the parts whose mid equals this id (for example, id 7 gives mid=7). The
		// cursor may be null, and the loop and finally block check for that.
		Cursor c = context.getContentResolver().query(CONTENT_URI_PART, null, selection, null, null);
		Collection<ScanSource> sources = new LinkedList<ScanSource>();
		
		try {
			while (null != c && c.moveToNext()) {
				String filePath = c.getString(c.getColumnIndex("_data"));
				// Parts with no file path in the _data column are skipped.
				if (null == filePath) {
					continue;
				}
				
				sources.add(new OwnedArchivedFile(this, filePath));
			}
		} catch (Exception e) {
			// An exception ends the loop early, but the sources already collected are still
			// returned.
			McLog.INSTANCE.e("ScanMMS","Error retrieving attachment");
		} finally {
			if (null != c)
				c.close();
		}
		
		final Collection<ScanSource> sources2 = sources;
		return new ScanCombination() {
			@Override
			public Collection<ScanSource> getSources() {
				return sources2;
			}
		};
	}
	
	public int getMsgId() {
		return mMsgId;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Multimedia message (");
		sb.append(mMsgId).append(")");
		
		return sb.toString();
	}
}
