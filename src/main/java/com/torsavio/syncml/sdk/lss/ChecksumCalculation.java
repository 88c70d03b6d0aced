package com.torsavio.syncml.sdk.lss;

import com.torsavio.syncml.sdk.database.DBItem;

/**
 * Calculates checksum for DBItem.
 * 
 */
public interface ChecksumCalculation {
	/**
	 * Calculates checksum for simple DBItem without photo.
	 *
	 * @param dbItem DBItem to calculate checksum for
	 * @return checksum
	 */
	public int calculate(DBItem dbItem);
	
	/**
	 * Calculates checksum for the photo field.
	 * 
	 * @param dbItem the item to calculate
	 * @return photo field checksum
	 */
	public int calculatePhotoField(DBItem dbItem);
}
