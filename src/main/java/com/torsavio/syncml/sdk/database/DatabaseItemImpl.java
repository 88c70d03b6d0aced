/*
 * Mutable bean holding one database record for the DBItem interface: ids, version, CRC,
 * modification value, field list, group ids, photo field and account name. Each is set and read
 * back through paired methods with no checks, and lists and the photo field are stored and
 * returned by reference, so callers share them.
 */
package com.torsavio.syncml.sdk.database;

import java.util.List;

public class DatabaseItemImpl implements DBItem {
	/**
	 * Starts at 0, which DBItem documents as meaning no CRC has been generated yet.
	 */
	private long fCrc;
	private List<DataBaseField> fFields;
	private String fId;
	private List<String> groupIds;
	/**
	 * Read back through modification() rather than a get-prefixed method.
	 */
	private int fModification;
	private String fSourceId;
	private int fVersion;
	private DataBaseField photofield;
	private long photocrc;
	/**
	 * Set only through setPhotoexistance; setPhotoField does not touch it, so isPhotoExists and
	 * getPhotoField can disagree unless callers update both.
	 */
	private boolean contactHasPhoto;
	private String sourceAccountName;

	@Override
	public long getCrc() {
		return fCrc;
	}

	@Override
	public List<DataBaseField> getFields() {
		return fFields;
	}

	@Override
	public List<String> getGroupIds() {
		return groupIds;
	}

	@Override
	public String getId() {
		return fId;
	}

	@Override
	public DataBaseField getPhotoField() {
		return photofield;
	}

	@Override
	public String getSourceAccountName() {
		return this.sourceAccountName;
	}

	@Override
	public String getSourceId() {
		return fSourceId;
	}

	@Override
	public int getVersion() {
		return fVersion;
	}

	@Override
	public boolean isPhotoExists() {
		return contactHasPhoto;
	}

	@Override
	public int modification() {
		return fModification;
	}

	@Override
	public void setContentType(String contentType) {

	}

	@Override
	public void setCrc(long crc) {
		fCrc = crc;
	}

	@Override
	public void setFields(List<DataBaseField> fFields) {
		this.fFields = fFields;
	}

	@Override
	public void setGroupIds(List<String> groupIds) {
		this.groupIds = groupIds;
	}

	@Override
	public void setId(String fId) {
		this.fId = fId;

	}

	@Override
	public void setModification(int fModification) {
		this.fModification = fModification;
	}

	@Override
	public void setPhotoField(DataBaseField f) {
		this.photofield = f;

	}

	@Override
	public void setPhotocrc(long crc) {
		photocrc = crc;

	}

	@Override
	public void setPhotoexistance(boolean hasPhoto) {
		this.contactHasPhoto = hasPhoto;

	}

	@Override
	public void setSourceAccountName(String sourceAccountName) {
		this.sourceAccountName = sourceAccountName;
	}



	@Override
	public void setSourceId(String sourceId) {
		fSourceId = sourceId;
	}

	@Override
	public void setVersion(int version) {
		fVersion = version;
	}
}
