package com.zenrivio.dsf.scan.impl;

import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.ScanObj;

/**
 * Plain data ScanObj
 * 
 */
public class DataScanObj extends ScanObj {
	/**
	 * Data
	 */
	private final byte[] mData;

	/**
	 * ID
	 */
	private final String mID;

	/**
	 * Display name
	 */
	private final String mDisplayName;

	/**
	 * Constructor
	 * 
	 * @param data
	 *            Data memory
	 * @param id
	 *            Object ID
	 * @param displayName
	 *            Display name
	 */
	public DataScanObj(byte[] data, String id, String displayName) {
		super(ContentType.DATA.getTypeString());
		mData = data;
		mID = id;
		mDisplayName = displayName;
	}

	/**
	 * Get data
	 */
	public byte[] getData() {
		// Returns the array held by this object, so changes made by the caller are seen by later
		// readers.
		return (byte[]) mData;
	}

	/**
	 * Get display name
	 */
	public String getDisplayName() {
		return mDisplayName;
	}

	/**
	 * Get ID
	 */
	public String getID() {
		return mID;
	}

	/**
	 * Get ScanObj data type
	 */
	public DataType getObjType() {
		return DataType.DATA;
	}

	/**
	 * Get URI
	 */
	public String getURI() {
		// Plain data has no location; consumers must use getData.
		return null;
	}
}
