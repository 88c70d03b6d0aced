/*
 * Holds one MMS message read for scanning. The constructor takes ID, subject, date, box and
 * transaction ID from the enumerator's cursor row. It then queries the message's part and addr
 * sub-URIs for the body text, an address, and the count and names of parts that carry stored data.
 * getData() packs the subject, body and each attachment into an in-memory zip archive. It returns
 * null instead when checkMemory() judges the estimated size too large for the heap.
 */
package com.zenrivio.dsf.scan.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.common.ContentType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Mms message scan object.
 */
public class MmsMessageScanObj extends MessageBaseScanObj{
	private static final String TAG="MmsMessageScanObj";
	/**
	 * Number of parts of this message whose _data column is not null; 0 when the query fails.
	 */
	private int mAttachmentCount = 0;

	/**
	 * Constructor for the class.
	 * @param context
	 *            the context accessing the objects
	 * @param cur
	 */
	public MmsMessageScanObj(Context context, Cursor cur) {
		super(context, ContentType.MMS.getTypeString(), "content://mms/");
		if(null!=cur && context!=null){
			// The message ID must be read first, because the later init calls build per-message
			// URIs from mMsgID.
			mMsgID=initMsgId(cur);
			mStrSubject=initSubject(cur);
			mStrBody=initBody(cur);
			mStrAddress=initAddr(cur);
			mTimeStamp = initTimeStamp(cur);
			mAttachmentCount = initAttachmentCount();
			mAttachmentName = initAttachmentsName();
			mAttachmentID = initAttachmentID();
			mMsgBox = initMsgBox(cur);
			mTransactionId=initTransactionId(cur);
		}
	}

	public MmsMessageScanObj(Context context, Cursor cur, String strVaultUri) {
		super(context, ContentType.MMS.getTypeString(), strVaultUri);
		if(null!=cur && context!=null){
			mMsgID=initMsgId(cur);
			mStrSubject=initSubject(cur);
			mStrBody=initBody(cur);
			mStrAddress=initAddr(cur);
			mTimeStamp = initTimeStamp(cur);
			mAttachmentCount = initAttachmentCount();
			mAttachmentName = initAttachmentsName();
			mMsgBox = initMsgBox(cur);
			mTransactionId=initTransactionId(cur);
		}
	}

	/**
	 * Estimates the bytes getData() would hold: the subject and body byte lengths plus available()
	 * for each data part. Returns true when the estimate is under 10485760 bytes (10 MiB), or when
	 * three times it fits in the gap between the current heap size and the runtime maximum. For
	 * example, a 20 MiB estimate passes only with more than 60 MiB of room.
	 */
	private boolean checkMemory()
	{
		Runtime rt = Runtime.getRuntime();
		long lToatalLeftd = rt.maxMemory() - rt.totalMemory();

		long lEstimated = 0;
		if(null!=mStrSubject)
			lEstimated += mStrSubject.getBytes().length;
		if(null!=mStrBody)
			lEstimated += mStrBody.getBytes().length;
		if(mAttachmentCount>0)
		{
			Cursor cur = null;
			try {
				Uri path = Uri.parse("content://mms/" + mMsgID + "/part/");
				cur = mContext.getContentResolver().query(path, null, "_data is not null", null, null);
				while(null!=cur && cur.moveToNext()){
					int id = cur.getInt(cur.getColumnIndex("_id"));
					InputStream attachmentIs = mContext.getContentResolver().openInputStream(
							Uri.parse(mStrUri+"part/"+id));
					if(null!=attachmentIs)
					{
						lEstimated += attachmentIs.available();
						attachmentIs.close();
					}
				}
			} catch(Exception e){
				McLog.INSTANCE.d(TAG, e, "checkMemory ");
			} finally{
				if(cur!=null){
					cur.close();
				}
			}
		}

		if( lEstimated < 10485760L || lEstimated*3 < lToatalLeftd )
			return true;
		else
			return false;

	}

	/**
	 * Queries the part row named by the cursor's _id and returns its content-location value.
	 * Returns "" when there is no context, no row or no value.
	 */
	private String getAttachmentName(Cursor cur) {
		if (mContext == null)
			return "";

        String strName = "";

		int id = cur.getInt(cur.getColumnIndex("_id"));
		Cursor query = mContext.getContentResolver().query(Uri.parse(mStrUri+
				"part/"+id), null, null, null, null);
		if(query != null){
			try {
				if (query.moveToNext()) {
					String name = query.getString(query.getColumnIndex("cl")); // content location
					if(name != null){
						strName = name;
					}
				}
			} catch(Exception e){
				McLog.INSTANCE.d(TAG, e, "initAttachName ");
			} finally{
				if(query!=null){
					query.close();
				}
			}
		}
		return strName;
	}	

	/**
	 * Returns the first non-null address on the message's addr rows, skipping
	 * "insert-address-token" entries. When none qualifies it returns the same empty marker that
	 * initSubject uses.
	 */
	private String initAddr(Cursor mCursor) {
		if (mContext == null)
			return null;
		if (mCursor == null)
			return null;

		Uri uri = Uri.parse(mStrUri + mMsgID + "/addr");
		Cursor mCur = mContext.getContentResolver().query(uri, new String[] {
				"address"}, null, null, null);
		String selectName = null;
		String Address = null;
		try{
			while(null!=mCur && mCur.moveToNext()){
				selectName = mCur.getString( mCur.getColumnIndex( "address" ) );
				if (selectName == null) {
					continue;
				}
				if ( selectName.equals( "insert-address-token" ) ) {
					continue;
				}
				Address = selectName;
				break;
			}
		}catch(Exception e){
			McLog.INSTANCE.d(TAG, e, "initAddr");
		}finally{
			if(null!=mCur) {
				mCur.close();
			}
		}	
		if (Address == null) Address = "$(VSMEMTPYSTR)";
		return Address;

	}

	/**
	 * If the query yields null, the resulting exception is caught and the count is 0.
	 */
	private int initAttachmentCount() {
		Cursor cur = null;
		try {
			Uri p = Uri.parse(mStrUri + mMsgID + "/part/");
			cur = mContext.getContentResolver().query(p, null, "_data is not null", null, null);
			return cur.getCount();
		} 
		catch(Exception e){
			McLog.INSTANCE.d(TAG, e, "initAttachmentCount");
		}finally{
			if(cur!=null){
				cur.close();
			}
		}
		return 0;
	}

	/**
	 * Returns the _id of the first part with stored data, or 0 when there is none or the query
	 * fails.
	 */
	private int initAttachmentID() {
		Cursor cur = null;
		try {
			Uri p = Uri.parse("content://mms/" + mMsgID + "/part/");
			cur = mContext.getContentResolver().query(p, null, "_data is not null", null, null);
			if(cur.moveToNext()){
				return cur.getInt(cur.getColumnIndex("_id"));
			} 
		}catch(Exception e){
		}finally{
			if(null!=cur){
				cur.close();
			}
		}
		return 0;
	}

	/**
	 * Joins the content-location names of all data parts with no separator, so "a.jpg" and "b.txt"
	 * give "a.jpgb.txt". mAttachmentName is also updated after each part.
	 */
	private String initAttachmentsName() {
		StringBuilder sb = new StringBuilder();
		Cursor cur = null;
		try {
			Uri p = Uri.parse("content://mms/" + mMsgID + "/part/");
			cur = mContext.getContentResolver().query(p, null, "_data is not null", null, null);
			while (cur.moveToNext()){
				sb.append(getAttachmentName(cur));
				mAttachmentName = sb.toString();
			}
		} 
		catch(Exception e){
		}finally{
			if(null!=cur){
				cur.close();
			}
		}
		return sb.toString();
	}

	/**
	 * Returns the text of the first part whose content type is not application/smil and whose text
	 * is non-null. Returns null when no part matches or the query returns null.
	 */
	private String initBody(Cursor mCursor) {
		if (mContext == null)
			return null;
		if (mCursor == null)
			return null;
		Uri uri = Uri.parse(mStrUri + mMsgID + "/part/");

		Cursor mBodyCur = mContext.getContentResolver().query(uri, new String[] {
				"ct", "text"}, null, null, null);
		if (mBodyCur == null)
		{
			return null;
		}
		String body = null;
		try{
			while (mBodyCur.moveToNext()) {
				String type = mBodyCur.getString(mBodyCur
						.getColumnIndex("ct"));

				if (type.equals("application/smil")) continue;

				body = mBodyCur.getString(mBodyCur
						.getColumnIndex("text"));
				if (body == null) continue;

				break;
			}
		}catch(Exception e){
			McLog.INSTANCE.d(TAG, e, "initBody");
		}finally{
			if(null!=mBodyCur){
				mBodyCur.close();
			}
		}

		return body;

	}

	private int initMsgBox(Cursor mCursor){
		return mCursor.getInt(mCursor.getColumnIndex("msg_box"));
	}

	private int initMsgId(Cursor mCursor) {
		return mCursor.getInt(mCursor.getColumnIndex("_id"));
	}

	private String initSubject(Cursor mCursor) {
		String subject = null;
		try{
			subject=mCursor.getString(mCursor.getColumnIndex("sub"));
		} catch (Exception e)  {
			McLog.INSTANCE.d(TAG, e, "initSubject");
		}

		// Stores the marker "$(VSMEMTPYSTR)" for a missing or empty subject, and getData() checks
		// for that marker to leave out the subject entry.
		if(TextUtils.isEmpty(subject))
		{
			subject = "$(VSMEMTPYSTR)";
		}

		return subject;
	}

	private long initTimeStamp(Cursor mCursor){
		return mCursor.getLong(mCursor.getColumnIndex("date"));
	}

	private String initTransactionId(Cursor mCursor){
		return mCursor.getString(mCursor.getColumnIndex("tr_id"));
	}

	/**
	 * Retrieves the data of the attachment part the cursor points at.
	 * @param cur
	 * @return the attachment data, or null if it is empty or cannot be read
	 */
	private byte[] retrieveAttachmentData(Cursor cur)
	{
		byte[] retData = null;

		int nLen = 0;
		InputStream attachmentIs = null;
		ByteArrayOutputStream baos = null;
		try
		{
			int id = cur.getInt(cur.getColumnIndex("_id"));
			attachmentIs = mContext.getContentResolver().openInputStream(
					Uri.parse(mStrUri+"part/"+id));
            // Reads only when available() reports bytes. The buffer is pre-sized to that count and
            // filled in 256-byte chunks until read() returns 0 or less.
            nLen = null != attachmentIs ? attachmentIs.available() : 0;
            if(nLen > 0)
            {
                McLog.INSTANCE.d(TAG, "file size " + nLen);
                baos = new ByteArrayOutputStream(nLen);
                int read = 0;
                byte[] inn = new byte[1 << 8];
                while((read = attachmentIs.read(inn)) > 0) baos.write(inn, 0, read);
                retData = baos.toByteArray();
            }
		}
		catch(Exception e)
		{
			McLog.INSTANCE.d(TAG, e, "retrieveAttachmentData ");
		}		
		finally
		{
			if(attachmentIs != null)
				try {attachmentIs.close();} catch (IOException e) {McLog.INSTANCE.d(TAG, e, "retrieveAttachmentData ");}
				if(baos != null)
					try {baos.close();} catch (IOException e) {McLog.INSTANCE.d(TAG, e, "retrieveAttachmentData ");}				
		}
		return retData;
	}

	public int getAttachmentCount(){
		return mAttachmentCount;
	}

	/**
	 * Adds a "subject" entry, a "body" entry, and one entry per readable attachment. Each
	 * attachment is named by its content location, or by the message timestamp when that is empty.
	 * An error while adding attachments is logged, and the archive is still closed and returned.
	 * An IOException from the subject or body entries leaves data null.
	 */
	@Override
	public byte[] getData() 
	{
		if( false == checkMemory() )
			return null;

		byte[] data = null;
		ByteArrayOutputStream baos = null;
		ZipOutputStream zos=null;
		Cursor cur=null;
		try{
			baos = new ByteArrayOutputStream();
			zos = new ZipOutputStream(baos);
			if(null != mStrSubject && mStrSubject.equals("$(VSMEMTPYSTR)")==false)
			{
				zos.putNextEntry(new ZipEntry("subject"));
				zos.write(mStrSubject.getBytes());
				zos.closeEntry();
			}
			if(mStrBody!=null){
				zos.putNextEntry(new ZipEntry("body"));
				byte[] aB = mStrBody.getBytes();
				zos.write(aB);
				String str = new String( aB );
				McLog.INSTANCE.d(TAG, "body zip "+str);
				zos.closeEntry();
			}

			if(mAttachmentCount>0)
			{
				try{
					Uri p = Uri.parse("content://mms/" + mMsgID + "/part/");
					cur = mContext.getContentResolver().query(p, null, "_data is not null", null, null);
					while(cur.moveToNext()){
						byte[] attachmentData = retrieveAttachmentData(cur);
						if(attachmentData!=null){

							String attachmentName=getAttachmentName(cur);
							if(TextUtils.isEmpty(attachmentName)){
								attachmentName = String.valueOf(mTimeStamp);
							}
							zos.putNextEntry(new ZipEntry(attachmentName));
							zos.write(attachmentData);
							zos.closeEntry();
						}
					}
				} 
				catch(Exception e){
					McLog.INSTANCE.d(TAG, e, "getData ");
				}finally{
					if(cur!=null){
						cur.close();
					}
				}
			}
			// The zip stream must be closed before toByteArray() so that the archive's closing
			// records are written into baos.
			try
			{
				zos.close();
			} 
			catch (IOException e) 
			{
				McLog.INSTANCE.d(TAG, e, "getData ");
			}
			try
			{
				baos.close();
			} 
			catch (IOException e) 
			{
				McLog.INSTANCE.d(TAG, e, "getData ");
			}
			data = baos.toByteArray();
		} 
		catch (IOException e) 
		{
			McLog.INSTANCE.d(TAG, e, "getData ");
		}


		return data;
	}
	/**
	 * Reports attachments for every MMS, whatever mAttachmentCount is.
	 */
	@Override
	public boolean hasAttached()
	{
		return true;
	}
	/**
	 * Uses the identity hash inherited from Object, so two objects for the same message differ.
	 */
	@Override
	public int getHashCode() {
		return this.hashCode();
	}
}
