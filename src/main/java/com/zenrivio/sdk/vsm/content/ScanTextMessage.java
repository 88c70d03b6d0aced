/*
 * Holds the id of a text message as a scan target; for id 5, toString gives "Text message (5)".
 */
package com.zenrivio.sdk.vsm.content;

public class ScanTextMessage implements ScanMessageBase
{
	private int mMsgId;
	
	public ScanTextMessage(int id) {
		mMsgId = id;
	}
	
	public int getMsgId() {
		return mMsgId;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Text message (");
		sb.append(mMsgId).append(")");
		
		return sb.toString();
	}
}
