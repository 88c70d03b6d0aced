/*
 * Contract for an item that groups several DBItem entries under one id and LUID, together with a
 * content type, photo data and status, a modification value and supported account types. The item
 * list can be replaced as a whole or grown one entry at a time.
 */
package com.torsavio.syncml.sdk.database;

import java.util.List;

/**
 * Aggregated Item for Database
 *
 *
 */
public interface AggregatedDBItem {
	void addToDataBaseItemList(DBItem dataBaseItem);

	byte[] getBinaryValue(AggregatedDBItem dataBaseItem) throws DatabaseException;

	String getContentType();

	List<DBItem> getDataBaseItemList();

	String getId();

	String getLUID();

	byte[] getPhotoBinary();

	int getPhotoStatus();

	String getSupportedAccountTypes();

	int modification();

	void setBinaryValue(byte[] binaryValue) throws DatabaseException;

	void setContentType(String contentType);

	void setDataBaseItemList(List<DBItem> fFields);

	void setDeviceId(String deviceId);

	void setId(String id);

	void setLUID(String luid);

	void setModification(int modification);

	void setPhotoBinary(byte[] photoBinary);

	void setPhotoStatus(int photoStatus);

	void setSupportedAccountTypes(String supportedAccountTypes);
}
