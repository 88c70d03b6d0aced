package com.zenrivio.vsm.impl;

import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.sdk.vsm.content.ScanApplication;
import com.zenrivio.sdk.vsm.content.ScanMultimediaMessage;
import com.zenrivio.sdk.vsm.content.ScanPath;
import com.zenrivio.sdk.vsm.content.ScanSource;
import com.zenrivio.sdk.vsm.content.ScanTextMessage;

/**
 *
 * 	Instantiate ScanSource from scanobj objects which can be used for either action management for delete
 * 	or rescanning objects
 *
 */
public abstract class ScanSourceFactory {

	public static ScanSource fromScanObj(ScanObj obj) {
		/**
		 * Fail Safe condition, if Object itself is null.
		 */
		if (obj == null) {
			return null;
		}
		return createScanSource(obj.getContentType(), obj.getID());
	}

	/**
	 * Returns null for an unknown type. For MMS and SMS the id must start with a number before its
	 * first ":"; for "12:x" the message id is 12.
	 */
	public static ScanSource createScanSource(String type, String id) {
		if (ContentType.APP.getTypeString().equals(type)) {
			return new ScanApplication(id);
		} else if (ContentType.FILE.getTypeString().equals(type)) {
			return new ScanPath(id);
		}
		else if (ContentType.MMS.getTypeString().equals(type)) {
			// An id without ":" is ignored and null is returned.
			try {
				// When there is no ":", indexOf gives -1 and substring throws, which is caught
				// below. A non-numeric prefix throws NumberFormatException, which is not caught
				// here.
				int msgId = Integer.parseInt(id.substring(0, id.indexOf(":")));
				return new ScanMultimediaMessage(msgId);
			} catch (StringIndexOutOfBoundsException ex) {
			}

		} else if (ContentType.SMS.getTypeString().equals(type)) {
			// An id without ":" is ignored and null is returned.
			try {
				int msgId = Integer.parseInt(id.substring(0, id.indexOf(":")));
				return new ScanTextMessage(msgId);
			} catch (StringIndexOutOfBoundsException ex) {
			}
		}
		return null;
	}

}
